/*
 * Runs a timed cage spell at the aimed point. One effect message drives the client visuals. Then
 * one server task is queued per tick from tick 10 to 159, all sharing the caster, center, damage
 * and a map of last hit ticks. Each task sorts nearby living entities by horizontal distance.
 * Entities in the wall band are pushed inward and damaged at most once per HIT_GAP ticks, while
 * those inside the ring are slowed.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Secundario de aurora: levanta durante 8 s una jaula cilíndrica de radio 5
 * en el punto apuntado (hasta 24 bloques). Quien toca el muro recibe daño y
 * es empujado hacia adentro; quien queda adentro se ralentiza.
 */
public final class AuroraCage {
	public static final double RANGE = 24.0D;
	public static final double RADIUS = 5.0D;
	public static final double HEIGHT = 5.0D;
	/**
	 * 160 ticks is 8 seconds. RISE is both the delay before the cage acts and the period of the
	 * slowness refresh.
	 */
	public static final int LIFE = 160;
	public static final int RISE = 10;

	/** Ticks mínimos entre dos golpes del muro al mismo objetivo. */
	public static final int HIT_GAP = 10;

	/**
	 * The half-thickness of the wall band on each side of RADIUS.
	 */
	public static final double WALL = 0.9D;

	private AuroraCage() {
	}

	public static double damage(double mana) {
		return RingDamage.AURORA_CAGE.at(mana);
	}

	/**
	 * Always returns true.
	 */
	static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_243 at = Aim.spot(level, player, RANGE);
		float hit = (float) damage(vars.ManaDamage);

		SpellFxMessage.around(level, at, new SpellFxMessage(47, List.of(player.method_5628()), List.of(at.field_1352, at.field_1351, at.field_1350, RADIUS, HEIGHT), LIFE));
		RingVisuals.sound(level, at, class_3417.field_19345, 1.6F, 1.5F);
		RingVisuals.sound(level, at, class_3417.field_44589, 2.0F, 1.2F);

		// La jaula actúa desde que termina de alzarse hasta el final de su vida.
		Map<UUID, Long> last = new HashMap<>();

		// Queues 150 separate tasks. The one map, captured by all of them, is what lets the hit
		// gap span ticks, and it keeps an entry per struck entity until the cage ends.
		for (int t = RISE; t < LIFE; t++) {
			// A copy is needed because the loop variable cannot be captured by the lambda.
			int tick = t;

			TheabyssMod.queueServerWork(t, () -> tick(level, player, at, hit, last, tick));
		}

		TheabyssMod.queueServerWork(LIFE, () -> RingVisuals.sound(level, at, class_3417.field_19344, 1.4F, 1.6F));

		return true;
	}

	private static void tick(class_3218 level, class_3222 caster, class_243 at, float hit, Map<UUID, Long> last, int t) {
		// If the caster is gone, the damage becomes ownerless and nobody is spared.
		boolean alive = !caster.method_31481() && caster.method_37908() == level;

		// Barrido acotado: RADIUS+2 en horizontal, desde un bloque bajo el
		// piso hasta HEIGHT por encima.
		class_238 box = new class_238(at, at).method_1009(RADIUS + 2.0D, 0.0D, RADIUS + 2.0D)
				.method_1012(0.0D, HEIGHT + 1.0D, 0.0D)
				.method_989(0.0D, -1.0D, 0.0D);

		// Primero se clasifica a todos y después se actúa sobre cada grupo.
		List<class_1309> inside = new ArrayList<>();
		List<class_1309> touching = new ArrayList<>();

		for (class_1309 target : level.method_8390(class_1309.class, box, e -> e.method_5805() && e != caster)) {
			if (alive && RingMode.spares(caster, target))
				continue;

			// Only horizontal distance counts. An entity at 4.5 is in the wall band, not inside;
			// the inside group covers 0 to below 4.1.
			double dx = target.method_23317() - at.field_1352;
			double dz = target.method_23321() - at.field_1350;
			double d = Math.sqrt(dx * dx + dz * dz);

			// La franja del muro (4.1..5.9) golpea y empuja.
			if (d <= RADIUS + WALL && d >= RADIUS - WALL)
				touching.add(target);
			else if (d < RADIUS)
				inside.add(target);
		}

		for (class_1309 target : inside) {
			// Enjaulado = lento.
			if (t % RISE == 0)
				target.method_6092(new class_1293(class_1294.field_5909, RISE + 20, 2, false, false));
		}

		class_1282 source = alive ? level.method_48963().method_48815(caster, caster) : level.method_48963().method_48831();

		for (class_1309 target : touching) {
			if (!target.method_5805())
				continue;

			// Choca contra el muro: sale despedido hacia el centro.
			class_243 back = at.method_1020(target.method_19538()).method_18805(1.0D, 0.0D, 1.0D);

			// An entity exactly at the center gets only the lift.
			back = back.method_1027() < 1.0e-4D ? class_243.field_1353 : back.method_1029().method_1021(0.7D);
			// The push is applied every tick the entity touches the wall, even when its damage is
			// still on gap.
			target.method_18800(back.field_1352, 0.25D, back.field_1350);
			target.field_6007 = true;
			target.field_6037 = true;

			Long lastHit = last.get(target.method_5667());
			// For example, a hit at tick 20 blocks further damage until tick 30.
			if (lastHit != null && t - lastHit < HIT_GAP)
				continue;

			last.put(target.method_5667(), (long) t);
			// i-frames a cero para que el golpe del muro no se pierda.
			target.field_6008 = 0;
			target.method_5643(source, hit);
			RingVisuals.sound(level, target.method_19538(), class_3417.field_26980, 1.0F, 1.6F);
		}
	}
}
