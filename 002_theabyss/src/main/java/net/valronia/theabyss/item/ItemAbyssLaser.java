/*
 * Defines a custom item that shows in the mod's creative tab, adds a supplier for it to the shared
 * elements list, and binds its inventory model on the client. registerModels reads the static
 * holder field, which Forge sets only after the item is registered under the matching name.
 */
package net.valronia.theabyss.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ItemAbyssLaser extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abysslaser")
	public static final Item block = null;
	public ItemAbyssLaser(ElementsTheAbyssPreAlpha instance) {
		super(instance, 16);
	}

	@Override
	public void initElements() {
		// Each call of the supplier builds a fresh ItemCustom; the settings come from its
		// constructor.
		elements.items.add(() -> new ItemAbyssLaser.ItemCustom());
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:abysslaser", "inventory"));
	}
	public static class ItemCustom extends Item {
		public ItemCustom() {
			// The constructor applies every setting, so each instance the supplier builds carries
			// the same values and registry name. Its final call passes the item itself.
			func_77656_e(0);
			field_77777_bU = 64;
			func_77655_b("abysslaser");
			setRegistryName("abysslaser");
			func_77637_a(TabTheAbyss.tab);
			func_77642_a(this);
		}

		@Override
		public int func_77619_b() {
			return 0;
		}

		@Override
		public int func_77626_a(ItemStack par1ItemStack) {
			return 0;
		}

		/**
		 * Returns 1 for every stack and block state, without reading either argument.
		 */
		public float func_150893_a(ItemStack par1ItemStack, IBlockState par2Block) {
			return 1F;
		}
		@SideOnly(Side.CLIENT)
		@Override
		public boolean func_77636_d(ItemStack stack) {
			return true;
		}
		@Override
		public boolean canHarvestBlock(IBlockState blockIn, ItemStack stack) {
			return true;
		}
	}
}
