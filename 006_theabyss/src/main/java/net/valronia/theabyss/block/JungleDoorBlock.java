/*
 * Defines a door block built from material f_76320_, with sound type f_56736_ and strength 3 and
 * 10f, that reports 0 from m_7753_ and drops only from its lower half.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;

public class JungleDoorBlock extends DoorBlock {

    public JungleDoorBlock() {
        // The lambda given to m_60924_ returns false for every state and position.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(3, 10f)
                .m_60955_()
                .m_60924_((blockState, blockGetter, blockPos) -> false)
                .m_60988_());
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Always 0, whatever the state or position.
        return 0;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder loot) {
        // DoubleBlockHalf.LOWER is the only half that produces drops; the upper half returns an
        // empty list, so a whole door yields the loot of one block at most.
        if (state.m_61143_(BlockStateProperties.f_61401_) != DoubleBlockHalf.LOWER) {
            return Collections.emptyList();
        }
        List<ItemStack> dropsOriginal = super.m_7381_(state, loot);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        // When the loot result is empty, one JungleDoorBlock item is returned; a non-empty result
        // passes through unchanged.
        return Collections.singletonList(new ItemStack(this, 1));
    }
}
