/*
 * Registers the mod's mob effects in the theabyss namespace. Most entries are built from their own
 * class in potion/. The three draught effects share DraughtMobEffect and differ only by colour and
 * end callback. ELECTRICITY, WEAK_ELECTRICITY and FIRESTORM have no class of their own: each is a
 * ProcedureMobEffect whose server tick hands the bearer to its tick procedure in events/, and FEAR
 * is a plain harmful marker that the fear handlers read.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_7924;
import net.valronia.theabyss.alchemy.Draughts;
import net.valronia.theabyss.events.ElectricityOnEffectActiveEvents;
import net.valronia.theabyss.events.FirestormOnPotionActiveEvents;
import net.valronia.theabyss.events.WeakElectricityOnEffectActiveEvents;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.potion.AfterLifeMobEffect;
import net.valronia.theabyss.potion.AntiFearPotionMobEffect;
import net.valronia.theabyss.potion.AntiInfectionMobEffect;
import net.valronia.theabyss.potion.CurseMobEffect;
import net.valronia.theabyss.potion.CursedAuraMobEffect;
import net.valronia.theabyss.potion.DashMobEffect;
import net.valronia.theabyss.potion.DraughtMobEffect;
import net.valronia.theabyss.potion.FlyingMobEffect;
import net.valronia.theabyss.potion.FrostPoisonMobEffect;
import net.valronia.theabyss.potion.FrozenMobEffect;
import net.valronia.theabyss.potion.GhostMobEffect;
import net.valronia.theabyss.potion.ImmortalMobEffect;
import net.valronia.theabyss.potion.NodePotionMobEffect;
import net.valronia.theabyss.potion.ProcedureMobEffect;
import net.valronia.theabyss.potion.TantrumMobEffect;
import net.valronia.theabyss.potion.TimeStopPotionEffectMobEffect;
import net.valronia.theabyss.potion.TimeStopPotionIratorMobEffect;
import net.valronia.theabyss.potion.WeightlessMobEffect;

public class TheabyssModMobEffects {
	public static final DeferredRegister<class_1291> REGISTRY = DeferredRegister.create(class_7924.field_41208, "theabyss");
	public static final DeferredHolder<class_1291, AfterLifeMobEffect> AFTER_LIFE = REGISTRY.register("after_life", AfterLifeMobEffect::new);
	public static final DeferredHolder<class_1291, AntiFearPotionMobEffect> ANTI_FEAR_POTION = REGISTRY.register("anti_fear_potion", AntiFearPotionMobEffect::new);
	public static final DeferredHolder<class_1291, AntiInfectionMobEffect> ANTI_INFECTION = REGISTRY.register("anti_infection", AntiInfectionMobEffect::new);
	public static final DeferredHolder<class_1291, CurseMobEffect> CURSE = REGISTRY.register("curse", CurseMobEffect::new);
	public static final DeferredHolder<class_1291, CursedAuraMobEffect> CURSED_AURA = REGISTRY.register("cursed_aura", CursedAuraMobEffect::new);
	public static final DeferredHolder<class_1291, DashMobEffect> DASH = REGISTRY.register("dash", DashMobEffect::new);
	/** Shock damage every server tick, scaled by the amplifier and the bearer's armour. */
	public static final DeferredHolder<class_1291, class_1291> ELECTRICITY = REGISTRY.register("electricity",
			() -> new ProcedureMobEffect(class_4081.field_18272, 0x66CCFF) {
				@Override
				protected void onTick(class_1309 entity, int amplifier) {
					ElectricityOnEffectActiveEvents.execute(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
				}
			});
	/** Marker of the Abyss fear; the fear handlers check for it, it does nothing by itself. */
	public static final DeferredHolder<class_1291, class_1291> FEAR = REGISTRY.register("fear",
			() -> new ProcedureMobEffect(class_4081.field_18272, 0x1A0D26) {
			});
	/** Burns and damages everything around the bearer every server tick. */
	public static final DeferredHolder<class_1291, class_1291> FIRESTORM = REGISTRY.register("firestorm",
			() -> new ProcedureMobEffect(class_4081.field_18271, 0xFF6600) {
				@Override
				protected void onTick(class_1309 entity, int amplifier) {
					FirestormOnPotionActiveEvents.execute(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
				}
			});
	public static final DeferredHolder<class_1291, FlyingMobEffect> FLYING = REGISTRY.register("flying", FlyingMobEffect::new);
	public static final DeferredHolder<class_1291, FrostPoisonMobEffect> FROST_POISON = REGISTRY.register("frost_poison", FrostPoisonMobEffect::new);
	public static final DeferredHolder<class_1291, FrozenMobEffect> FROZEN = REGISTRY.register("frozen", FrozenMobEffect::new);
	public static final DeferredHolder<class_1291, GhostMobEffect> GHOST = REGISTRY.register("ghost", GhostMobEffect::new);
	public static final DeferredHolder<class_1291, ImmortalMobEffect> IMMORTAL = REGISTRY.register("immortal", ImmortalMobEffect::new);
	public static final DeferredHolder<class_1291, NodePotionMobEffect> NODE_POTION = REGISTRY.register("node_potion", NodePotionMobEffect::new);
	/** The three draughts of alchemy/Draughts; only the ward has an end callback, which empties it. */
	public static final DeferredHolder<class_1291, DraughtMobEffect> SHARED_HEART = REGISTRY.register("shared_heart", () -> new DraughtMobEffect(0xC2185B));
	public static final DeferredHolder<class_1291, DraughtMobEffect> SOMNIUM_WARD = REGISTRY.register("somnium_ward", () -> new DraughtMobEffect(0x7E57C2, Draughts::endWard));
	public static final DeferredHolder<class_1291, DraughtMobEffect> STILLNESS = REGISTRY.register("stillness", () -> new DraughtMobEffect(0x4DB6AC));
	public static final DeferredHolder<class_1291, TantrumMobEffect> TANTRUM = REGISTRY.register("tantrum", TantrumMobEffect::new);
	public static final DeferredHolder<class_1291, TimeStopPotionEffectMobEffect> TIME_STOP_POTION_EFFECT = REGISTRY.register("time_stop_potion_effect",
			TimeStopPotionEffectMobEffect::new);
	public static final DeferredHolder<class_1291, TimeStopPotionIratorMobEffect> TIME_STOP_POTION_IRATOR = REGISTRY.register("time_stop_potion_irator",
			TimeStopPotionIratorMobEffect::new);
	/** Slows the bearer every server tick. */
	public static final DeferredHolder<class_1291, class_1291> WEAK_ELECTRICITY = REGISTRY.register("weak_electricity",
			() -> new ProcedureMobEffect(class_4081.field_18272, 0x99DDFF) {
				@Override
				protected void onTick(class_1309 entity, int amplifier) {
					WeakElectricityOnEffectActiveEvents.execute(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
				}
			});
	public static final DeferredHolder<class_1291, WeightlessMobEffect> WEIGHTLESS = REGISTRY.register("weightless", WeightlessMobEffect::new);
}
