/*
 * Registers a block and its item form with the mod's element list, and binds the item's inventory
 * model on the client. Both registrations are queued as suppliers. The item supplier reads the
 * static holder field, which Forge fills only after the block is registered, so it must run after
 * the block supplier. The block accepts any plant and drops bones instead of itself.
 */
package net.valronia.theabyss.block;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyss;
import net.valronia.theabyss.creativetab.TabTheAbyss;
import net.valronia.theabyss.item.ItemBrokenPhantomBone;

@ElementsTheAbyss.ModElement.Tag
public class BlockBoneBlockAbyss extends ElementsTheAbyss.ModElement {
	/**
	 * Stays null until Forge injects the block registered as theabyss:boneblockabyss, so it may
	 * only be read after block registration.
	 */
	@GameRegistry.ObjectHolder("theabyss:boneblockabyss")
	public static final Block block = null;
	public BlockBoneBlockAbyss(ElementsTheAbyss instance) {
		super(instance, 603);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new BlockCustom().setRegistryName("boneblockabyss"));
		// Deferred because block is still null when this element is built; the item borrows the
		// block's registry name so the two always match.
		elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Only metadata 0 is mapped, to the inventory variant of the same resource name.
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0, new ModelResourceLocation("theabyss:boneblockabyss", "inventory"));
	}
	public static class BlockCustom extends Block {
		public BlockCustom() {
			super(Material.field_151576_e);
			func_149663_c("boneblockabyss");
			func_149672_a(SoundType.field_185851_d);
			func_149711_c(1f);
			func_149752_b(10f);
			func_149715_a(0f);
			func_149713_g(255);
			func_149647_a(TabTheAbyss.tab);
		}

		@Override
		public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
			return true;
		}

		@Override
		public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
			// Fortune is not consulted and nothing else is added here, so each break yields
			// exactly two items.
			drops.add(new ItemStack(ItemBrokenPhantomBone.block, (int) (2)));
		}
	}
}
