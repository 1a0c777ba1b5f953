/*
 * Registers a second gravel block built from the same properties as the mossy gravel block but
 * under its own registry name, plus a BlockItem whose properties receive null where the visible
 * gravel item receives a tab. Picking the block yields a vanilla block, and when the inherited
 * drop list is empty it drops the real mossy gravel block instead of itself, so it reads
 * MossyAbyssGravelBlock.block and depends on that element being registered.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;

@TheabyssModElements.ModElement.Tag
public class MossyAbyssGravelFakeBlock extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:mossy_abyss_gravel_fake")
	public static final Block block = null;
	public MossyAbyssGravelFakeBlock(TheabyssModElements instance) {
		super(instance, 664);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151577_b).func_200947_a(SoundType.field_185849_b).func_200948_a(1.0F, 10.0F)
					.func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.SHOVEL));
			setRegistryName("mossy_abyss_gravel_fake");
		}

		@Override
		public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
			// Picking this block in the world yields one stack of a block from the vanilla Blocks
			// class, never this block's own item.
			return new ItemStack(Blocks.field_150474_ac, (int) (1));
		}

		@Override
		public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction direction, IPlantable plantable) {
			return true;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			// With empty inherited drops, breaking it gives one mossy gravel stack, not a fake
			// one; this field is null if that element was never registered.
			return Collections.singletonList(new ItemStack(MossyAbyssGravelBlock.block, (int) (1)));
		}
	}
}
