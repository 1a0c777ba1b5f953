/*
 * Registers the directional block theabyss:abyssoak with its ItemBlock and inventory model. The
 * block keeps one FACING value per state. The constructor sets the default to SOUTH, placement
 * picks FACING from the clicked side, and the rotation override remaps it. Two further overrides
 * move FACING to and from an integer.
 */
package net.valronia.theabyss.block;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class BlockAbyssOak extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssoak")
	public static final Block block = null;

	public BlockAbyssOak(ElementsTheAbyssPreAlpha instance) {
		super(instance, 54);
	}

	public void initElements() {
		elements.blocks.add(() -> new BlockCustom().setRegistryName("abyssoak"));
		elements.items.add(() -> new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0,
				new ModelResourceLocation("theabyss:abyssoak", "inventory"));
	}

	public static class BlockCustom extends Block {
		/**
		 * Reuses the direction property shared with BlockDirectional. Its values are EnumFacing
		 * constants, and the code below stores UP in it.
		 */
		public static final PropertyDirection FACING = BlockDirectional.field_176387_N;

		public BlockCustom() {
			super(Material.field_151575_d);
			this.func_149663_c("abyssoak");
			this.func_149672_a(SoundType.field_185848_a);
			// Forge harvest rule: the block needs the axe tool class at level 0.
			this.setHarvestLevel("axe", 0);
			this.func_149711_c(1.45F);
			this.func_149752_b(10.0F);
			this.func_149715_a(0.0F);
			this.func_149713_g(255);
			this.func_149647_a(TabTheAbyss.tab);
			// The default state faces SOUTH, which is also what placement picks when an UP or DOWN
			// face is clicked.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.SOUTH));
		}

		@Override
		protected BlockStateContainer func_180661_e() {
			// FACING is the only property, so each state differs from another only by its facing.
			return new BlockStateContainer(this, new IProperty[] { FACING });
		}

		@Override
		public IBlockState func_185499_a(IBlockState state, Rotation rot) {
			// Only quarter turns change the state. WEST or EAST becomes UP, and UP or DOWN becomes
			// WEST; NORTH, SOUTH and all other rotations return the state unchanged. For example,
			// EAST turned CLOCKWISE_90 gives UP, and a second quarter turn gives WEST.
			if (rot == Rotation.CLOCKWISE_90 || rot == Rotation.COUNTERCLOCKWISE_90) {
				if (state.func_177229_b(FACING) == EnumFacing.WEST || state.func_177229_b(FACING) == EnumFacing.EAST)
					return state.func_177226_a(FACING, EnumFacing.UP);
				else if (state.func_177229_b(FACING) == EnumFacing.UP || state.func_177229_b(FACING) == EnumFacing.DOWN)
					return state.func_177226_a(FACING, EnumFacing.WEST);
			}
			return state;
		}

		@Override
		public IBlockState func_176203_a(int meta) {
			// Only FACING is taken from meta; every other part comes from the default state.
			return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta));
		}

		@Override
		public int func_176201_c(IBlockState state) {
			return state.func_177229_b(FACING).func_176745_a();
		}

		@Override
		public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY,
				float hitZ, int meta, EntityLivingBase placer) {
			EnumFacing side_hit = facing;
			// The clicked side chooses FACING, not the placer's look direction. WEST or EAST gives
			// UP, NORTH or SOUTH gives EAST, and UP or DOWN gives SOUTH. For example, clicking a
			// neighbour's north face stores EAST. Meta, hit coordinates and placer are ignored.
			if (side_hit == EnumFacing.WEST || side_hit == EnumFacing.EAST)
				facing = EnumFacing.UP;
			else if (side_hit == EnumFacing.NORTH || side_hit == EnumFacing.SOUTH)
				facing = EnumFacing.EAST;
			else
				facing = EnumFacing.SOUTH;
			return this.func_176223_P().func_177226_a(FACING, facing);
		}
	}
}
