/*
 * Registers a solid block and its item with the mod's element list: initElements queues a factory
 * for CustomBlock and one for a BlockItem wrapping the static block field, which Forge's
 * ObjectHolder fills from the registry name after registration. CustomBlock accepts any plant on
 * top and, when its inherited drop method returns an empty list, drops one stack of itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class MossyAbyssGravelBlock extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:mossy_abyss_gravel")
	public static final Block block = null;
	public MossyAbyssGravelBlock(TheabyssModElements instance) {
		super(instance, 652);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// The lambda dereferences block, which stays null until the block queued on the line above
		// has been registered and injected, so this supplier must only be invoked after block
		// registration.
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151577_b).func_200947_a(SoundType.field_185849_b).func_200948_a(1.0F, 10.0F)
					.func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.SHOVEL));
			setRegistryName("mossy_abyss_gravel");
		}

		@Override
		public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction direction, IPlantable plantable) {
			return true;
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// A non-empty inherited result is returned unchanged; only an empty list falls through
			// to the single-item fallback.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, (int) (1)));
		}
	}
}
