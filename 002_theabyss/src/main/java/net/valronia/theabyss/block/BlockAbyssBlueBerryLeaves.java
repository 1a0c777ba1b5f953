/*
 * Registers a leaf-like block under theabyss:abyssblueberryleaves along with its ItemBlock and
 * inventory model. initElements queues two suppliers: one creates the block and one wraps it in an
 * item. Forge then injects the registered block into the static holder field. Both the item
 * supplier and registerModels read that field, so block registration must come first.
 */
package net.valronia.theabyss.block;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class BlockAbyssBlueBerryLeaves extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssblueberryleaves")
	public static final Block block = null;

	public BlockAbyssBlueBerryLeaves(ElementsTheAbyssPreAlpha instance) {
		super(instance, 51);
	}

	public void initElements() {
		elements.blocks.add(() -> new BlockCustom().setRegistryName("abyssblueberryleaves"));
		// The field is read when the supplier runs, not when it is queued; with an empty holder
		// this line would throw a NullPointerException.
		elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Maps only metadata 0 to the inventory variant; no other metadata value gets a model
		// here.
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0,
				new ModelResourceLocation("theabyss:abyssblueberryleaves", "inventory"));
	}

	public static class BlockCustom extends Block {
		public BlockCustom() {
			super(Material.field_151584_j);
			this.func_149663_c("abyssblueberryleaves");
			this.func_149672_a(SoundType.field_185850_c);
			this.func_149711_c(1.0F);
			this.func_149752_b(10.0F);
			this.func_149715_a(1.0F);
			this.func_149713_g(2);
			this.func_149647_a(TabTheAbyss.tab);
		}

		@SideOnly(Side.CLIENT)
		public BlockRenderLayer func_180664_k() {
			// The cutout layer lets transparent texels in the texture render as holes rather than
			// solid pixels.
			return BlockRenderLayer.CUTOUT;
		}

		public boolean func_149662_c(IBlockState state) {
			// Returns false for every state, whatever Block would return.
			return false;
		}

		public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) {
			// World, position and face are all ignored, so every placed copy reports the same
			// value.
			return 1;
		}
	}
}
