/*
 * Registers every entity type of the mod in one DeferredRegister, each built from its entity class
 * with its spawn category and size, and gives the living ones their default attributes and the
 * natural spawners their placement rules when the loaders post the matching events. The boats of
 * the wood sets are added to the same register through registerEntityType.
 */
package net.valronia.theabyss.init;

import java.util.function.UnaryOperator;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.valronia.theabyss.entity.AbylagerEntity;
import net.valronia.theabyss.entity.AbyssEchoEntity;
import net.valronia.theabyss.entity.AbyssalLionEntity;
import net.valronia.theabyss.entity.AbyssaurEntity;
import net.valronia.theabyss.entity.AncientSeekerEntity;
import net.valronia.theabyss.entity.CrystalGolemEntity;
import net.valronia.theabyss.entity.CrystalGolemShardEntity;
import net.valronia.theabyss.entity.CrystalNeedleEntity;
import net.valronia.theabyss.entity.CrystalSlashEntity;
import net.valronia.theabyss.entity.DeerEntity;
import net.valronia.theabyss.entity.ElderEntity;
import net.valronia.theabyss.entity.EndSpiderEntity;
import net.valronia.theabyss.entity.FearShadeEntity;
import net.valronia.theabyss.entity.FrostSpiderEntity;
import net.valronia.theabyss.entity.GlowPugEntity;
import net.valronia.theabyss.entity.GuardEntity;
import net.valronia.theabyss.entity.HauntedSkeletonEntity;
import net.valronia.theabyss.entity.HummingbirdEntity;
import net.valronia.theabyss.entity.HyliaFoxEntity;
import net.valronia.theabyss.entity.IceKnightEntity;
import net.valronia.theabyss.entity.IceSkeletonEntity;
import net.valronia.theabyss.entity.InfcetedCowEntity;
import net.valronia.theabyss.entity.InfectedCreeperEntity;
import net.valronia.theabyss.entity.InfectedDragonflyEntity;
import net.valronia.theabyss.entity.InfectedPhantomEntity;
import net.valronia.theabyss.entity.InfectedSpiderEntity;
import net.valronia.theabyss.entity.InfectedWolfEntity;
import net.valronia.theabyss.entity.InfectedZombieEntity;
import net.valronia.theabyss.entity.JellyFishEntity;
import net.valronia.theabyss.entity.JungleLurkerEntity;
import net.valronia.theabyss.entity.LaroFishEntity;
import net.valronia.theabyss.entity.LizardEntity;
import net.valronia.theabyss.entity.LurkerSpitEntity;
import net.valronia.theabyss.entity.LuroFishEntity;
import net.valronia.theabyss.entity.MagicEntity;
import net.valronia.theabyss.entity.MagicianEntity;
import net.valronia.theabyss.entity.MudZombieEntity;
import net.valronia.theabyss.entity.MutatedEnderpearlProjectileEntity;
import net.valronia.theabyss.entity.NightBladeBossCloneEntity;
import net.valronia.theabyss.entity.NightbladeBladeEntity;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.entity.NightbladeSpikeEntity;
import net.valronia.theabyss.entity.PhantomAttackProjectileEntity;
import net.valronia.theabyss.entity.PlayerBodyEntity;
import net.valronia.theabyss.entity.PoweredWolfEntity;
import net.valronia.theabyss.entity.RaluFishEntity;
import net.valronia.theabyss.entity.RaptorEntity;
import net.valronia.theabyss.entity.RiftNightbladeEntity;
import net.valronia.theabyss.entity.RingOfBlackStrikeAttackProjectileEntity;
import net.valronia.theabyss.entity.RingOfFireStrikeAttackProjectileEntity;
import net.valronia.theabyss.entity.ScorpionEntity;
import net.valronia.theabyss.entity.SeekerEntity;
import net.valronia.theabyss.entity.ShatteredZombieEntity;
import net.valronia.theabyss.entity.ShurikenExplosiveProjectileEntity;
import net.valronia.theabyss.entity.ShurikenProjectileEntity;
import net.valronia.theabyss.entity.SilentEchoEntity;
import net.valronia.theabyss.entity.SlimeSpiderEntity;
import net.valronia.theabyss.entity.SoulGuardEntity;
import net.valronia.theabyss.entity.SummonedHollowSeekerEntity;
import net.valronia.theabyss.entity.SummonedSeekerEntity;
import net.valronia.theabyss.entity.TheRokaEntity;
import net.valronia.theabyss.entity.VersaWhaleEntity;
import net.valronia.theabyss.entity.VigilantHummingbirdEntity;
import net.valronia.theabyss.possession.PossessionBodyEntity;
import net.valronia.theabyss.entity.SpawnFixes;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityAttributeCreationEvent;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * The handlers below are static, since the private constructor leaves no instance.
 * registerAttributes and init each receive one event type through this subscription under modid
 * "theabyss".
 */
