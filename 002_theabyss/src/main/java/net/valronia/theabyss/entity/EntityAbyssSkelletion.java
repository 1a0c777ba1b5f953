/*
 * Registers a mob built on EntitySkeleton and defines how it behaves in the game. initElements
 * queues an entity entry under id 9 named "abyssskelletion". init adds CREATURE spawns across six
 * of the mod's biomes. The client-only preInit binds ModelSkeleton with a fixed texture. The
 * nested EntityCustom adjusts size, AI tasks, sounds, drops and attributes, and on each
 * func_70636_d call it emits portal particles around its position.
 */
package net.valronia.theabyss.entity;

import java.util.Random;

import net.minecraft.client.model.ModelSkeleton;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILeapAtTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class EntityAbyssSkelletion extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Paired with the "abyssskelletion" ResourceLocation below; it must stay distinct from the
	 * golem's 32 and the spider's 5.
	 */
	public static final int ENTITYID = 9;
	public static final int ENTITYID_RANGED = 10;

	public EntityAbyssSkelletion(ElementsTheAbyssPreAlpha instance) {
		super(instance, 63);
	}

	@Override
	public void initElements() {
		// The entry is built lazily through the supplier; tracker(64, 3, true) means range 64,
		// interval 3 ticks and velocity updates on, and the two egg ints are the spawn egg
		// colours.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("theabyss", "abyssskelletion"), ENTITYID).name("abyssskelletion")
				.tracker(64, 3, true).egg(-10066330, -13408768).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {

		{
			// Six biomes are looked up by name; the list overlaps the spider's five and the
			// golem's two.
			Biome[] spawnBiomes = {(Biome) Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiome")), (Biome) Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim2")), (Biome) Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim")), (Biome) Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim4")), (Biome) Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim7")), (Biome) Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomewinter"))};

			// Weight 30, groups of 3 to 10, under CREATURE. Unlike the golem and spider, which are
			// MONSTER, this entry is weighed only against other CREATURE entries in these biomes.
			EntityRegistry.addSpawn(EntityCustom.class, 30, 3, 10, EnumCreatureType.CREATURE, spawnBiomes);
		}

	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {


		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,

				new IRenderFactory<EntityCustom>() {

					@Override

					public Render<? super EntityCustom> createRenderFor(RenderManager manager) {

						// Shadow size 0.5; the texture location is the same for every instance
						// drawn.
						return new RenderLiving(manager, new ModelSkeleton(), (float) 0.5) {

							protected ResourceLocation func_110775_a(Entity entity) {

								return new ResourceLocation("theabyss:textures/ark_keleton_of_the_ight.png");

							}

						};

					}

				});
	}

	/**
	 * Extends EntitySkeleton and keeps its inherited behaviour except where the methods below
	 * replace it.
	 */
	public static class EntityCustom extends EntitySkeleton {

		public EntityCustom(World world) {

			super(world);

			// Dimensions 0.6 by 2; field_70178_ae is true here, as in the spider, and false in the
			// golem.
			this.func_70105_a(0.6f, 2f);

			this.field_70728_aV = 5;

			this.field_70178_ae = true;

			this.func_94061_f(false);

		}

		@Override

		protected void func_184651_r() {

			// The inherited tasks come first; the six added afterwards, numbered 1 to 6, are the
			// same as in the golem and spider.
			super.func_184651_r();

			this.field_70714_bg.func_75776_a(1, new EntityAIWander(this, 1.0));

			this.field_70714_bg.func_75776_a(2, new EntityAILookIdle(this));

			this.field_70714_bg.func_75776_a(3, new EntityAISwimming(this));

			this.field_70714_bg.func_75776_a(4, new EntityAILeapAtTarget(this, 0.8f));

			this.field_70714_bg.func_75776_a(5, new EntityAIPanic(this, 1.2));

			this.field_70715_bh.func_75776_a(6, new EntityAIHurtByTarget(this, false));

		}

		@Override

		public EnumCreatureAttribute func_70668_bt() {

			return EnumCreatureAttribute.UNDEFINED;

		}

		@Override

		protected Item func_146068_u() {

			// Builds a one-item stack of Items.field_151032_g and returns func_77973_b from it;
			// the count of 1 has no effect on which Item comes back.
			return new ItemStack(Items.field_151032_g, (int) (1)).func_77973_b();

		}

		@Override
		protected ResourceLocation func_184647_J() {
			return null;
		}

		public SoundEvent func_184639_G() {

			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.skeleton.ambient"));

		}

		@Override

		public SoundEvent func_184601_bQ(DamageSource ds) {

			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.hurt"));

		}

		@Override

		public SoundEvent func_184615_bR() {

			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.death"));

		}

		@Override

		protected float func_70599_aP() {

			return 1;

		}

		@Override

		protected void func_110147_ax() {

			// Runs after super; each attribute is given a value only if func_110148_a finds it, so
			// an absent one is skipped without an exception.
			super.func_110147_ax();

			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0D);

			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4D);

			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(7D);

			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3D);

		}

		@Override

		public void func_70636_d() {

			// After the inherited per-tick work, the loop below emits four PORTAL particles near
			// the mob on every call.
			super.func_70636_d();

			int i = (int) this.field_70165_t;

			int j = (int) this.field_70163_u;

			int k = (int) this.field_70161_v;

			Random random = this.field_70146_Z;

			for (int l = 0; l < 4; ++l) {

				// The truncated integer plus nextFloat in [0,1): at x=10.8, i is 10 and d0 falls
				// in [10.0, 11.0); at x=-0.5, i is 0, so d0 falls in [0, 1) rather than in the
				// cell the mob is in.
				double d0 = (double) ((float) i + random.nextFloat());

				double d1 = (double) ((float) j + random.nextFloat());

				double d2 = (double) ((float) k + random.nextFloat());

				// nextInt(2) yields 0 or 1, so i1 is -1 or 1.
				int i1 = random.nextInt(2) * 2 - 1;

				// Each motion component is (nextFloat - 0.5) * 0.5, which lies in [-0.25, 0.25);
				// because the range is centred on zero, particles can drift either way on each
				// axis.
				double d3 = ((double) random.nextFloat() - 0.5D) * 0.5D;

				double d4 = ((double) random.nextFloat() - 0.5D) * 0.5D;

				double d5 = ((double) random.nextFloat() - 0.5D) * 0.5D;

				// Type, then position d0..d2, then motion d3..d5 are passed to field_70170_p once
				// per pass, which gives four particles per call.
				this.field_70170_p.func_175688_a(EnumParticleTypes.PORTAL, d0, d1, d2, d3, d4, d5);

			}

		}

	}

}
