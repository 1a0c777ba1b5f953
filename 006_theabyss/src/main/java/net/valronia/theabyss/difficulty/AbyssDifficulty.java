/*
 * Scales the health and outgoing damage of hostile mobs that belong to the dimension, and randomly
 * thins some of their spawns, all from config percentages. The spawn, join and damage handlers
 * each run on their own event. They share only the applies check, which decides whether an entity
 * is covered, and the HEALTH modifier id. A value of 100 leaves the matching behaviour unchanged.
 */
package net.valronia.theabyss.difficulty;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1569;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.entity.PlayerBodyEntity;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.living.FinalizeSpawnEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;

/**
 * Optional config-driven balance for the dimension's own hostile mobs:
 * health and damage percentages, and the percentage of natural and chunk-
 * generation spawns that are kept (separately for mini-bosses).
 */
@EventBusSubscriber(modid = "theabyss")
public final class AbyssDifficulty {
	/**
	 * The fixed id lets onJoin remove the modifier from an earlier join before it adds a new one,
	 * so joining a level again never stacks the scaling.
	 */
	private static final class_2960 HEALTH = class_2960.method_60655("theabyss", "config_mob_health");

	/** Registry paths of the dimension's mini-bosses. */
	private static final Set<String> MINI_BOSSES = Set.of("the_roka", "elder", "crystal_golem");

	private AbyssDifficulty() {
	}

	/** True for hostile mobs of this mod or any hostile mob inside the mod's dimensions. */
	public static boolean applies(class_1297 entity) {
		// The entity must be both a class_1308 and a class_1569, and PlayerBodyEntity is always
		// excluded, even inside the dimension.
		if (!(entity instanceof class_1308) || !(entity instanceof class_1569) || entity instanceof PlayerBodyEntity)
			return false;
		// Either test is enough: the entity type's namespace is theabyss, or the namespace of the
		// level's dimension key is.
		return "theabyss".equals(class_7923.field_41177.method_10221(entity.method_5864()).method_12836())
				|| "theabyss".equals(entity.method_37908().method_27983().method_29177().method_12836());
	}

	private static boolean miniBoss(class_1297 entity) {
		class_2960 key = class_7923.field_41177.method_10221(entity.method_5864());
		// Both the namespace and the path must match, so an entity from another namespace with a
		// path such as elder is not treated as a mini-boss.
		return "theabyss".equals(key.method_12836()) && MINI_BOSSES.contains(key.method_12832());
	}

	@SubscribeEvent
	public static void onSpawn(FinalizeSpawnEvent event) {
		class_3730 reason = event.getSpawnType();
		// Only these two spawn types are thinned, and every other spawn reason returns here
		// untouched.
		if (reason != class_3730.field_16459 && reason != class_3730.field_16472)
			return;
		class_1308 mob = event.getEntity();
		if (!applies(mob))
			return;
		// Mini-bosses and ordinary mobs read separate config rates.
		int rate = miniBoss(mob) ? ConfigConfiguration.MINI_BOSS_SPAWN_RATE.get() : ConfigConfiguration.MOB_SPAWN_RATE.get();
		if (rate >= 100)
			return;
		// The roll falls in 0..99 and the spawn is cancelled when the roll is at least the rate.
		// With a rate of 30, rolls 0–29 keep the mob, which is 30%. A rate of 0 or less cancels
		// every spawn.
		if (mob.method_59922().method_43048(100) >= rate)
			event.setSpawnCancelled(true);
	}

	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent event) {
		// Client-side levels are skipped.
		if (event.getLevel().method_8608() || !(event.getEntity() instanceof class_1308 mob) || !applies(mob))
			return;
		class_1324 maxHealth = mob.method_5996(class_5134.field_23716);
		if (maxHealth == null)
			return;
		// Records whether the mob is at full health before the maximum changes, with a 0.01
		// tolerance for float error.
		boolean full = mob.method_6032() >= mob.method_6063() - 0.01F;
		maxHealth.method_6200(HEALTH);
		int percent = ConfigConfiguration.MOB_HEALTH.get();
		// The modifier amount is percent/100 − 1, so 150 gives +0.5 and 50 gives −0.5.
		if (percent != 100)
			maxHealth.method_26835(new class_1322(HEALTH, percent / 100.0 - 1.0, class_1322.class_1323.field_6331));
		// A mob that was full is refilled to the new maximum. Any mob left above a lowered maximum
		// is clamped down to it.
		if (full || mob.method_6032() > mob.method_6063())
			mob.method_6033(mob.method_6063());
	}

	@SubscribeEvent
	public static void onDamage(LivingIncomingDamageEvent event) {
		int percent = ConfigConfiguration.MOB_DAMAGE.get();
		if (percent == 100)
			return;
		class_1297 source = event.getSource().method_5529();
		// The source entity must be present, must not be the victim itself and must pass applies,
		// so only hits dealt by covered mobs are scaled.
		if (source == null || source == event.getEntity() || !applies(source))
			return;
		// The amount is multiplied by percent before dividing, as floats. A 6-point hit at 50
		// becomes 6 × 50 / 100 = 3.0.
		event.setAmount(event.getAmount() * percent / 100.0F);
	}
}
