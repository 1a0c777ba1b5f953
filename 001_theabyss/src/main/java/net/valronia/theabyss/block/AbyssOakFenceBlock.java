/*
 * Registers a fence block, its BlockItem, and a client render layer, with a connection test that
 * decides which neighbours the fence joins. initElements queues the block and an item that reads
 * the injected field. clientLoad, on the client only, then sets a RenderType layer for that same
 * block.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class AbyssOakFenceBlock extends TheabyssModElements.ModElement {
	/**
	 * Forge injects the block registered as theabyss:abyssoakfence here, and it stays null before
	 * then. Both the item supplier and clientLoad read it, so both need the block registered
	 * first.
	 */
	@ObjectHolder("theabyss:abyssoakfence")
	public static final Block block = null;
	public AbyssOakFenceBlock(TheabyssModElements instance) {
		super(instance, 58);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}

	public static class CustomBlock extends FenceBlock {
		public CustomBlock() {
			super(Block.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1F, 10F)
					.func_200951_a(0).func_226896_b_());
			setRegistryName("abyssoakfence");
		}

		/**
		 * The fence connects when the neighbour is a fence whose material equals this block's
		 * field_149764_J, or a fence gate that FenceGateBlock accepts for this face. It also
		 * connects when checkattach is set and func_220073_a is false for the neighbour's block.
		 * Because && binds tighter than ||, checkattach only counts together with that negated
		 * test; for example, a fence of another material with checkattach false connects to
		 * nothing.
		 */
		public boolean func_220111_a(BlockState state, boolean checkattach, Direction face) {
			boolean flag = state.func_177230_c() instanceof FenceBlock && state.func_185904_a() == this.field_149764_J;
			boolean flag1 = state.func_177230_c() instanceof FenceGateBlock
					&& FenceGateBlock.func_220253_a((BlockState) state, (Direction) face);
			return !func_220073_a(state.func_177230_c()) && checkattach || flag || flag1;
		}

		/**
		 * This override and the next ignore state, world and position and give fixed answers.
		 */
		public boolean func_220081_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return false;
		}

		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return true;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty inherited drop list is returned as is; an empty one falls back to a
			// single stack of this fence.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, (int) (1)));
		}
	}
}
