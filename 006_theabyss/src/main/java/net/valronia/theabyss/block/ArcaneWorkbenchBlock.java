package net.valronia.theabyss.block;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.valronia.theabyss.world.inventory.ArcaneMenu;

/**
 * Workbench block with a fixed, multi-box shape that opens an ArcaneMenu when used.
 */
public class ArcaneWorkbenchBlock extends Block {
    /**
     * Built once from eleven boxes folded pairwise with Shapes.m_83113_. The stream is never
     * empty, so get() cannot throw. The first box spans the full 16 by 16 footprint up to height
     * 9, and the small boxes sit between heights 8 and 11.
     */
    public static final VoxelShape SHAPE = Stream.of(Block.m_49796_(2.5, 8, 1, 3.5, 10, 2),
            Block.m_49796_(0, 0, 0, 16, 9, 16),
            Block.m_49796_(4, 8.25, 4, 12, 9.25, 12),
            Block.m_49796_(1.5, 8, 2, 2.5, 10, 3),
            Block.m_49796_(2, 9, 1.5, 3, 11, 2.5),
            Block.m_49796_(9.5, 8, 12.5, 10.5, 10, 13.5),
            Block.m_49796_(8.5, 8, 13.5, 9.5, 10, 14.5),
            Block.m_49796_(9, 9, 13, 10, 11, 14),
            Block.m_49796_(14, 8, 7.5, 15, 10, 8.5),
            Block.m_49796_(13, 8, 8.5, 14, 10, 9.5),
            Block.m_49796_(13.5, 9, 8, 14.5, 11, 9)
    ).reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

    public ArcaneWorkbenchBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(1, 10f)
                .m_60955_()
                .m_60924_((blockState, blockGetter, blockPos) -> false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState level, Level pos, BlockPos blockPos, Player entity, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // The menu is opened only when m_5776_ is false on the level.
        if (!pos.m_5776_()) {
            entity.m_5893_(new MenuProvider() {

                @Override
                public Component m_5446_() {
                    return ArcaneWorkbenchBlock.this.m_49954_();
                }

                @Override
                public AbstractContainerMenu m_7208_(int containerid, Inventory inventory, Player entity) {
                    // Binds the menu's access to this level and block position.
                    return new ArcaneMenu(containerid, inventory, ContainerLevelAccess.m_39289_(pos, blockPos));
                }
            });
        }
        // Returns PASS in every case, even after a menu was opened.
        return InteractionResult.PASS;
    }
}
