package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.PlantType;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;

/**
 * Two-block plant that only stands on a fixed set of ground blocks and drops from its lower half.
 */
public class LoranFlowerBlock extends DoublePlantBlock {

    public LoranFlowerBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76300_)
                .m_60918_(SoundType.f_56740_)
                .m_60966_()
                .m_60982_((blockState, blockGetter, blockPos) -> true)
                .m_60991_((blockState, blockGetter, blockPos) -> true)
                .m_60953_(s -> 3)
                .m_60910_());
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder loot) {
        // The upper half drops nothing, so the pair yields one set of drops.
        if (state.m_61143_(f_52858_) != DoubleBlockHalf.LOWER)
            return Collections.emptyList();
        List<ItemStack> dropsOriginal = super.m_7381_(state, loot);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        // When super gives nothing, drops three LORAN items, not the plant itself.
        return Collections.singletonList(new ItemStack(TheabyssModItems.LORAN.get(), 3));
    }

    @Override
    public boolean m_6266_(BlockState groundState, BlockGetter worldIn, BlockPos pos) {
        // Fixed list of two vanilla blocks and four mod blocks. Any other ground rejects the lower
        // half.
        return groundState.m_60713_(Blocks.f_50699_) || groundState.m_60713_(Blocks.f_50690_)
                || groundState.m_60713_(TheabyssModBlocks.DIRT.get())
                || groundState.m_60713_(TheabyssModBlocks.BLARU_MOSS.get())
                || groundState.m_60713_(TheabyssModBlocks.VIGILANT_MOSS.get())
                || groundState.m_60713_(TheabyssModBlocks.INFECTED_GRASS.get());
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        BlockPos blockpos = pos.m_7495_();
        BlockState groundState = worldIn.m_8055_(blockpos);
        // The upper half needs this same block, in its lower half, directly below. It cannot stand
        // alone or on another upper half.
        if (state.m_61143_(f_52858_) == DoubleBlockHalf.UPPER) {
            return groundState.m_60713_(this) && groundState.m_61143_(f_52858_) == DoubleBlockHalf.LOWER;
        }
        // The lower half is checked against the ground list using the block below.
        return m_6266_(groundState, worldIn, blockpos);
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.PLAINS;
    }
}
