/*
 * Registers a single simple item. initElements queues a supplier for ItemCustom, whose constructor
 * sets fixed values, the item's names and its creative tab, and registerModels binds the holder
 * field to its inventory model on the client.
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
public class ItemAbyssFireNug extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Filled from the registry by the annotated name after registration, so it is null before
	 * then.
	 */
	@GameRegistry.ObjectHolder("theabyss:abyssfirenug")
	public static final Item block = null;

	public ItemAbyssFireNug(ElementsTheAbyssPreAlpha instance) {
		super(instance, 28);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ItemCustom());
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0,
				new ModelResourceLocation("theabyss:abyssfirenug", "inventory"));
	}

	/**
	 * The translation key and the registry name are the same string, and the registry name must
	 * match the holder annotation.
	 */
	public static class ItemCustom extends Item {public ItemCustom() {
		this.func_77656_e(0);
		this.field_77777_bU = 64;
		this.func_77655_b("abyssfirenug");
		setRegistryName("abyssfirenug");
		func_77637_a(TabTheAbyss.tab);
	}

		/**
		 * All four overrides return constants, so every stack gets the same answers: 0, 0, 1F and,
		 * on the client only, true.
		 */
		@Override
		public int func_77619_b() {
			return 0;
		}

		@Override
		public int func_77626_a(ItemStack itemstack) {
			return 0;
		}

		public float func_150893_a(ItemStack stack, IBlockState blockstate) {
			return 1F;
		}

		@SideOnly(Side.CLIENT)
		public boolean func_77636_d(ItemStack itemstack) {
			return true;
		}
	}
}
