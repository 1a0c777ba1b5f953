/*
 * Abstract base for container blocks whose block entity type is T, a subtype of
 * AbyssContainerBlockEntity. The interaction override looks up the block entity at the clicked
 * position and hands it to the subclass's openContainer. The removal override drops a Container's
 * contents when the block is swapped for a different block. Block entity creation goes through the
 * typed newBlockEntity, so each subclass returns its own T.
 */
package net.valronia.theabyss.block.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.valronia.theabyss.block.entity.base.AbyssContainerBlockEntity;

import org.jetbrains.annotations.Nullable;

public abstract class TheAbyssEntityBlock<T extends AbyssContainerBlockEntity> extends BaseEntityBlock implements EntityBlock {

    public TheAbyssEntityBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public final InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The subclass opens the container only when m_5776_ is false, and that path returns
        // CONSUME. Otherwise m_5776_ is passed to m_19078_. The block entity may be null, so
        // openContainer must handle that case.
        if (!pLevel.m_5776_()) {
            openContainer(pLevel.m_7702_(pPos), pPlayer);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    protected abstract void openContainer(@Nullable BlockEntity blockEntity, Player pPlayer);

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // The blocks of the old and new states are compared, so a state change that keeps the same
        // block also keeps the contents. Only a real replacement drops the Container's items, and
        // the drop is skipped when m_5776_ is true.
        if (!pState.m_60713_(pNewState.m_60734_())) {
            if (pLevel.m_7702_(pPos) instanceof Container containerBlock) {
                if (!pLevel.m_5776_()) Containers.m_19002_(pLevel, pPos, containerBlock);
                pLevel.m_46717_(pPos, this);
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    public abstract T newBlockEntity(BlockPos pPos, BlockState pState);

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return newBlockEntity(pPos, pState);
    }
}
