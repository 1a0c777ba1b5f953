/*
 * Narrows the container block base to block entities that also implement TickableBlockEntity. The
 * ticker lookup m_142354_ stays abstract, so each concrete block must supply one for the given
 * level, state and block entity type. Parameters are non-null by default, while the returned
 * ticker may be null.
 */
package net.valronia.theabyss.block.base;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.valronia.theabyss.block.entity.base.AbyssContainerBlockEntity;
import net.valronia.theabyss.block.entity.base.TickableBlockEntity;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
public abstract class TheAbyssTickableEntityBlock<T extends AbyssContainerBlockEntity & TickableBlockEntity> extends TheAbyssEntityBlock<T> {

    public TheAbyssTickableEntityBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Nullable
    @Override
    public abstract <A extends BlockEntity> BlockEntityTicker<A> m_142354_(Level pLevel, BlockState pState, BlockEntityType<A> pBlockEntityType);
}
