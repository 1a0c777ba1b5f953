/*
 * Registers a zombie-based mob for the mod and defines how it behaves. initElements queues a
 * deferred entity entry under ENTITYID with a spawn egg, init adds natural spawns in six of the
 * mod's biomes, and preInit attaches a zombie-model renderer on the client only. The nested
 * EntityCustom subclass keeps the inherited zombie logic. Each of its overridden hooks calls the
 * superclass first and then adds its own AI tasks, attribute values, sounds and a burst of portal
 * particles on every update.
 */
package net.valronia.theabyss.entity;

import java.util.Random;

import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class EntityAbyssZombie extends ElementsTheAbyssPreAlpha.ModElement {
	public static final int ENTITYID = 14;
	public static final int ENTITYID_RANGED = 15;

	public EntityAbyssZombie(ElementsTheAbyssPreAlpha instance) {
		super(instance, 65);
	}

	@Override
	public void initElements() {
		// The entry is wrapped in a supplier, so it is built only when the element list is
		// consumed. tracker(64, 3, true) gives a tracking range of 64, an update interval of 3 and
		// velocity updates, and the two egg arguments are the egg's colours.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityAbyssZombie.EntityCustom.class)
				.id(new ResourceLocation("theabyss", "abysszombie"), ENTITYID).name("abysszombie").tracker(64, 3, true)
				.egg(-16777216, -3407668).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Each biome is resolved by name from the registry here, during init, so the mod's biomes
		// must already be registered before this runs.
		Biome[] spawnBiomes = {
				Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiome")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim2")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim4")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomedim7")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("theabyss:theabyssbiomewinter"))};
		// Spawn weight 18 in groups of 3 to 8, counted in the CREATURE category, so these spawns
		// share the passive-mob cap rather than the monster cap.
		EntityRegistry.addSpawn(EntityAbyssZombie.EntityCustom.class, 18, 3, 8, EnumCreatureType.CREATURE,
				spawnBiomes);
	}

	/**
	 * Renderer classes exist only on the client, so this registration is limited to that side. The
	 * factory makes a renderer for each render manager with a 0.5 shadow size.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityAbyssZombie.EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelZombie(), 0.5f) {
					// Every instance is drawn with this one texture, whatever its state.
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("theabyss:textures/dark_zombi.png");
					}
				});
	}

	/**
	 * The fixed values are assigned after the zombie constructor returns, so they replace anything
	 * it set, and every instance starts from the same four values.
	 */
	public static class EntityCustom extends EntityZombie {public EntityCustom(World world) {
		super(world);
		func_70105_a(0.6f, 1.8f);
		field_70728_aV = 4;
		field_70178_ae = true;
		func_94061_f(false);
	}

		/**
		 * Runs the zombie's own task setup first and then adds more tasks to the same lists. Lower
		 * numbers take precedence, so changing a number can reorder these tasks against the
		 * inherited ones.
		 */
		protected void func_184651_r() {
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIWander(this, 1));
			this.field_70714_bg.func_75776_a(2, new net.minecraft.entity.ai.EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(3, new net.minecraft.entity.ai.EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(4, new net.minecraft.entity.ai.EntityAILeapAtTarget(this, 0.8F));
			this.field_70714_bg.func_75776_a(5, new net.minecraft.entity.ai.EntityAIPanic(this, 1.2D));
			// Unlike the five tasks above, this one goes into the second task list. The false flag
			// and the empty class array mean no other mobs are called in to help.
			this.field_70715_bh.func_75776_a(6, new net.minecraft.entity.ai.EntityAIHurtByTarget(this, false, new Class[0]));
		}

		/**
		 * Replaces the attribute inherited from the zombie with UNDEFINED, so effects keyed to
		 * undead mobs treat this one like an ordinary mob.
		 */
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		/**
		 * The one-item stack is only a route to its Item, and the count never reaches the caller.
		 */
		protected Item func_146068_u() {
			return new ItemStack(Items.field_151032_g, (int) (1)).func_77973_b();
		}

		protected ResourceLocation func_184647_J() {
			return null;
		}

		/**
		 * The three sound methods look each event up by name in the sound registry on every call
		 * rather than holding a reference.
		 */
		public SoundEvent func_184639_G() {
			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.zombie.ambient"));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.hurt"));
		}

		public SoundEvent func_184615_bR() {
			return (SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.death"));
		}

		protected float func_70599_aP() {
			return 1;
		}

		/**
		 * Runs after the superclass has registered its attributes. Each setter is guarded by a
		 * null check, so an attribute missing from the map is skipped instead of throwing. The
		 * base values set are 0, 0.3, 8 and 3, in that order.
		 */
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
			if (func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(8);
			if (func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}

		/**
		 * After the normal update, each call emits four portal particles. Positions are truncated
		 * to int, so a position of 10.7, 64.2, 5.9 becomes 10, 64, 5 and the particle lands in the
		 * unit cube from there, x in [10, 11).
		 */
		public void func_70636_d() {
			super.func_70636_d();
			int i = (int) this.field_70165_t;
			int j = (int) this.field_70163_u;
			int k = (int) this.field_70161_v;
			Random random = this.field_70146_Z;
			// spawn portal particles around the entity every tick
			for (int l = 0; l < 4; l++) {
				double d0 = (i + random.nextFloat());
				double d1 = (j + random.nextFloat());
				double d2 = (k + random.nextFloat());
				int i1 = random.nextInt(2) * 2 - 1;
				// Each velocity component is (nextFloat - 0.5) * 0.5, so it lies in [-0.25, 0.25).
				double d3 = (random.nextFloat() - 0.5D) * 0.5D;
				double d4 = (random.nextFloat() - 0.5D) * 0.5D;
				double d5 = (random.nextFloat() - 0.5D) * 0.5D;
				this.field_70170_p.func_175688_a(net.minecraft.util.EnumParticleTypes.PORTAL, d0, d1, d2, d3, d4, d5, new int[0]);
			}
		}
	}
}
