/*
 * Registers the material item ultrafireorb, with its inventory model bound on the client. As with
 * the other plain items, ItemCustom fixes its settings in the constructor, and initElements only
 * queues a supplier for it. The registry fills block under the same name before registerModels
 * uses it.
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
public class ItemUltraFireOrb extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:ultrafireorb")
	public static final Item block = null;
	public ItemUltraFireOrb(ElementsTheAbyssPreAlpha instance) {
		super(instance, 201);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:ultrafireorb", "inventory"));
	}
	public static class ItemCustom extends Item {
		/**
		 * The string "ultrafireorb" is used for both the translation key and the registry name.
		 * Renaming one without the other, or without the holder and model strings, would break the
		 * lookup.
		 */
		public ItemCustom() {
			func_77656_e(0);
			field_77777_bU = 8;
			func_77655_b("ultrafireorb");
			setRegistryName("ultrafireorb");
			func_77637_a(TabTheAbyss.tab);
		}

		/**
		 * The stack argument is ignored, so every stack returns 0.
		 */
		@Override
		public int func_77619_b() {
			return 0;
		}

		@Override
		public int func_77626_a(ItemStack itemstack) {
			return 0;
		}

		/**
		 * Returns 1.0f for every block state, so the state passed in changes nothing.
		 */
		@Override
		public float func_150893_a(ItemStack par1ItemStack, IBlockState par2Block) {
			return 1.0f;
		}

		@Override
		public boolean canHarvestBlock(IBlockState blockIn, ItemStack stack) {
			return true;
		}
	}
}
