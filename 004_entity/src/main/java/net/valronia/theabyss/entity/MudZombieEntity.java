/*
 * Defines a mud-zombie monster and hooks it into mod loading: the static entity type is handed to
 * the shared element lists together with a spawn egg, and attributes and the renderer's model
 * handler are registered on the mod event bus. The same instance also listens on the Forge bus so
 * that biome loading can add natural spawns in one biome, and common setup adds a ground placement
 * rule. The nested CustomEntity supplies the runtime behaviour: AI goals, an extra item on each
 * func_213333_a call, registry-looked-up sounds, damage sources it rejects and four particles per
 * tick.
 */
package net.valronia.theabyss.entity;

import java.util.Random;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.PotionEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.valronia.theabyss.TheAbyss;
import net.valronia.theabyss.entity.renderer.MudZombieRenderer;
import net.valronia.theabyss.item.RottenFleshItem;
import net.valronia.theabyss.itemgroup.TheAbyssEntityItemGroup;
import net.valronia.theabyss.particle.EndSwordPTParticle;

@TheAbyss.Processor.Tag
public class MudZombieEntity extends TheAbyss.Processor {

	/**
	 * Built once when the class loads and shared by every reference below; both factories are
	 * CustomEntity::new, so the client factory is the one that receives the packet from
	 * func_213297_N. The registry name "mud_zombie" is what the attribute map, spawn egg and biome
	 * spawner all point at through this single field.
	 */
	public static EntityType entity = (EntityType) EntityType.Builder.func_220322_a(CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(30).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220320_c().func_220321_a(0.6f, 1.7f)
			.func_206830_a("mud_zombie").setRegistryName("mud_zombie");

	/**
	 * The two mod-bus handlers and the Forge-bus registration of this must all happen here, before
	 * loading fires their events; without the MinecraftForge.EVENT_BUS line addFeatureToBiomes
	 * would never be called.
	 */
	public MudZombieEntity(TheAbyss instance) {
		super(instance, 417);
		FMLJavaModLoadingContext.get().getModEventBus().register(new MudZombieRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		// Suppliers are added rather than built objects, so the spawn egg is only constructed when
		// the list is read, after entity has already been assigned.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -16764109, -16711681, new Item.Properties().func_200916_a(TheAbyssEntityItemGroup.tab)).setRegistryName("mud_zombie_spawn_egg"));
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// Only the biome named theabyss:mud_plains passes; every other biome, including one whose
		// name is null, returns before the spawner list is touched.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:mud_plains").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Adds a MONSTER spawner with weight 12 and groups of 3 to 5; each loaded mud_plains biome
		// gets its own entry.
		event.getSpawns().getSpawner(EntityClassification.MONSTER).add(new MobSpawnInfo.Spawners(entity, 12, 3, 5));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		// Spawns are placed on the ground using the heightmap that ignores leaves, filtered by
		// MonsterEntity::func_223324_d.
		EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND, Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, MonsterEntity::func_223324_d);
	}

	private static class EntityAttributesRegisterHandler {
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// Starts from the MobEntity base map and overrides five attributes, each call
			// returning the map for the next one; event.put then binds the built map to entity,
			// and without it the type would have no attribute map.
			AttributeModifierMap.MutableAttribute ammap = MobEntity.func_233666_p_();
			ammap = ammap.func_233815_a_(Attributes.field_233821_d_, (double) 0.34);
			ammap = ammap.func_233815_a_(Attributes.field_233818_a_, (double) 30);
			ammap = ammap.func_233815_a_(Attributes.field_233826_i_, (double) 2);
			ammap = ammap.func_233815_a_(Attributes.field_233823_f_, (double) 10);
			ammap = ammap.func_233815_a_(Attributes.field_233820_c_, (double) 2);
			event.put(entity, ammap.func_233813_a_());
		}
	}
	public static class CustomEntity extends MonsterEntity {
		/**
		 * Client-side path: the spawn packet's contents are not read, and the static entity type
		 * is used instead.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// field_70728_aV is fixed at 17 for every instance.
			field_70728_aV = 17;
			func_94061_f(false);
		}

		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		protected void func_184651_r() {
			super.func_184651_r();
			// Goals on field_70714_bg (1, 3, 4) and on field_70715_bh (2, 5) each keep their own
			// priority order; the final target goal picks the nearest PlayerEntity with both
			// boolean checks off.
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70715_bh.func_75776_a(2, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(3, new RandomWalkingGoal(this, 0.8));
			this.field_70714_bg.func_75776_a(4, new LookRandomlyGoal(this));
			this.field_70715_bh.func_75776_a(5, new NearestAttackableTargetGoal(this, PlayerEntity.class, false, false));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223222_a_;
		}
		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			super.func_213333_a(source, looting, recentlyHitIn);
			// After super's handling, exactly one RottenFleshItem.block stack is added on every
			// call, whatever the looting level or recentlyHitIn.
			this.func_199701_a_(new ItemStack(RottenFleshItem.block));
		}

		@Override
		public SoundEvent func_184639_G() {
			// Looked up by name in the sound registry on every call rather than cached; the hurt
			// and death sounds below work the same way.
			return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("theabyss:zombie_idle"));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("theabyss:zombie_hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("theabyss:zombie_death"));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// Potion projectiles and three specific DamageSource constants are rejected with false
			// before super runs, so they never reach the base damage handling; all other sources
			// go through unchanged.
			if (source.func_76364_f() instanceof PotionEntity)
				return false;
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76367_g)
				return false;
			if (source == DamageSource.field_180137_b)
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public void func_70636_d() {
			// Runs after super each tick and emits four EndSwordPTParticle particles, each placed
			// at a random offset of 0 to 1 on every axis from the entity's coordinates.
			super.func_70636_d();
			double i = this.func_226277_ct_();
			double j = this.func_226278_cu_();
			double k = this.func_226281_cx_();
			Entity entity = this;
			double x = i;
			double y = j;
			double z = k;
			Random random = this.field_70146_Z;
			for (int index7 = 0; index7 < 4; index7++) {
				double x1 = x + random.nextFloat();
				double y1 = y + random.nextFloat();
				double z1 = z + random.nextFloat();
				int dx = random.nextInt(2) * 2 - 1;
				// Each velocity component lies in [-0.25, 0.25); for example a nextFloat of 0.9
				// gives (0.9 - 0.5) * 0.5 = 0.2.
				double dy = (random.nextFloat() - 0.5D) * 0.5D;
				double dz = (random.nextFloat() - 0.5D) * 0.5D;
				double dw = (random.nextFloat() - 0.5D) * 0.5D;
				this.field_70170_p.func_195594_a(EndSwordPTParticle.particle, x1, y1, z1, dy, dz, dw);
			}
		}
	}
}
