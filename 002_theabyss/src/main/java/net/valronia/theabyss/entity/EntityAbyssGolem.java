/*
 * Registers a mob built on EntityIronGolem and defines how it behaves in the game. initElements
 * queues a lazily built entity entry under id 32 and the name "abyssgolem". init adds natural
 * spawns in two of the mod's biomes, which it looks up by name. The client-only preInit binds a
 * RenderLiving that uses ModelIronGolem and one fixed texture. The nested EntityCustom changes the
 * inherited sounds, AI tasks and attribute values, and passes its per-tick position, and any
 * player that collides with it, to two procedure classes through string-keyed maps.
 */
package net.valronia.theabyss.entity;

import java.util.HashMap;

import net.minecraft.client.model.ModelIronGolem;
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
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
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
import net.valronia.theabyss.procedure.ProcedureAbyssGolemOnEntityTickUpdate;
import net.valronia.theabyss.procedure.ProcedureAbyssGolemPlayerCollidesWithThisEntity;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class EntityAbyssGolem extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Paired with the "abyssgolem" ResourceLocation in initElements; the skeleton uses 9 and the
	 * spider 5, and each entity id registered by one mod has to be distinct.
	 */
	public static final int ENTITYID = 32;
	public static final int ENTITYID_RANGED = 33;

	public EntityAbyssGolem(ElementsTheAbyssPreAlpha instance) {
		super(instance, 183);
	}

	@Override
	public void initElements() {
		// A supplier is added rather than a built entry, so build() runs only when the supplier in
		// elements.entities is invoked. tracker(64, 3, true) gives a tracking range of 64, an
		// update interval of 3 ticks and velocity updates on; the two egg ints are the spawn egg's
		// two colours.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("theabyss", "abyssgolem"), ENTITYID).name("abyssgolem")
				.tracker(64, 3, true).egg(-39424, -16777216).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {

		{
			// Each biome is fetched by its theabyss ResourceLocation through Biome.field_185377_q;
			// the cast narrows the lookup's generic result to Biome.
			Biome[] spawnBiomes = {(Biome) Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomewinter")), (Biome) Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim2"))};

			// Weight 2, groups of 3 to 30, as MONSTER. The spider also lists theabyssbiomedim2 as
			// MONSTER with weight 35, so when only those two entries compete there, this one is
			// chosen about 2 times in 37.
			EntityRegistry.addSpawn(EntityCustom.class, 2, 3, 30, EnumCreatureType.MONSTER, spawnBiomes);
		}

	}

	/**
	 * Client-only because RenderingRegistry, the model and the renderer classes are client
	 * classes; the factory puts off building the renderer until a RenderManager is handed to it.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {


		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,

				new IRenderFactory<EntityCustom>() {

					@Override

					public Render<? super EntityCustom> createRenderFor(RenderManager manager) {

						// 0.5 is the shadow size; the anonymous subclass only overrides
						// func_110775_a, so every entity this renderer draws gets the same texture
						// location.
						return new RenderLiving(manager, new ModelIronGolem(), (float) 0.5) {

							protected ResourceLocation func_110775_a(Entity entity) {

								return new ResourceLocation("theabyss:textures/agma_olem_tory_ode.png");

							}

						};

					}

				});
	}

	/**
	 * The in-game mob: it inherits all of EntityIronGolem, and the registrations above refer to it
	 * by class; the single World constructor is the form the entity registry uses to create
	 * instances.
	 */
	public static class EntityCustom extends EntityIronGolem {

		public EntityCustom(World world) {

			super(world);

			// Same steps as in the sibling mobs, with these values: dimensions 1.6 by 2.2,
			// field_70728_aV 5, and field_70178_ae false here while the skeleton and spider set it
			// true; func_110163_bv is called only in this mob.
			this.func_70105_a(1.6f, 2.2f);

			this.field_70728_aV = 5;

			this.field_70178_ae = false;

			this.func_94061_f(false);

			func_110163_bv();

		}

		@Override

		protected void func_184651_r() {

			// The inherited tasks are installed first; tasks numbered 1 to 5 then go to
			// field_70714_bg, and EntityAIHurtByTarget, numbered 6, goes to field_70715_bh.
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

		protected boolean func_70692_ba() {
			return false;
		}

		@Override

		protected Item func_146068_u() {

			// The skeleton and spider return an item here; this mob returns null.
			return null;

		}

		public SoundEvent func_184639_G() {

			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(""));

		}

		@Override

		public SoundEvent func_184601_bQ(DamageSource ds) {

			// The name is looked up on every call, so a new ResourceLocation is built each time a
			// hurt sound is requested; the cast narrows the generic result to SoundEvent.
			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.irongolem.hurt"));

		}

		@Override

		public SoundEvent func_184615_bR() {

			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.irongolem.death"));

		}

		@Override

		protected float func_70599_aP() {

			return 1;

		}

		@Override

		public void func_70030_z() {

			super.func_70030_z();

			// The int cast truncates toward zero: 3.7 gives 3 but -3.7 gives -3, so for negative
			// coordinates the procedure gets a value one higher than floor() would give.
			int x = (int) this.field_70165_t;

			int y = (int) this.field_70163_u;

			int z = (int) this.field_70161_v;

			EntityCustom entity = this;

			{

				// A new map is built on each call with x, y, z and field_70170_p under string
				// keys; these keys are the only link to ProcedureAbyssGolemOnEntityTickUpdate, so
				// they must match the names it reads.
				HashMap<String, Object> dependencies = new HashMap<>();

				dependencies.put("x", x);

				dependencies.put("y", y);

				dependencies.put("z", z);

				dependencies.put("world", this.field_70170_p);

				ProcedureAbyssGolemOnEntityTickUpdate.executeProcedure(dependencies);

			}

		}

		@Override

		public void func_70100_b_(EntityPlayer entity) {

			// super runs first, so the inherited collision handling finishes before the procedure
			// is handed the player.
			super.func_70100_b_(entity);

			int x = (int) this.field_70165_t;

			int y = (int) this.field_70163_u;

			int z = (int) this.field_70161_v;

			{

				// Only the colliding player goes into this map, under the key "entity".
				HashMap<String, Object> dependencies = new HashMap<>();

				dependencies.put("entity", entity);

				ProcedureAbyssGolemPlayerCollidesWithThisEntity.executeProcedure(dependencies);

			}

		}

		@Override

		protected void func_110147_ax() {

			// Runs after super, so the inherited attributes already exist. Each of the four is
			// given a value only when func_110148_a returns non-null, so an absent attribute is
			// skipped instead of causing a NullPointerException.
			super.func_110147_ax();

			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0D);

			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);

			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10D);

			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3D);

		}

	}

}
