/*
 * Defines a custom item that shows in the mod's creative tab, adds a supplier for it to the shared
 * elements list, and binds its inventory model on the client. The static holder field that
 * registerModels reads is filled by Forge only after the item is registered under the matching
 * name.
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
public class ItemAbyssLoranItem extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssloranitem")
	public static final Item block = null;
	public ItemAbyssLoranItem(ElementsTheAbyssPreAlpha instance) {
		super(instance, 27);
	}

	@Override
	public void initElements() {
		// The supplier builds a fresh ItemCustom each time it is called.
		elements.items.add(() -> new ItemAbyssLoranItem.ItemCustom());
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:abyssloranitem", "inventory"));
	}
	public static class ItemCustom extends Item {
		public ItemCustom() {
			// The constructor sets every value, so each built instance is configured the same way.
			func_77656_e(0);
			field_77777_bU = 64;
			func_77655_b("abyssloranitem");
			setRegistryName("abyssloranitem");
			func_77637_a(TabTheAbyss.tab);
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
	}
}
