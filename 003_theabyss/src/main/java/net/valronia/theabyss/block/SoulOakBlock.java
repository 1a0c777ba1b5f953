/*
 * Registers a wood block and its item, the block holding a six-way FACING property that defaults
 * to SOUTH. Placement and rotation both use fixed mappings that only move it between a few
 * directions. It drops itself when its loot table gives nothing.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class SoulOakBlock extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the registered block, which the item supplier and the fallback drop
	 * both depend on.
	 */
	@ObjectHolder("theabyss:souloak")
	public static final Block block = null;

	public SoulOakBlock(TheabyssModElements instance) {
		super(instance, 258);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The item is placed in the mod's own creative tab.
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public static final DirectionProperty FACING = DirectionalBlock.field_176387_N;

		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a)
					.func_200948_a(1.45f, 10.0f).func_235838_a_(s -> 4).func_235852_d_((bs, br, bp) -> true)
					.func_235856_e_((bs, br, bp) -> true));
			// Sets the default state so any state created without a placement context faces SOUTH.
			func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.SOUTH));
			setRegistryName("souloak");
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING);
		}

		/**
		 * Only the two quarter turns change the state: WEST or EAST becomes UP, UP or DOWN becomes
		 * WEST, and NORTH or SOUTH stays put. A half turn or no turn leaves any facing unchanged.
		 */
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			if (rot == Rotation.CLOCKWISE_90 || rot == Rotation.COUNTERCLOCKWISE_90) {
				if (state.func_177229_b(FACING) == Direction.WEST
						|| state.func_177229_b(FACING) == Direction.EAST) {
					return state.func_206870_a(FACING, Direction.UP);
				} else if (state.func_177229_b(FACING) == Direction.UP
						|| state.func_177229_b(FACING) == Direction.DOWN) {
					return state.func_206870_a(FACING, Direction.WEST);
				} else {
					return state;
				}
			} else {
				return state;
			}
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Maps the face from the placement context: WEST or EAST gives UP, UP or DOWN gives
			// SOUTH, and NORTH or SOUTH gives EAST, so placing against a block's top yields SOUTH.
			Direction enumfacing = context.func_196000_l();
			if (enumfacing == Direction.WEST || enumfacing == Direction.EAST) {
				enumfacing = Direction.UP;
			} else if (enumfacing != Direction.NORTH && enumfacing != Direction.SOUTH) {
				enumfacing = Direction.SOUTH;
			} else {
				enumfacing = Direction.EAST;
			}
			return func_176223_P().func_206870_a(FACING, enumfacing);
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot table drops are returned as they are, and one block item only replaces an empty
			// result.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(SoulOakBlock.block, (int) (1)));
		}
	}
}
