/*
 * Registers a plain block, theabyss:abyssdimdirt, with its ItemBlock and inventory model. Unlike
 * the leaf elements, it overrides no render-layer, state or fire method. Everything beyond the
 * constructor's settings therefore comes from Block.
 */
package net.valronia.theabyss.block;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class BlockAbyssDimDirt extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssdimdirt")
	public static final Block block = null;

	public BlockAbyssDimDirt(ElementsTheAbyssPreAlpha instance) {
		super(instance, 36);
	}

	public void initElements() {
		elements.blocks.add(() -> new BlockCustom().setRegistryName("abyssdimdirt"));
		// The item supplier dereferences the holder, so it only works after the block supplier's
		// result has been registered.
		elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Binds only metadata 0; other metadata values have no model mapping here.
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0,
				new ModelResourceLocation("theabyss:abyssdimdirt", "inventory"));
	}

	public static class BlockCustom extends Block {
		public BlockCustom() {
			// The material, sound, tab and numeric settings are all fixed once in this
			// constructor; BlockCustom has no other members.
			super(Material.field_151577_b);
			this.func_149663_c("abyssdimdirt");
			this.func_149672_a(SoundType.field_185849_b);
			this.func_149711_c(1.0F);
			this.func_149752_b(10.0F);
			this.func_149715_a(0.0F);
			this.func_149713_g(255);
			this.func_149647_a(TabTheAbyss.tab);
		}
	}
}
