package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.PlantType;

/**
 * Stacking plant with the same growth rule as the other cane blocks, but with a column limit of
 * 14.
 */
public class IcelaRankBlock extends SugarCaneBlock {

    public IcelaRankBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76300_)
                .m_60977_()
                .m_60918_(SoundType.f_56740_)
                .m_60966_()
                .m_60982_((blockState, blockGetter, blockPos) -> true)
                .m_60991_((blockState, blockGetter, blockPos) -> true)
                .m_60953_(s -> 1)
                .m_60910_());
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder loot) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, loot);
        // When super gives nothing, drops one of this block instead.
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this));
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.PLAINS;
    }

    @Override
    public void m_213898_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
        // Grows only when m_46859_ holds for the block directly above.
        if (world.m_46859_(pos.m_7494_())) {
            // i counts this block plus matching blocks directly below. For example, three below
            // gives i = 4.
            int i = 1;
            while (world.m_8055_(pos.m_6625_(i)).m_60713_(this)) {
                ++i;
            }
            // i of 13 may still add one block, 14 may not, so a column tops out at 14.
            if (i < 14) {
                int j = blockstate.m_61143_(f_57164_);
                if (ForgeHooks.onCropsGrowPre(world, pos, blockstate, true)) {
                    // The age climbs by one per passing tick. At 15 a block is placed above and
                    // this one resets to 0, so each new block takes 16 passing ticks.
                    if (j == 15) {
                        world.m_46597_(pos.m_7494_(), this.m_49966_());
                        world.m_7731_(pos, blockstate.m_61124_(f_57164_, Integer.valueOf(0)), 4);
                    } else {
                        world.m_7731_(pos, blockstate.m_61124_(f_57164_, Integer.valueOf(j + 1)), 4);
                    }
                }
            }
        }
    }
}