@EventBusSubscriber(modid = "theabyss")
public final class TheabyssModEntities {
	/**
	 * Declared before every holder because static initialisers run in source order: each register
	 * call below reads REGISTRY, and declaring it lower would leave it null at that moment. Ids
	 * become "theabyss:" plus the string passed to register.
	 */
	public static final DeferredRegister.Entities REGISTRY = DeferredRegister.createEntities("theabyss");

	/**
	 * The lambda gets the builder and must return the chained result, since each call returns the
	 * builder. Here method_17687 takes the size 1.8F and 2.6F, method_27299 gets 10, and
	 * method_19947 is added. Only THE_ROKA, NIGHTBLADE_BOSS and RIFT_NIGHTBLADE call method_19947.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<TheRokaEntity>> THE_ROKA = register("the_roka", TheRokaEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.8F, 2.6F).method_27299(10).method_19947());
	/**
	 * CRYSTAL_GOLEM, ABYSSAUR and THE_ROKA are the only types with 10 in method_27299. Every other
	 * living type below passes 8, and the projectile-like types at the end pass 4.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<CrystalGolemEntity>> CRYSTAL_GOLEM = register("crystal_golem", CrystalGolemEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.6F, 2.8F).method_27299(10));
	public static final DeferredHolder<class_1299<?>, class_1299<AbyssaurEntity>> ABYSSAUR = register("abyssaur", AbyssaurEntity::new, class_1311.field_6302,
			b -> b.method_17687(2.6F, 2.4F).method_27299(10));
	/**
	 * From ELDER on, every living type passes 8 to method_27299, so these entries differ only in
	 * class, category and the two size floats.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<ElderEntity>> ELDER = register("elder", ElderEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.9F, 2.4F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<JungleLurkerEntity>> JUNGLE_LURKER = register("jungle_lurker", JungleLurkerEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.2F, 1.0F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<InfectedPhantomEntity>> INFECTED_PHANTOM = register("infected_phantom", InfectedPhantomEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.2F, 0.7F).method_27299(8));
	/**
	 * NIGHTBLADE_BOSS and RIFT_NIGHTBLADE share the size 0.8F by 2.0F, method_27299(8) and
	 * method_19947. They differ in category: field_6302 here, field_17715 for the rift one.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<NightbladeBossEntity>> NIGHTBLADE_BOSS = register("nightblade_boss", NightbladeBossEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.8F, 2.0F).method_27299(8).method_19947());
	/**
	 * The clone keeps the boss's 0.8F first float but is 1.8F on the second, and it has no
	 * method_19947 call.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<NightBladeBossCloneEntity>> NIGHT_BLADE_BOSS_CLONE = register("night_blade_boss_clone", NightBladeBossCloneEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.8F, 1.8F).method_27299(8));
	/**
	 * One of the types in field_17715 that still gets attributes in registerAttributes, unlike the
	 * projectile-like types that share this category.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<RiftNightbladeEntity>> RIFT_NIGHTBLADE = register("rift_nightblade", RiftNightbladeEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.8F, 2.0F).method_27299(8).method_19947());
	/**
	 * INFECTED_ZOMBIE and SHATTERED_ZOMBIE are identical apart from class. MUD_ZOMBIE has the same
	 * 0.6F first float but 1.7F on the second.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<InfectedZombieEntity>> INFECTED_ZOMBIE = register("infected_zombie", InfectedZombieEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.95F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<MudZombieEntity>> MUD_ZOMBIE = register("mud_zombie", MudZombieEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.7F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<ShatteredZombieEntity>> SHATTERED_ZOMBIE = register("shattered_zombie", ShatteredZombieEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.95F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<HauntedSkeletonEntity>> HAUNTED_SKELETON = register("haunted_skeleton", HauntedSkeletonEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.9F).method_27299(8));
	/**
	 * ICE_SKELETON passes 1.99F where HAUNTED_SKELETON passes 1.9F; both keep 0.6F and range 8.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<IceSkeletonEntity>> ICE_SKELETON = register("ice_skeleton", IceSkeletonEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.99F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<IceKnightEntity>> ICE_KNIGHT = register("ice_knight", IceKnightEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.8F, 2.2F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<GuardEntity>> GUARD = register("guard", GuardEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.8F, 1.8F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<SoulGuardEntity>> SOUL_GUARD = register("soul_guard", SoulGuardEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.7F, 2.1F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<MagicianEntity>> MAGICIAN = register("magician", MagicianEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.95F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<MagicEntity>> MAGIC = register("magic", MagicEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.8F).method_27299(8));
	/**
	 * The four spider types from here to END_SPIDER all pass 1.4F by 0.9F. SCORPION follows with
	 * 1.3F by 0.9F.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<InfectedSpiderEntity>> INFECTED_SPIDER = register("infected_spider", InfectedSpiderEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.4F, 0.9F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<FrostSpiderEntity>> FROST_SPIDER = register("frost_spider", FrostSpiderEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.4F, 0.9F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<SlimeSpiderEntity>> SLIME_SPIDER = register("slime_spider", SlimeSpiderEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.4F, 0.9F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<EndSpiderEntity>> END_SPIDER = register("end_spider", EndSpiderEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.4F, 0.9F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<ScorpionEntity>> SCORPION = register("scorpion", ScorpionEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.3F, 0.9F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<InfectedCreeperEntity>> INFECTED_CREEPER = register("infected_creeper", InfectedCreeperEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.7F).method_27299(8));
	/**
	 * INFECTED_WOLF uses 0.6F by 0.85F. POWERED_WOLF, next, is 0.8F by 1.0F.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<InfectedWolfEntity>> INFECTED_WOLF = register("infected_wolf", InfectedWolfEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 0.85F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<PoweredWolfEntity>> POWERED_WOLF = register("powered_wolf", PoweredWolfEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.8F, 1.0F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<GlowPugEntity>> GLOW_PUG = register("glow_pug", GlowPugEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 0.6F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<HyliaFoxEntity>> HYLIA_FOX = register("hylia_fox", HyliaFoxEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 0.7F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<RaptorEntity>> RAPTOR = register("raptor", RaptorEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.8F, 1.6F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<InfcetedCowEntity>> INFCETED_COW = register("infceted_cow", InfcetedCowEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.9F, 1.4F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<AbyssalLionEntity>> ABYSSAL_LION = register("abyssal_lion", AbyssalLionEntity::new, class_1311.field_6302,
			b -> b.method_17687(1.2F, 1.4F).method_27299(8));
	/**
	 * SEEKER and the two summoned seekers share 0.6F by 0.8F and range 8. Only the category
	 * differs: field_6302 here, field_17715 for the summoned ones.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<SeekerEntity>> SEEKER = register("seeker", SeekerEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 0.8F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<SummonedSeekerEntity>> SUMMONED_SEEKER = register("summoned_seeker", SummonedSeekerEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.6F, 0.8F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<SummonedHollowSeekerEntity>> SUMMONED_HOLLOW_SEEKER = register("summoned_hollow_seeker", SummonedHollowSeekerEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.6F, 0.8F).method_27299(8));
	/**
	 * ANCIENT_SEEKER is larger than the other seekers at 0.8F by 1.0F and stays in field_6302.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<AncientSeekerEntity>> ANCIENT_SEEKER = register("ancient_seeker", AncientSeekerEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.8F, 1.0F).method_27299(8));
	/**
	 * DEER, ABYLAGER, LIZARD and VERSA_WHALE are the field_6294 types. VERSA_WHALE has the largest
	 * first float of any type here, 3.0F.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<DeerEntity>> DEER = register("deer", DeerEntity::new, class_1311.field_6294,
			b -> b.method_17687(0.9F, 1.6F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<AbylagerEntity>> ABYLAGER = register("abylager", AbylagerEntity::new, class_1311.field_6294,
			b -> b.method_17687(0.6F, 1.95F).method_27299(8));
	/**
	 * The two hummingbirds and INFECTED_DRAGONFLY are the field_6303 types. The hummingbirds are
	 * 0.4F by 0.4F; the dragonfly is 0.6F by 0.3F.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<HummingbirdEntity>> HUMMINGBIRD = register("hummingbird", HummingbirdEntity::new, class_1311.field_6303,
			b -> b.method_17687(0.4F, 0.4F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<VigilantHummingbirdEntity>> VIGILANT_HUMMINGBIRD = register("vigilant_hummingbird", VigilantHummingbirdEntity::new, class_1311.field_6303,
			b -> b.method_17687(0.4F, 0.4F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<InfectedDragonflyEntity>> INFECTED_DRAGONFLY = register("infected_dragonfly", InfectedDragonflyEntity::new, class_1311.field_6303,
			b -> b.method_17687(0.6F, 0.3F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<LizardEntity>> LIZARD = register("lizard", LizardEntity::new, class_1311.field_6294,
			b -> b.method_17687(0.5F, 0.3F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<VersaWhaleEntity>> VERSA_WHALE = register("versa_whale", VersaWhaleEntity::new, class_1311.field_6294,
			b -> b.method_17687(3.0F, 1.6F).method_27299(8));
	/**
	 * LARO_FISH, LURO_FISH and RALU_FISH share field_6300 and 0.5F by 0.4F, so changing one of
	 * them does not touch the others.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<LaroFishEntity>> LARO_FISH = register("laro_fish", LaroFishEntity::new, class_1311.field_6300,
			b -> b.method_17687(0.5F, 0.4F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<LuroFishEntity>> LURO_FISH = register("luro_fish", LuroFishEntity::new, class_1311.field_6300,
			b -> b.method_17687(0.5F, 0.4F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<RaluFishEntity>> RALU_FISH = register("ralu_fish", RaluFishEntity::new, class_1311.field_6300,
			b -> b.method_17687(0.5F, 0.4F).method_27299(8));
	/**
	 * JELLY_FISH is the only type in field_24460.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<JellyFishEntity>> JELLY_FISH = register("jelly_fish", JellyFishEntity::new, class_1311.field_24460,
			b -> b.method_17687(0.6F, 0.8F).method_27299(8));
	/**
	 * ABYSS_ECHO, SILENT_ECHO, PLAYER_BODY and POSSESSION_BODY all pass 0.6F by 1.8F with
	 * field_17715. All four still get default attributes below.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<AbyssEchoEntity>> ABYSS_ECHO = register("abyss_echo", AbyssEchoEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.6F, 1.8F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<SilentEchoEntity>> SILENT_ECHO = register("silent_echo", SilentEchoEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.6F, 1.8F).method_27299(8));
	public static final DeferredHolder<class_1299<?>, class_1299<PlayerBodyEntity>> PLAYER_BODY = register("player_body", PlayerBodyEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.6F, 1.8F).method_27299(8));
	/**
	 * POSSESSION_BODY's class comes from the possession package, yet it is registered, sized and
	 * given attributes exactly like PLAYER_BODY.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<PossessionBodyEntity>> POSSESSION_BODY = register("possession_body", PossessionBodyEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.6F, 1.8F).method_27299(8));
	/**
	 * FEAR_SHADE is the last entry that gets attributes. Every type after it is a projectile-like
	 * type with none.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<FearShadeEntity>> FEAR_SHADE = register("fear_shade", FearShadeEntity::new, class_1311.field_6302,
			b -> b.method_17687(0.6F, 1.8F).method_27299(8));
	/**
	 * From here to the end, all twelve entries use field_17715, pass 4 to method_27299 and add
	 * method_27300(10). No living type calls method_27300.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<CrystalNeedleEntity>> CRYSTAL_NEEDLE = register("crystal_needle", CrystalNeedleEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.25F, 0.25F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<CrystalSlashEntity>> CRYSTAL_SLASH = register("crystal_slash", CrystalSlashEntity::new, class_1311.field_17715,
			b -> b.method_17687(1.0F, 0.3F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<CrystalGolemShardEntity>> CRYSTAL_GOLEM_SHARD = register("crystal_golem_shard", CrystalGolemShardEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.5F, 0.5F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<LurkerSpitEntity>> LURKER_SPIT = register("lurker_spit", LurkerSpitEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.3F, 0.3F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<NightbladeBladeEntity>> NIGHTBLADE_BLADE = register("nightblade_blade", NightbladeBladeEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.6F, 0.3F).method_27299(4).method_27300(10));
	/**
	 * NIGHTBLADE_SPIKE is the tallest of these twelve at 0.8F by 1.5F. CRYSTAL_NEEDLE and
	 * MUTATED_ENDERPEARL_PROJECTILE are the smallest at 0.25F each.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<NightbladeSpikeEntity>> NIGHTBLADE_SPIKE = register("nightblade_spike", NightbladeSpikeEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.8F, 1.5F).method_27299(4).method_27300(10));
	/**
	 * The two ring projectiles, both shuriken projectiles and the phantom projectile all pass 0.5F
	 * by 0.5F. That is also CRYSTAL_GOLEM_SHARD's size.
	 */
	public static final DeferredHolder<class_1299<?>, class_1299<RingOfFireStrikeAttackProjectileEntity>> RING_OF_FIRE_STRIKE_ATTACK_PROJECTILE = register("ring_of_fire_strike_attack_projectile", RingOfFireStrikeAttackProjectileEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.5F, 0.5F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<RingOfBlackStrikeAttackProjectileEntity>> RING_OF_BLACK_STRIKE_ATTACK_PROJECTILE = register("ring_of_black_strike_attack_projectile", RingOfBlackStrikeAttackProjectileEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.5F, 0.5F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<ShurikenProjectileEntity>> SHURIKEN_PROJECTILE = register("shuriken_projectile", ShurikenProjectileEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.5F, 0.5F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<ShurikenExplosiveProjectileEntity>> SHURIKEN_EXPLOSIVE_PROJECTILE = register("shuriken_explosive_projectile", ShurikenExplosiveProjectileEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.5F, 0.5F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<MutatedEnderpearlProjectileEntity>> MUTATED_ENDERPEARL_PROJECTILE = register("mutated_enderpearl_projectile", MutatedEnderpearlProjectileEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.25F, 0.25F).method_27299(4).method_27300(10));
	public static final DeferredHolder<class_1299<?>, class_1299<PhantomAttackProjectileEntity>> PHANTOM_ATTACK_PROJECTILE = register("phantom_attack_projectile", PhantomAttackProjectileEntity::new, class_1311.field_17715,
			b -> b.method_17687(0.5F, 0.5F).method_27299(4).method_27300(10));

	/**
	 * Private, so the class serves only as a holder of static fields and event handlers.
	 */
	private TheabyssModEntities() {
	}

	/**
	 * T links the factory to the returned holder, so THE_ROKA's holder is typed
	 * class_1299<TheRokaEntity> without a cast. The properties operator is applied to a
	 * class_1299.class_1300<T> builder.
	 */
	private static <T extends class_1297> DeferredHolder<class_1299<?>, class_1299<T>> register(String id, class_1299.class_4049<T> factory,
			class_1311 category, UnaryOperator<class_1299.class_1300<T>> properties) {
		// All four arguments pass through unchanged. The boats use the same registerEntityType on
		// this REGISTRY, so they end up in the same register.
		return REGISTRY.registerEntityType(id, factory, category, properties);
	}

	/** Gives each living entity type its default attributes. */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each .get() reads a holder, so this handler depends on the entity register having filled
		// the holders before the event is posted. Each type is paired with its own class's
		// createAttributes, run through method_26866. Pairing a holder with another class's method
		// would give that type the other class's values.
		event.put(THE_ROKA.get(), TheRokaEntity.createAttributes().method_26866());
		event.put(CRYSTAL_GOLEM.get(), CrystalGolemEntity.createAttributes().method_26866());
		event.put(ABYSSAUR.get(), AbyssaurEntity.createAttributes().method_26866());
		event.put(ELDER.get(), ElderEntity.createAttributes().method_26866());
		event.put(JUNGLE_LURKER.get(), JungleLurkerEntity.createAttributes().method_26866());
		event.put(INFECTED_PHANTOM.get(), InfectedPhantomEntity.createAttributes().method_26866());
		event.put(NIGHTBLADE_BOSS.get(), NightbladeBossEntity.createAttributes().method_26866());
		event.put(NIGHT_BLADE_BOSS_CLONE.get(), NightBladeBossCloneEntity.createAttributes().method_26866());
		event.put(RIFT_NIGHTBLADE.get(), RiftNightbladeEntity.createAttributes().method_26866());
		event.put(INFECTED_ZOMBIE.get(), InfectedZombieEntity.createAttributes().method_26866());
		event.put(MUD_ZOMBIE.get(), MudZombieEntity.createAttributes().method_26866());
		event.put(SHATTERED_ZOMBIE.get(), ShatteredZombieEntity.createAttributes().method_26866());
		event.put(HAUNTED_SKELETON.get(), HauntedSkeletonEntity.createAttributes().method_26866());
		event.put(ICE_SKELETON.get(), IceSkeletonEntity.createAttributes().method_26866());
		event.put(ICE_KNIGHT.get(), IceKnightEntity.createAttributes().method_26866());
		event.put(GUARD.get(), GuardEntity.createAttributes().method_26866());
		event.put(SOUL_GUARD.get(), SoulGuardEntity.createAttributes().method_26866());
		event.put(MAGICIAN.get(), MagicianEntity.createAttributes().method_26866());
		// MAGIC gets attributes like any mob even though its class name does not suggest one; it
		// is registered in field_6302 above.
		event.put(MAGIC.get(), MagicEntity.createAttributes().method_26866());
		event.put(INFECTED_SPIDER.get(), InfectedSpiderEntity.createAttributes().method_26866());
		event.put(FROST_SPIDER.get(), FrostSpiderEntity.createAttributes().method_26866());
		event.put(SLIME_SPIDER.get(), SlimeSpiderEntity.createAttributes().method_26866());
		event.put(END_SPIDER.get(), EndSpiderEntity.createAttributes().method_26866());
		event.put(SCORPION.get(), ScorpionEntity.createAttributes().method_26866());
		event.put(INFECTED_CREEPER.get(), InfectedCreeperEntity.createAttributes().method_26866());
		event.put(INFECTED_WOLF.get(), InfectedWolfEntity.createAttributes().method_26866());
		event.put(POWERED_WOLF.get(), PoweredWolfEntity.createAttributes().method_26866());
		event.put(GLOW_PUG.get(), GlowPugEntity.createAttributes().method_26866());
		event.put(HYLIA_FOX.get(), HyliaFoxEntity.createAttributes().method_26866());
		event.put(RAPTOR.get(), RaptorEntity.createAttributes().method_26866());
		event.put(INFCETED_COW.get(), InfcetedCowEntity.createAttributes().method_26866());
		event.put(ABYSSAL_LION.get(), AbyssalLionEntity.createAttributes().method_26866());
		event.put(SEEKER.get(), SeekerEntity.createAttributes().method_26866());
		// The summoned seekers also get their own createAttributes, although they sit in
		// field_17715 with the projectile-like types.
		event.put(SUMMONED_SEEKER.get(), SummonedSeekerEntity.createAttributes().method_26866());
		event.put(SUMMONED_HOLLOW_SEEKER.get(), SummonedHollowSeekerEntity.createAttributes().method_26866());
		event.put(ANCIENT_SEEKER.get(), AncientSeekerEntity.createAttributes().method_26866());
		event.put(DEER.get(), DeerEntity.createAttributes().method_26866());
		event.put(ABYLAGER.get(), AbylagerEntity.createAttributes().method_26866());
		event.put(HUMMINGBIRD.get(), HummingbirdEntity.createAttributes().method_26866());
		event.put(VIGILANT_HUMMINGBIRD.get(), VigilantHummingbirdEntity.createAttributes().method_26866());
		event.put(INFECTED_DRAGONFLY.get(), InfectedDragonflyEntity.createAttributes().method_26866());
		event.put(LIZARD.get(), LizardEntity.createAttributes().method_26866());
		// VERSA_WHALE and the four water types that follow get attributes through the same pattern
		// as land mobs.
		event.put(VERSA_WHALE.get(), VersaWhaleEntity.createAttributes().method_26866());
		event.put(LARO_FISH.get(), LaroFishEntity.createAttributes().method_26866());
		event.put(LURO_FISH.get(), LuroFishEntity.createAttributes().method_26866());
		event.put(RALU_FISH.get(), RaluFishEntity.createAttributes().method_26866());
		event.put(JELLY_FISH.get(), JellyFishEntity.createAttributes().method_26866());
		event.put(ABYSS_ECHO.get(), AbyssEchoEntity.createAttributes().method_26866());
		event.put(SILENT_ECHO.get(), SilentEchoEntity.createAttributes().method_26866());
		// PLAYER_BODY and POSSESSION_BODY each take attributes from their own class.
		event.put(PLAYER_BODY.get(), PlayerBodyEntity.createAttributes().method_26866());
		event.put(POSSESSION_BODY.get(), PossessionBodyEntity.createAttributes().method_26866());
		// No put follows for the twelve types registered after FEAR_SHADE, so none of them gets
		// default attributes here.
		event.put(FEAR_SHADE.get(), FearShadeEntity.createAttributes().method_26866());
	}

	/**
	 * Registers each entity's own spawn rule, then the shared fixes, whose REPLACE rules must come
	 * after the entities' own ones.
	 */
	@SubscribeEvent
	public static void init(RegisterSpawnPlacementsEvent event) {
		// Each call hands the same event to one entity class's static init, which adds that
		// class's placement rule. Only classes called here get one from this handler.
		TheRokaEntity.init(event);
		CrystalGolemEntity.init(event);
		AbyssaurEntity.init(event);
		ElderEntity.init(event);
		JungleLurkerEntity.init(event);
		InfectedPhantomEntity.init(event);
		NightbladeBossEntity.init(event);
		NightBladeBossCloneEntity.init(event);
		InfectedZombieEntity.init(event);
		MudZombieEntity.init(event);
		ShatteredZombieEntity.init(event);
		HauntedSkeletonEntity.init(event);
		IceSkeletonEntity.init(event);
		IceKnightEntity.init(event);
		GuardEntity.init(event);
		SoulGuardEntity.init(event);
		MagicianEntity.init(event);
		MagicEntity.init(event);
		InfectedSpiderEntity.init(event);
		FrostSpiderEntity.init(event);
		SlimeSpiderEntity.init(event);
		EndSpiderEntity.init(event);
		ScorpionEntity.init(event);
		InfectedCreeperEntity.init(event);
		InfectedWolfEntity.init(event);
		PoweredWolfEntity.init(event);
		GlowPugEntity.init(event);
		HyliaFoxEntity.init(event);
		RaptorEntity.init(event);
		InfcetedCowEntity.init(event);
		// The three seeker classes register their own rules one after another; each summoned
		// seeker has its own init.
		SeekerEntity.init(event);
		SummonedSeekerEntity.init(event);
		SummonedHollowSeekerEntity.init(event);
		DeerEntity.init(event);
		AbylagerEntity.init(event);
		HummingbirdEntity.init(event);
		VigilantHummingbirdEntity.init(event);
		InfectedDragonflyEntity.init(event);
		LizardEntity.init(event);
		VersaWhaleEntity.init(event);
		LaroFishEntity.init(event);
		LuroFishEntity.init(event);
		RaluFishEntity.init(event);
		JellyFishEntity.init(event);
		// PLAYER_BODY is the last entity class called before the shared fixes.
		PlayerBodyEntity.init(event);
		SpawnFixes.register(event);
	}
}
