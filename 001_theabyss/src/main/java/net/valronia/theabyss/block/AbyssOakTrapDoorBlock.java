/*
 * Registers a wooden trapdoor block and its inventory item, and gives it a client render layer.
 * initElements queues suppliers for the block and the item. The item supplier reads the static
 * holder field, so it only works once the block registered as "abyssoaktrapdoor" has been injected
 * there. CustomBlock adds a neighbour-connection check, two methods with fixed results, and a drop
 * list that falls back to the block itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.TrapDoorBlock;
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
public class AbyssOakTrapDoorBlock extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abyssoaktrapdoor")
	public static final Block block = null;

	public AbyssOakTrapDoorBlock(TheabyssModElements instance) {
		super(instance, 59);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The holder field is still null until registration fills it, so this supplier must run
		// after the block supplier above has registered.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs only on the client side because of @OnlyIn, so render classes are never touched on
		// a dedicated server.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends TrapDoorBlock {
		public CustomBlock() {
			super(Block.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f).func_200951_a(0).func_226896_b_());
			setRegistryName("abyssoaktrapdoor");
		}
		
		/**
		 * Java parses the return as (!func_220073_a(...) && checkattach) || flag || flag1. For
		 * example, with a fence of the same material, flag is true and the result is true whatever
		 * checkattach is. With a plain neighbour, the result is true only when checkattach is true
		 * and func_220073_a returns false.
		 */
		public boolean func_220111_a(BlockState connectingState, boolean checkattach, Direction face) {
			Block block = connectingState.func_177230_c();
            // A fence counts only when its material equals this block's own material field.
            boolean flag = block instanceof FenceBlock && connectingState.func_185904_a() == this.field_149764_J;
            Block block1 = connectingState.func_177230_c();
            boolean flag1 = block1 instanceof FenceGateBlock && FenceGateBlock.func_220253_a(connectingState, face);
            return !func_220073_a(connectingState.func_177230_c()) && checkattach || flag || flag1;
		}	
		
		/**
		 * Always returns false, ignoring state, world and position.
		 */
		public boolean func_220081_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return false;
		}
		
		/**
		 * Always returns true, ignoring state, reader and position.
		 */
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return true;
		}
		
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Loot table results win. The single block is only the fallback when the table yields
			// an empty list.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty()) {
				return dropsOriginal;
			}
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
