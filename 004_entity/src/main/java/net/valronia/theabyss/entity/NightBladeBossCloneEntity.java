/*
 * Defines the Nightblade boss clone, a heavily armoured monster whose type, spawn egg, attributes
 * and renderer are registered the same way as the other mod entities, but with no biome spawning
 * and an empty init. The nested CustomEntity equips a sword in each hand, names itself, hunts
 * AbyssalLionEntity creatures and routes every damage attempt through
 * NightbladeBossDodgeOnHurtEvent before filtering out a long list of sources. It also emits one
 * particle per tick.
 */
package net.valronia.theabyss.entity;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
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
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.PotionEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SpawnEggItem;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.valronia.theabyss.TheAbyss;
import net.valronia.theabyss.entity.renderer.NightBladeBossCloneRenderer;
import net.valronia.theabyss.events.NightbladeBossDodgeOnHurtEvent;
import net.valronia.theabyss.item.AbyssSwordItem;
import net.valronia.theabyss.itemgroup.TheAbyssEntityItemGroup;
import net.valronia.theabyss.particle.EndSwordPTParticle;

@TheAbyss.Processor.Tag
public class NightBladeBossCloneEntity extends TheAbyss.Processor {

	/**
	 * Single static type shared by the constructors, attribute map and spawn egg; both factories
	 * are CustomEntity::new, so the client rebuilds the clone from the Forge spawn packet.
	 */
	public static EntityType entity = (EntityType) EntityType.Builder.func_220322_a(CustomEntity::new, EntityClassification.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(20).setUpdateInterval(3).setCustomClientFactory(CustomEntity::new).func_220320_c().func_220321_a(0.8f, 1.8f)
			.func_206830_a("night_blade_boss_clone").setRegistryName("night_blade_boss_clone");

	/**
	 * Unlike a type that spawns naturally, only mod-bus handlers are registered here; nothing is
	 * put on the Forge bus because the clone has no biome hook.
	 */
	public NightBladeBossCloneEntity(TheAbyss instance) {
		super(instance, 385);
		FMLJavaModLoadingContext.get().getModEventBus().register(new NightBladeBossCloneRenderer.ModelRegisterHandler());
		FMLJavaModLoadingContext.get().getModEventBus().register(new EntityAttributesRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.entities.add(() -> entity);
		// Both egg colours are the same value, so the egg shows a single colour.
		elements.items.add(() -> new SpawnEggItem(entity, -16777216, -16777216, new Item.Properties().func_200916_a(TheAbyssEntityItemGroup.tab)).setRegistryName("night_blade_boss_clone_spawn_egg"));
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
	}

	private static class EntityAttributesRegisterHandler {
		@SubscribeEvent
		public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
			// Seven attributes are set on top of the MobEntity base; field_233819_b_ is 250 and
			// field_233818_a_ is 150, the largest values here, and event.put binds the finished
			// map to entity.
			AttributeModifierMap.MutableAttribute ammap = MobEntity.func_233666_p_();
			ammap = ammap.func_233815_a_(Attributes.field_233821_d_, (double) 0.3);
			ammap = ammap.func_233815_a_(Attributes.field_233818_a_, (double) 150);
			ammap = ammap.func_233815_a_(Attributes.field_233826_i_, (double) 5);
			ammap = ammap.func_233815_a_(Attributes.field_233823_f_, (double) 2);
			ammap = ammap.func_233815_a_(Attributes.field_233820_c_, (double) 2);
			ammap = ammap.func_233815_a_(Attributes.field_233824_g_, (double) 2);
			ammap = ammap.func_233815_a_(Attributes.field_233819_b_, (double) 250);
			event.put(entity, ammap.func_233813_a_());
		}
	}
	public static class CustomEntity extends MonsterEntity {
		public CustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet's contents are ignored; the client instance is built from the static
			// type.
			this(entity, world);
		}

		public CustomEntity(EntityType<CustomEntity> type, World world) {
			super(type, world);
			// Every clone is given field_70728_aV = 37, a custom name of "Nightblade" with
			// func_174805_g(true), and an AbyssSwordItem stack in both the main hand and the off
			// hand.
			field_70728_aV = 37;
			func_94061_f(false);
			func_200203_b(new StringTextComponent("Nightblade"));
			func_174805_g(true);
			this.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(AbyssSwordItem.block));
			this.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(AbyssSwordItem.block));
		}

		@Override
		public IPacket<?> func_213297_N() {
			// Forge spawning packet, needed so that the client-side path through the packet
			// constructor is taken.
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		protected void func_184651_r() {
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2, false));
			this.field_70715_bh.func_75776_a(2, new HurtByTargetGoal(this));
			this.field_70714_bg.func_75776_a(3, new RandomWalkingGoal(this, 0.8));
			this.field_70714_bg.func_75776_a(4, new LookRandomlyGoal(this));
			// Goals 1, 3 and 4 sit on field_70714_bg, goals 2 and 5 on field_70715_bh; the
			// nearest-target goal looks for AbyssalLionEntity.CustomEntity rather than players.
			this.field_70715_bh.func_75776_a(5, new NearestAttackableTargetGoal(this, AbyssalLionEntity.CustomEntity.class, false, false));
		}

		@Override
		public CreatureAttribute func_70668_bt() {
			return CreatureAttribute.field_223223_b_;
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
            double i = this.func_226277_ct_();
            double j = this.func_226278_cu_();
            double k = this.func_226281_cx_();
            Entity entity = this;
            source.func_76346_g();
			NightbladeBossDodgeOnHurtEvent.executeEvent(Stream.of(new AbstractMap.SimpleEntry<>("world", this.field_70170_p), new AbstractMap.SimpleEntry<>("x", i), new AbstractMap.SimpleEntry<>("y", j), new AbstractMap.SimpleEntry<>("z", k),
					new AbstractMap.SimpleEntry<>("entity", entity)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll));
			// Arrows, potion projectiles, explosion-flagged sources (func_94541_c), sources named
			// "trident" or "witherSkull" and seven DamageSource constants all return false without
			// reaching super; only the remaining sources apply damage.
			if (source.func_76364_f() instanceof AbstractArrowEntity) {
				return false;
			}
			if (source.func_76364_f() instanceof PotionEntity) {
				return false;
			}
			if (source == DamageSource.field_76379_h)
				return false;
			if (source == DamageSource.field_76367_g)
				return false;
			if (source == DamageSource.field_76369_e)
				return false;
			if (source == DamageSource.field_180137_b)
				return false;
			if (source.func_94541_c())
				return false;
			// Name checks compare the func_76355_l string exactly, so any other spelling or case
			// falls through to super.
			if (source.func_76355_l().equals("trident"))
				return false;
			if (source == DamageSource.field_82728_o)
				return false;
			if (source == DamageSource.field_188407_q)
				return false;
			if (source == DamageSource.field_82727_n)
				return false;
			if (source.func_76355_l().equals("witherSkull"))
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public boolean func_184222_aU() {
			return false;
		}

		@Override
		public void func_184178_b(ServerPlayerEntity player) {
			super.func_184178_b(player);
		}

		@Override
		public void func_184203_c(ServerPlayerEntity player) {
			super.func_184203_c(player);
		}

		@Override
		public void func_70619_bc() {
			super.func_70619_bc();
		}

		@Override
		public void func_70636_d() {
			// Same particle effect as the mud zombie but with one particle per tick: a random
			// offset of 0 to 1 per axis and velocities in [-0.25, 0.25), so a nextFloat of 0.1
			// gives (0.1 - 0.5) * 0.5 = -0.2.
			super.func_70636_d();
			double i = this.func_226277_ct_();
			double j = this.func_226278_cu_();
			double k = this.func_226281_cx_();
			Entity entity = this;
			double x = i;
			double y = j;
			double z = k;
			Random random = this.field_70146_Z;
			for (int index8 = 0; index8 < 1; index8++) {
				double x1 = x + random.nextFloat();
				double y1 = y + random.nextFloat();
				double z1 = z + random.nextFloat();
				int dx = random.nextInt(2) * 2 - 1;
				double dy = (random.nextFloat() - 0.5D) * 0.5D;
				double dz = (random.nextFloat() - 0.5D) * 0.5D;
				double dw = (random.nextFloat() - 0.5D) * 0.5D;
				this.field_70170_p.func_195594_a(EndSwordPTParticle.particle, x1, y1, z1, dy, dz, dw);
			}
		}
	}
}
