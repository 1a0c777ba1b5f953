/*
 * Registers a fence, theabyss:abyssoakfence, built on BlockFence, plus its ItemBlock and inventory
 * model. Connection and shape behaviour are inherited from BlockFence. This element adds only
 * constructor settings and one override that always returns false. As with the other elements, the
 * item and model steps read the injected holder, so block registration must come first.
 */
package net.valronia.theabyss.block;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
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
public class BlockAbyssOakFence extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssoakfence")
	public static final Block block = null;

	public BlockAbyssOakFence(ElementsTheAbyssPreAlpha instance) {
		super(instance, 58);
	}

	public void initElements() {
		elements.blocks.add(() -> new BlockCustom().setRegistryName("abyssoakfence"));
		// The lambda dereferences block when run, so it fails if called before the fence is
		// registered.
		elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Maps metadata 0 alone to the inventory variant.
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0,
				new ModelResourceLocation("theabyss:abyssoakfence", "inventory"));
	}

	public static class BlockCustom extends BlockFence {
		public BlockCustom() {
			// Both BlockFence arguments come from the same material; the second is that material's
			// func_151565_r result.
			super(Material.field_151575_d, Material.field_151575_d.func_151565_r());
			this.func_149663_c("abyssoakfence");
			this.func_149672_a(SoundType.field_185848_a);
			this.func_149711_c(1.0F);
			this.func_149752_b(10.0F);
			this.func_149715_a(0.0F);
			this.func_149713_g(0);
			this.func_149647_a(TabTheAbyss.tab);
		}

		@Override
		public boolean func_149662_c(IBlockState state) {
			// Returns false for every state, replacing whatever BlockFence returns.
			return false;
		}
	}
}
