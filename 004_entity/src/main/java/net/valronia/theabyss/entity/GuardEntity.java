/*
 * Defines a hostile mob type and wires it into the game's lifecycle. The static entity type is
 * built once and handed to the mod's element lists along with a spawn egg. It then gets ground
 * placement at common setup, an attribute map through a mod-bus handler, and a monster spawn entry
 * in five named biomes as they load. The nested CustomEntity carries the runtime behaviour: AI
 * goals, a sword in the main hand, an extra drop, and immunity to several damage kinds. It also
 * has a spawn hook that passes its position to GuardSpawnEffectEvent, and it emits one particle
 * per living update.
 */
package net.valronia.theabyss.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntitySpawnPlacementRegistry;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.RandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.PotionEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.IServerWorld;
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
import net.valronia.theabyss.entity.renderer.GuardRenderer;
import net.valronia.theabyss.events.GuardSpawnEffectEvent;
import net.valronia.theabyss.item.IgnisitheSwordItem;
import net.valronia.theabyss.itemgroup.TheAbyssEntityItemGroup;
import net.valronia.theabyss.particle.EndSwordPTParticle;

@TheAbyss.Processor.Tag
public class GuardEntity extends TheAbyss.Processor {
	/**
	 * This shared static type is the one every other member refers to. The custom client factory
	 * lets the client build CustomEntity from the spawn packet, and the id "guard" names both the
	 * built type and its registry entry.
	 */
	public static EntityType entity = (EntityType.Builder.<CustomEntity>func_220322_a(CustomEntity::new, EntityClassification.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(20).setUpdateInterval(3)
			.setCustomClientFactory(CustomEntity::new).func_220320_c().func_220321_a(0.8f, 1.8f))
					.func_206830_a("guard").setRegistryName("guard");
	/**
	 * The renderer and attribute handlers go on the mod bus, while this object goes on the Forge
	 * bus, which is where BiomeLoadingEvent is posted to addFeatureToBiomes.
	 */
	public GuardEntity(TheAbyss instance) {
		super(instance, 416);
		FMLJavaModLoadingContext.get().getModEventBus().register(new GuardRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initElements() {
		// Both entries are suppliers, so nothing is created until the lists are read; the egg
		// refers to the same static entity, so egg and type stay tied to one instance.
		elements.entities.add(() -> entity);
		elements.items.add(() -> new SpawnEggItem(entity, -16777216, -16777216,
				new Item.Properties().func_200916_a(TheAbyssEntityItemGroup.tab)).setRegistryName("guard_spawn_egg"));
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// The five biome ids are checked independently, and any match sets the flag; a biome
		// matching none returns before the spawn list is touched.
		boolean biomeCriteria = false;
		if (new ResourceLocation("theabyss:blue_forest").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:blue_mountain").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:phantom_crate").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:slime_forest").equals(event.getName()))
			biomeCriteria = true;
		if (new ResourceLocation("theabyss:blue_jungle").equals(event.getName()))
			biomeCriteria = true;
		if (!biomeCriteria)
			return;
		// Adds weight 3 with group sizes 1 to 3, and only to the MONSTER list of the matching
		// biomes.
		event.getSpawns().getSpawner(EntityClassification.MONSTER).add(new MobSpawnInfo.Spawners(entity, 3, 1, 3));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		EntitySpawnPlacementRegistry.func_209343_a(entity, EntitySpawnPlacementRegistry.PlacementType.ON_GROUND,
				Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, MonsterEntity::func_223324_d);
	}

	private static class EntityAttributesRegisterHandler {
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// Starts from the MobEntity base builder, and every call's result is reassigned.
			// func_233813_a_ then turns the six values into the map stored against
			// GuardEntity.entity, and attributes not listed keep what the base builder supplies.
			AttributeModifierMap.MutableAttribute ammma = MobEntity.func_233666_p_();
			ammma = ammma.func_233815_a_(Attributes.field_233821_d_, 0.3);
			ammma = ammma.func_233815_a_(Attributes.field_233818_a_, 40);
			ammma = ammma.func_233815_a_(Attributes.field_233826_i_, 5);
			ammma = ammma.func_233815_a_(Attributes.field_233823_f_, 10);
			ammma = ammma.func_233815_a_(Attributes.field_233820_c_, 2);
			ammma = ammma.func_233815_a_(Attributes.field_233824_g_, 2);
			event.put(GuardEntity.entity, ammma.func_233813_a_());
		}
	}

	public static class CustomEntity extends MonsterEntity {
		/**
		 * This constructor is the client path used through setCustomClientFactory; it ignores the
		 * packet and uses the shared static type.
		 */
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// Runs in every construction path, so every instance starts with an IgnisitheSwordItem
			// stack in MAINHAND.
			field_70728_aV = 37;
			func_94061_f(false);
			this.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(IgnisitheSwordItem.block));
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Forge's spawn packet is what lets the client use the custom factory given to the
			// builder.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@Override
		protected void func_184651_r() {
			// Lower numbers win when goals compete. Retaliation at 2 outranks nearest-player
			// targeting at 5, and melee at 1 outranks wandering and looking around.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70715_bh.func_75776_a(2, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(3, new RandomWalkingGoal(this, 0.8));
			this.field_70714_bg.func_75776_a(4, new LookRandomlyGoal(this));
			this.field_70715_bh.func_75776_a(5,
					new NearestAttackableTargetGoal(this, PlayerEntity.class, false, false));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223223_b_;
		}

		@Override
		protected void func_213333_a(DamageSource source, int looting, boolean recentlyHitIn) {
			super.func_213333_a(source, looting, recentlyHitIn);
			// The extra stack is added after the normal drops, whatever the looting level and
			// recentlyHitIn are.
			this.func_199701_a_(new ItemStack(Items.field_151074_bl));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// Returning false rejects the hit before super runs. Arrows and thrown potions are
			// matched by the causing entity, while the other four sources are fixed instances
			// compared by identity.
			if (source.func_76364_f() instanceof AbstractArrowEntity)
				return false;
			if (source.func_76364_f() instanceof PotionEntity)
				return false;
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76367_g)
				return false;
			if (source == DamageSource.field_76369_e)
				return false;
			if (source == DamageSource.field_180137_b)
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public ILivingEntityData func_213386_a(IServerWorld world, DifficultyInstance difficulty,
				SpawnReason reason, @Nullable ILivingEntityData livingdata, @Nullable CompoundNBT tag) {
			// super runs first so the entity is initialised before its coordinates are read, and
			// its return value is passed back unchanged.
			ILivingEntityData retval = super.func_213386_a(world, difficulty, reason, livingdata, tag);
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			// This local shadows the static entity field, so the map's "entity" value is this mob,
			// not the EntityType.
			Entity entity = this;
			{
				// The receiver looks values up by these string keys. They must stay distinct,
				// because Collectors.toMap throws IllegalStateException on a duplicate key.
				final Map<String, Object> _dependencies = new HashMap<>();
				_dependencies.put("world", world);
				_dependencies
						.putAll(Stream
								.of(new java.util.AbstractMap.SimpleEntry<String, Object>("x", x),
										new java.util.AbstractMap.SimpleEntry<String, Object>("y", y),
										new java.util.AbstractMap.SimpleEntry<String, Object>("z", z),
										new java.util.AbstractMap.SimpleEntry<String, Object>("entity",
												entity))
								.collect(Collectors.toMap(k -> k.getKey(), k -> k.getValue())));
				GuardSpawnEffectEvent.executeEvent(_dependencies);
			}
			return retval;
		}

		@Override
		public void func_70636_d() {
			super.func_70636_d();
			double x = this.func_226277_ct_();
			double y = this.func_226278_cu_();
			double z = this.func_226281_cx_();
			Random random = this.field_70146_Z;
			Entity entity = this;
			// The loop body runs exactly once, so each call adds one particle.
			for (int l = 0; l < 1; ++l) {
				// Each position offset is in [0,1) per axis; for example, x = 10.0 with nextFloat
				// 0.4 gives 10.4, so particles lean toward positive x, y and z.
				double d0 = x + random.nextFloat();
				double d1 = y + random.nextFloat();
				double d2 = z + random.nextFloat();
				int i1 = random.nextInt(2) * 2 - 1;
				// Each velocity component lies in [-0.25, 0.25): nextFloat 0.9 gives (0.9 - 0.5) *
				// 0.5 = 0.2, and 0.0 gives -0.25.
				double d3 = ((double) random.nextFloat() - 0.5D) * 0.5D;
				double d4 = ((double) random.nextFloat() - 0.5D) * 0.5D;
				double d5 = ((double) random.nextFloat() - 0.5D) * 0.5D;
				this.field_70170_p.func_195594_a(EndSwordPTParticle.particle, d0, d1, d2, d3, d4, d5);
			}
		}
	}
}
