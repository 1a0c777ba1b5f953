/*
 * Fires a burst of hitscan shots spread over several ticks. Each shot traces instantly from the
 * player's eye, then delays its hit by a flight time derived from the distance. A shot raycasts
 * blocks first, searches for entities only up to that wall, and sends one effect message for the
 * bolt. It then queues the impact, which damages the aimed target plus anything within SPLASH and
 * nudges them along the shot.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_3959;
import net.minecraft.class_2680;
import net.minecraft.class_238;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Ráfaga secundaria: ocho disparos, uno cada 3 ticks, en la dirección de la
 * mirada. Cada disparo golpea al primer objetivo en su línea y salpica
 * alrededor del punto de impacto.
 */
public final class MeteorStrike {
	/**
	 * Shots go out at ticks 0, 3, 6 and so on up to 21.
	 */
	public static final int SHOTS = 8;
	public static final int GAP = 3;
	/**
	 * Blocks per tick, used only to turn distance into the delay before impact.
	 */
	public static final double SPEED = 2.6D;
	public static final double RANGE = 48.0D;
	public static final double SPLASH = 1.2D;

	private MeteorStrike() {
	}

	public static double damage(double mana) {
		return RingDamage.METEOR_STRIKE.at(mana);
	}

	static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		float damage = (float) damage(vars.ManaDamage);

		for (int i = 0; i < SHOTS; i++) {
			// A copy for the lambda, used to vary each shot's direction.
			int shot = i;

			TheabyssMod.queueServerWork(i * GAP, () -> {
				// A shot is dropped if the player is gone, dead or has changed level. Later shots
				// still check again on their own.
				if (player.method_31481() || !player.method_5805() || player.method_37908() != level)
					return;

				fire(level, player, damage, shot);
			});
		}

		return true;
	}

	private static void fire(class_3218 level, class_3222 player, float damage, int shot) {
		class_243 eye = player.method_33571();
		class_243 look = player.method_5720();

		// Pequeña desviación por disparo para que la ráfaga se abra un poco.
		double spread = 0.012 * (shot % 3 - 1);
		class_243 dir = look.method_1031(-look.field_1350 * spread, (shot % 2 == 0) ? 0.008 : -0.008, look.field_1352 * spread).method_1029();

		// The visual starts 0.8 blocks ahead of the hand, but the hit is traced from the eye.
		class_243 from = RingVisuals.hand(player).method_1019(dir.method_1021(0.8D));
		class_243 end = eye.method_1019(dir.method_1021(RANGE));
		// Only collision shapes stop the ray; fluids are ignored.
		class_3965 wall = level.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
		class_243 to = wall.method_17783() == class_239.class_240.field_1332 ? wall.method_17784() : end;
		class_238 box = new class_238(eye, to).method_1014(1.0D);
		// The box around the segment is grown by 1, and the squared-distance limit keeps only
		// entities nearer than the wall. Spared entities are filtered here.
		class_3966 hit = class_1675.method_18075(player, eye, to, box, e -> e instanceof class_1309 living && living.method_5805() && e.method_5863() && e != player && !RingMode.spares(player, e), eye.method_1025(to));

		class_1309 target = null;

		// An entity hit replaces the endpoint with the point where the ray met it.
		if (hit != null && hit.method_17782() instanceof class_1309 living) {
			target = living;
			to = hit.method_17784();
		}

		// Debris is shown only when the shot ended on a block with no entity hit.
		boolean block = target == null && wall.method_17783() == class_239.class_240.field_1332;
		// For example, 20 blocks / 2.6 = 7.69, which rounds up to 8 ticks. The minimum is 1 tick.
		int flight = Math.max(1, (int) Math.ceil(from.method_1022(to) / SPEED));

		SpellFxMessage.around(level, from, to, new SpellFxMessage(44, List.of(player.method_5628()), SpellFxMessage.points(from, to), flight));
		RingVisuals.sound(level, from, TheabyssModSounds.SPELL_OF_BLACKSTRIKE_SHOOT.get(), 0.7F, 1.25F + player.method_59922().method_43057() * 0.2F);
		RingVisuals.sound(level, from, class_3417.field_15013, 0.35F, 1.4F + player.method_59922().method_43057() * 0.2F);

		class_1309 aimed = target;
		class_243 point = to;
		// The face normal is used later to step back into the struck block.
		class_243 face = wall.method_17783() == class_239.class_240.field_1332 ? wall.method_17780().method_62675() : class_243.field_1353;

		// The target and point are fixed now; the impact rechecks the target when it lands.
		TheabyssMod.queueServerWork(flight, () -> impact(level, player, aimed, point, face, block, damage, dir));
	}

	private static void impact(class_3218 level, class_3222 player, class_1309 aimed, class_243 at, class_243 face, boolean block, float damage, class_243 dir) {
		boolean alive = !player.method_31481() && player.method_37908() == level;
		class_1282 source = alive ? level.method_48963().method_48815(player, player) : level.method_48963().method_48831();

		// Directo + pequeño salpicado.
		List<class_1309> victims = new ArrayList<>();

		// The aimed target still counts only if it is alive, in the same level and within 4 blocks
		// of the recorded point, since it may have moved during the flight.
		if (aimed != null && aimed.method_5805() && aimed.method_37908() == level && aimed.method_19538().method_1022(at) < 4.0D)
			victims.add(aimed);

		// The splash is a cube of ±1.2 around the point. The contains check keeps the aimed target
		// from being hit twice.
		for (class_1297 e : level.method_8333((class_1297) null, new class_238(at, at).method_1014(SPLASH), e -> e instanceof class_1309 && e.method_5805() && e != player))
			if (!victims.contains((class_1309) e) && (!alive || !RingMode.spares(player, (class_1309) e)))
				victims.add((class_1309) e);

		for (class_1309 victim : victims) {
			if (!victim.method_5805())
				continue;

			// i-frames a cero: cada disparo de la ráfaga pega.
			victim.field_6008 = 0;
			victim.method_5643(source, damage);

			// Un leve empujón para sentirlo.
			class_243 push = dir.method_18805(1.0D, 0.0D, 1.0D);

			// The push adds 0.25 horizontally along the shot and 0.08 up to the current velocity,
			// rather than replacing it.
			push = push.method_1027() < 0.0001D ? class_243.field_1353 : push.method_1029().method_1021(0.25D);
			victim.method_5762(push.field_1352, 0.08D, push.field_1350);
			victim.field_6007 = true;
		}

		if (block) {
			// Stepping 0.1 against the face normal picks the struck block, not the air in front of
			// it.
			class_2680 state = level.method_8320(class_2338.method_49638(at.method_1020(face.method_1021(0.1D))));

			if (!state.method_26215())
				level.method_14199(new class_2388(class_2398.field_11217, state), at.field_1352, at.field_1351, at.field_1350, 10, 0.2D, 0.2D, 0.2D, 0.15D);
		}

		RingVisuals.sound(level, at, TheabyssModSounds.SPELL_OF_BLACKSTRIKE_HIT.get(), 0.6F, 1.3F + level.method_8409().method_43057() * 0.2F);
		RingVisuals.sound(level, at, class_3417.field_26980, 0.8F, 0.7F + level.method_8409().method_43057() * 0.2F);
	}
}
