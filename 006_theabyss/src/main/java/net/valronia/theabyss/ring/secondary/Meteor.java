/*
 * Drops a delayed meteor on the aimed spot. cast resolves the spot and a start point high in the
 * sky, broadcasts the fall effect and plays cast sounds. It then queues two server tasks: the
 * falling sounds after FALL_START ticks and impact after IMPACT ticks. impact damages, ignites and
 * throws back every living thing within RADIUS except the caster and those RingMode spares, then
 * plays the crater effects.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.FallGuard;
import net.valronia.theabyss.util.RingMode;

/**
 * Meteor: a meteor falls on the aimed spot.
 *
 * It drops from a point high in the sky, off to one side of the caster's
 * bearing, and the crater burns and throws back everything around it.
 */
public final class Meteor {
	/**
	 * RANGE is the aim reach, RADIUS the blast radius in blocks, and SKY the height of the fall's
	 * start above the spot.
	 */
	public static final double RANGE = 40, RADIUS = 5, SKY = 34;
	/** ticks from the cast burst to the crater */
	public static final int IMPACT = 30, FALL_START = 8;

	private Meteor() {
	}

	public static double damage(double manaTotal) {
		return RingDamage.METEOR.at(manaTotal);
	}

	static boolean cast(class_3222 player, class_1799 stack,
	                    TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_243 point = Aim.spot(level, player, RANGE);
		// horizontal bearing of the caster's aim
		class_243 shadow = player.method_5720().method_18805(1, 0, 1);
		// a near-vertical aim has no ground bearing; fall back to a fixed one
		// rather than normalising zero
		shadow = shadow.method_1027() < 1.0e-4 ? new class_243(0, 0, 1) : shadow.method_1029();
		// Perpendicular to the bearing in the horizontal plane, flipped to a random side, so the
		// meteor comes in from the left or the right.
		class_243 side = new class_243(-shadow.field_1350, 0, shadow.field_1352)
				.method_1021(player.method_59922().method_43056() ? 1 : -1);
		// The start lies 18 blocks past the spot along the bearing, 7 blocks to the side and SKY
		// blocks up. For example, aiming along +z puts it at spot + (7 or −7, 34, 18).
		class_243 sky = point.method_1019(shadow.method_1021(18)).method_1019(side.method_1021(7))
				.method_1031(0, SKY, 0);

		SpellFxMessage.around(level, point, 13,
				List.of(Integer.valueOf(player.method_5628())),
				SpellFxMessage.points(sky, point),
				IMPACT);
		RingVisuals.sound(level, player.method_19538(),
				class_3417.field_14970, 1.2f, 0.55f);
		RingVisuals.sound(level, point,
				class_3417.field_15013, 1.6f, 0.5f);

		// Computed at cast, so the impact uses the ManaDamage the caster had when casting.
		float damage = (float) damage(vars.ManaDamage);
		TheabyssMod.queueServerWork(FALL_START, () -> {
			// the whistle as it drops
			RingVisuals.sound(level, point,
					class_3417.field_14671, 0.6f, 1.8f);
			RingVisuals.sound(level, sky.method_35590(point, 0.5),
					class_3417.field_14702, 3f, 0.5f);
		});
		// The lambda captures the spot, so the crater lands where it was aimed no matter where the
		// caster has moved since.
		TheabyssMod.queueServerWork(IMPACT, () -> impact(level, player, point, damage));
		return true;
	}

	private static void impact(class_3218 level,
	                    class_3222 caster, class_243 at,
	                    float damage) {
		// The box reaches RADIUS sideways but only 3 up and down; the distance check below then
		// drops anything farther than RADIUS from the centre.
		class_238 box = new class_238(at, at)
				.method_1009(RADIUS, 3, RADIUS);
		for (class_1309 t : level.method_8390(class_1309.class, box,
				e -> e.method_5805() && e != caster && !RingMode.spares(caster, e))) {
			double d = t.method_19538().method_1022(at);
			if (d > RADIUS)
				continue;
			// the heart of the crater hurts most, the rim still burns
			float dealt = Math.max(1f, Math.round(damage * (1.0 - 0.5 * d / RADIUS)));
			t.field_6008 = 0;
			t.method_5643(level.method_48963().method_48815(caster, caster), dealt);
			t.method_5639(5.0f);
			// The push points horizontally away from the centre with strength
			// 1.1·(1−d/RADIUS)+0.3: 1.4 at the centre, falling to 0.3 at the rim, always with 0.75
			// up. A target exactly on the centre is lifted but not pushed sideways.
			class_243 out = t.method_19538().method_1020(at).method_18805(1, 0, 1);
			out = out.method_1027() < 1.0e-4 ? new class_243(0, 0, 0)
					: out.method_1029().method_1021(1.1 * (1.0 - d / RADIUS) + 0.3);
			t.method_18800(out.field_1352, 0.75, out.field_1350);
			t.field_6007 = true;
			t.field_6037 = true;
			// thrown into the air: keep the fall from finishing them
			FallGuard.protect(t, 60);
		}
		RingFx.wave(level, at.method_1031(0, 0.1, 0), 11f, 22, 0xFF5A3C);
		RingFx.shader(level, 1, at.method_1031(0, 0.1, 0),
				6f, 14, 0xFFB13B, 1.6f);
		// shake the screens of players nearby
		NightbladeShakeMessage.around(level, at, 32, 1.6f, 0.7f);
		// impact flash for the caster when close enough
		if (caster.method_5707(at) < 40 * 40)
			NightbladeImpactMessage.send(caster, false);
		// The block just under the impact point; unless it is air, its particles are thrown up as
		// debris.
		class_2680 ground = level.method_8320(
				class_2338.method_49637(at.field_1352, at.field_1351 - 0.5, at.field_1350));
		if (!ground.method_26215())
			level.method_14199(new class_2388(
							class_2398.field_11217, ground), at.field_1352, at.field_1351 + 0.3,
					at.field_1350, 90, 1.6, 0.3, 1.6, 0.45);
		level.method_14199(class_2398.field_11239, at.field_1352, at.field_1351 + 0.4, at.field_1350,
				26, 1.4, 0.3, 1.4, 0);
		RingVisuals.sound(level, at, class_3417.field_15152.comp_349(), 3f, 0.6f);
		RingVisuals.sound(level, at, class_3417.field_14803, 2f, 0.7f);
		RingVisuals.sound(level, at, class_3417.field_49924, 2f, 0.6f);
		RingVisuals.sound(level, at, class_3417.field_14576, 1.5f, 0.6f);
	}
}
