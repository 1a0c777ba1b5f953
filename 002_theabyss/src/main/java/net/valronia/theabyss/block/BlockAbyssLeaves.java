/*
 * Registers theabyss:abyssleaves with its ItemBlock and inventory model, using the same leaf-like
 * settings as the other leaf elements. The block is created through a queued supplier, and Forge
 * injects it into the static holder. The item supplier and registerModels then both read that
 * holder. Neither can run before block registration without hitting null.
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
public class BlockAbyssLeaves extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssleaves")
	public static final Block block = null;

	public BlockAbyssLeaves(ElementsTheAbyssPreAlpha instance) {
		super(instance, 53);
	}

	public void initElements() {
		elements.blocks.add(() -> new BlockCustom().setRegistryName("abyssleaves"));
		// The lambda reads block only when it is invoked, which must happen after the block
		// registry has been populated.
		elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Gives metadata 0 the inventory model of the same id; no other metadata is mapped.
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0,
				new ModelResourceLocation("theabyss:abyssleaves", "inventory"));
	}

	public static class BlockCustom extends Block {
		public BlockCustom() {
			super(Material.field_151584_j);
			this.func_149663_c("abyssleaves");
			this.func_149672_a(SoundType.field_185850_c);
			this.func_149711_c(1.0F);
			this.func_149752_b(10.0F);
			this.func_149715_a(1.0F);
			this.func_149713_g(2);
			this.func_149647_a(TabTheAbyss.tab);
		}

		@SideOnly(Side.CLIENT)
		@Override
		public BlockRenderLayer func_180664_k() {
			// Cutout rendering lets transparent texels show through as holes rather than being
			// drawn opaque.
			return BlockRenderLayer.CUTOUT;
		}

		@Override
		public boolean func_149662_c(IBlockState state) {
			// Returns false for every state instead of the inherited value.
			return false;
		}

		@Override
		public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face) {
			// Ignores world, position and face, so the fire value is uniform for every placed
			// block.
			return 1;
		}
	}
}
