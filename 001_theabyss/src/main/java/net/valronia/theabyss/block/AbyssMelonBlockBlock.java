/*
 * Registers a falling block that emits particles on the client and is scattered through chosen
 * biomes as ore-style veins. initElements queues the block and its BlockItem. init, run at common
 * setup, walks every registered biome and attaches a vein feature to the matching ones. The
 * feature is wrapped so that it places nothing outside TheAbyssDimDimension.type, and its filler
 * test decides which existing blocks a vein may replace.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FallingBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.OreFeature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.placement.CountRangeConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.item.AbyssMelonItem;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.world.dimension.TheAbyssDimDimension;

@TheabyssModElements.ModElement.Tag
public class AbyssMelonBlockBlock extends TheabyssModElements.ModElement {
	/**
	 * Forge injects the block registered as theabyss:abyssmelonblock here. The item supplier and
	 * the vein config in init both read it, so both need registration to have finished first.
	 */
	@ObjectHolder("theabyss:abyssmelonblock")
	public static final Block block = null;
	public AbyssMelonBlockBlock(TheabyssModElements instance) {
		super(instance, 215);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items
				.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	public static class CustomBlock extends FallingBlock {
		public CustomBlock() {
			super(Block.Properties.func_200945_a(Material.field_151594_q).func_200947_a(SoundType.field_222472_s).func_200948_a(1F, 10F)
					.func_200951_a(15));
			setRegistryName("abyssmelonblock");
		}
		
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// A non-empty inherited drop list is returned untouched. Only when it is empty does
			// the block yield three of AbyssMelonItem.block instead of itself.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(AbyssMelonItem.block, (int) (3)));
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public void func_180655_c(BlockState stateIn, World worldIn, BlockPos pos, Random rand) {
			// The inherited call runs first, and the four particles below are added on top of
			// whatever it produced.
			super.func_180655_c(stateIn, worldIn, pos, rand);
			ClientPlayerEntity entity = Minecraft.func_71410_x().field_71439_g;
			int x = pos.func_177958_n();
			int y = pos.func_177956_o();
			int z = pos.func_177952_p();
			int i = x;
			int j = y;
			int k = z;
			// Each of the four particles starts at the block's corner plus a random fraction below
			// 1 on each axis, so it appears inside the block's cube. Each speed component is
			// (float - 0.5) * 0.5, which lies in [-0.25, 0.25); for example, a float of 0.9 gives
			// 0.2.
			for (int l = 0; l < 4; ++l) {
				double d0 = ((double) i + (double) rand.nextFloat());
				double d1 = ((double) j + (double) rand.nextFloat());
				double d2 = ((double) k + (double) rand.nextFloat());
				int i1 = rand.nextInt(2) * 2 - 1;
				double d3 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				double d4 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				double d5 = ((double) rand.nextFloat() - 0.5D) * 0.5D;
				worldIn.func_195594_a(ParticleTypes.field_197599_J, d0, d1, d2, d3, d4, d5);
			}
		}
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Every registered biome is checked, and one whose key equals any listed name gets the
		// vein feature; the rest hit the continue. "mountains" has no namespace, so
		// ResourceLocation reads it as minecraft:mountains.
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			boolean biomeCriteria = false;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim7")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim4")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim2")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("mountains")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomewinter")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim4")))
				biomeCriteria = true;
				if (!biomeCriteria)
					continue;
				biome.func_203611_a(GenerationStage.Decoration.UNDERGROUND_ORES,
						new OreFeature(OreFeatureConfig::func_214641_a) {
							@Override
							public boolean func_212245_a(IWorld world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
								DimensionType dimensionType = world.func_201675_m().func_186058_p();
								boolean dimensionCriteria = false;
								if (dimensionType == TheAbyssDimDimension.type)
									dimensionCriteria = true;
								if (!dimensionCriteria)
									return false;
								return super.func_212245_a(world, generator, rand, pos, config);
							}
						}

								.func_225566_b_(new OreFeatureConfig(OreFeatureConfig.FillerBlockType.create("abyssmelonblock", "abyssmelonblock", blockAt -> {
									// A position may be replaced only when its block is one of the
									// eight listed blocks. Because blocks are compared rather than
									// states, any state of those blocks matches.
									boolean blockCriteria = false;
									if (blockAt.func_177230_c() == Blocks.field_150348_b.func_176223_P().func_177230_c())
										blockCriteria = true;
									if (blockAt.func_177230_c() == Blocks.field_150346_d.func_176223_P().func_177230_c())
										blockCriteria = true;
									if (blockAt.func_177230_c() == Blocks.field_196660_k.func_176223_P().func_177230_c())
										blockCriteria = true;
									if (blockAt.func_177230_c() == Blocks.field_196661_l.func_176223_P().func_177230_c())
										blockCriteria = true;
									if (blockAt.func_177230_c() == Blocks.field_196658_i.func_176223_P().func_177230_c())
										blockCriteria = true;
									if (blockAt.func_177230_c() == Blocks.field_196672_s.func_176223_P().func_177230_c())
										blockCriteria = true;
									if (blockAt.func_177230_c() == Blocks.field_150365_q.func_176223_P().func_177230_c())
										blockCriteria = true;
									if (blockAt.func_177230_c() == Blocks.field_150354_m.func_176223_P().func_177230_c())
										blockCriteria = true;
									return blockCriteria;
								}), block.func_176223_P(), 3))

										.func_227228_a_(Placement.field_215028_n.func_227446_a_(new CountRangeConfig(2, 75, 75, 200))));
		}
	}
}
