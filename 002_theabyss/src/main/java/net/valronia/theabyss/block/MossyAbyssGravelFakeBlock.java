/*
 * Registers the "mossy_abyss_gravel_fake" block, a solid block mined with a shovel at harvest
 * level 1, plus its block item. Its behaviour sends players to other blocks: pick-block yields
 * Blocks.field_150474_ac, and an empty loot result falls back to MossyAbyssGravelBlock.block. It
 * accepts every plant on every side. As in the other elements, the item supplier reads the
 * @ObjectHolder field, so it needs the block to be registered first.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;

@TheabyssModElements.ModElement.Tag
public class MossyAbyssGravelFakeBlock extends TheabyssModElements.ModElement {
	/**
	 * Null until the registry injects the block; initElements' item supplier depends on it being
	 * set by then.
	 */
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
			// Built from Material.field_151577_b with 1f and 10f passed to func_200948_a; the
			// harvestLevel and harvestTool calls tie breaking to a shovel of level 1 or higher.
			super(Block.Properties.func_200945_a(Material.field_151577_b).func_200947_a(SoundType.field_185849_b).func_200948_a(1f, 10f).func_200951_a(0)
					.harvestLevel(1).harvestTool(ToolType.SHOVEL));
			setRegistryName("mossy_abyss_gravel_fake");
		}
		@Override
		public ItemStack getPickBlock(BlockState state, RayTraceResult target, IBlockReader world, BlockPos pos, PlayerEntity player) {
			// Pick-block gives one Blocks.field_150474_ac instead of this block, so a middle-click
			// never yields the fake block itself.
			return new ItemStack(Blocks.field_150474_ac, (int) (1));
		}

		@Override
		public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction direction, IPlantable plantable) {
			// Returns true for any plant, state and direction, so every plantable type counts as
			// supported here.
			return true;
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// When the loot table gives nothing, the drop is one MossyAbyssGravelBlock.block
			// rather than this block.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(MossyAbyssGravelBlock.block, (int) (1)));
		}
	}
}
