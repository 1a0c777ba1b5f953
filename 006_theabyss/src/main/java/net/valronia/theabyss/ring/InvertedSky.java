/*
 * Opens a dome at the aimed spot, lifts living entities inside a cylinder, fires stars at them,
 * then drops them when it closes. cast builds one State and queues one step for every tick from 0
 * to END. State.tick acts only from OPEN to CLOSE and remembers each victim's target height by
 * UUID. At CLOSE, release pushes lifted entities down and clears that map. Each star's damage
 * lands STAR_FLIGHT ticks after its launch.
 */
package net.valronia.theabyss.ring;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.secondary.Aim;
import net.valronia.theabyss.util.RingMode;

public final class InvertedSky {

	public static final double COST = 70.0;
	public static final int COOLDOWN = 700;
	public static final double RANGE = 32.0;
	public static final double RADIUS = 6.0;
	public static final int OPEN = 10;
	public static final int CLOSE = 80;
	/**
	 * END is 92; tick ignores ticks 81 to 92, but END is still queued and passed to the opening
	 * effect message.
	 */
	public static final int END = CLOSE + 12;
	public static final int STAR_EVERY = 4;
	public static final int STAR_FLIGHT = 5;
	public static final double LIFT = 5.0;

	public static final int CYAN = 0x5AF0FF;
	public static final int PALE = 0xE0FFFF;
	public static final int AURORA = 0x6BFFC8;
	public static final int VIOLET = 0xB06BFF;
	public static final int DEEP = 0x1A6E8C;

	private InvertedSky() {
	}

	public static void cast(class_3218 level, class_1309 caster, TheabyssModVariables.PlayerVariables vars) {
		class_243 centre = Aim.spot(level, caster, RANGE);
		// Damage is computed once from ManaDamage here, so later changes to vars do not affect
		// this cast.
		State state = new State(level, caster, centre, (float) RingDamage.SKY_STAR.at(vars.ManaDamage));

		SpellFxMessage.around(level, centre,
				new SpellFxMessage(45, List.of(caster.method_5628()),
						List.of(centre.field_1352, centre.field_1351, centre.field_1350, RADIUS), END));
		RingVisuals.sound(level, centre, class_3417.field_14703, 2.0f, 1.4f); // the firmament splits open
		RingVisuals.sound(level, centre, class_3417.field_44589, 2.5f, 0.6f); // deep toll
		RingVisuals.sound(level, centre, class_3417.field_14716, 0.6f, 1.8f); // alien aurora hum

		// one scheduled step per tick for the whole lifetime of the dome
		for (int t = 0; t <= END; t++) {
			// Copied into a final local because the lambda cannot capture the changing loop
			// variable; this queues 93 steps, the first with delay 0.
			final int tick = t;
			TheabyssMod.queueServerWork(t, () -> state.tick(tick));
		}
	}

	private static final class State {
		private final class_3218 level;
		private final class_1309 caster;
		private final class_243 centre;
		private final float damage;
		/**
		 * Target height per victim, rolled once, so an entity rises toward a fixed height instead
		 * of a new roll each tick.
		 */
		private final Map<UUID, Double> lifted = new HashMap<>();
		private final class_5819 random;

		State(class_3218 level, class_1309 caster, class_243 centre, float damage) {
			this.level = level;
			this.caster = caster;
			this.centre = centre;
			this.damage = damage;
			this.random = class_5819.method_43049(level.method_8409().method_43055());
		}

		void tick(int t) {
			// Checked before the range test because CLOSE lies inside OPEN to CLOSE; returning
			// early stops this tick from lifting victims again right after release.
			if (t == CLOSE) {
				release();
				RingVisuals.sound(level, centre, class_3417.field_19344, 2.0f, 1.3f); // the firmament closes
				RingVisuals.sound(level, centre, class_3417.field_27197, 1.6f, 0.6f);
				return;
			}
			if (t < OPEN || t > CLOSE) {
				return;
			}
			List<class_1309> victims = victims();
			for (class_1309 victim : victims) {
				double top = lifted.computeIfAbsent(victim.method_5667(),
						id -> centre.field_1351 + LIFT + random.method_43058() * 2.0);
				// The phase is offset by entity id times 7 so victims do not bob in step; the
				// amplitude is 0.03.
				double bob = Math.sin((t + victim.method_5628() * 7) * 0.18) * 0.03;
				// Example: with centre.y 64 and a roll of 0.5, top is 70. A victim at y 64 gives
				// 0.72, clamped to 0.35, plus 0.08, so it rises at 0.43. At top the pull is 0,
				// leaving 0.08 plus bob.
				double dy = class_3532.method_15350((top - victim.method_23318()) * 0.12, -0.3, 0.35) + 0.08 + bob;
				class_243 v = victim.method_18798();
				victim.method_18800(v.field_1352 * 0.6, dy, v.field_1350 * 0.6);
				// Reset every tick so height gained while floating is not counted as fall
				// distance.
				victim.method_38785();
				victim.field_6007 = true;
				victim.field_6037 = true;
			}
			// stars
			if (t >= OPEN + 6 && t <= CLOSE - 6 && (t - OPEN) % STAR_EVERY == 0) {
				star(victims);
			}
		}

		private List<class_1309> victims() {
			// Covers y from centre.y - 1 to centre.y + 10. This keeps victims lifted to at most
			// centre.y + 7 inside; the circular cut of radius 6 follows below.
			class_238 box = new class_238(centre, centre)
					.method_1009(RADIUS, 0.0, RADIUS)
					.method_1012(0.0, 11.0, 0.0)
					.method_989(0.0, -1.0, 0.0);
			// RingMode.spares is consulted only while the caster still exists in this level.
			// Otherwise every living entity except the caster is caught.
			boolean owner = !caster.method_31481() && caster.method_37908() == level;
			List<class_1309> out = new ArrayList<>();
			for (class_1309 e : level.method_8390(class_1309.class, box,
					e -> e.method_5805() && e != caster)) {
				if (owner && RingMode.spares(caster, e)) {
					continue;
				}
				double dx = e.method_23317() - centre.field_1352;
				double dz = e.method_23321() - centre.field_1350;
				if (dx * dx + dz * dz <= RADIUS * RADIUS) {
					out.add(e);
				}
			}
			return out;
		}

		private void star(List<class_1309> victims) {
			class_1309 target = victims.isEmpty() ? null : victims.get(random.method_43048(victims.size()));
			double a = random.method_43058() * Math.PI * 2.0;
			// Taking the square root of a uniform roll spreads launch points evenly over the disc,
			// up to 4.2 blocks out.
			double d = Math.sqrt(random.method_43058()) * RADIUS * 0.7;
			class_243 from = centre.method_1031(Math.cos(a) * d, 0.1, Math.sin(a) * d);
			// With no victim, the star flies to a random point 6 to 10 blocks up and at most 1.5
			// aside, and deals no damage.
			class_243 to = target == null
					? from.method_1031((random.method_43058() - 0.5) * 3.0, 6.0 + random.method_43058() * 4.0,
							(random.method_43058() - 0.5) * 3.0)
					: target.method_5829().method_1005();
			SpellFxMessage.around(level, from,
					new SpellFxMessage(46, List.of(), SpellFxMessage.points(from, to), STAR_FLIGHT));
			RingVisuals.sound(level, from, class_3417.field_26979, 1.4f, 1.4f + random.method_43057() * 0.5f);
			if (target == null) {
				return;
			}
			class_1309 aimed = target;
			TheabyssMod.queueServerWork(STAR_FLIGHT, () -> {
				// Re-checked after the flight delay, because the target may have died or changed
				// level in the meantime.
				if (!aimed.method_5805() || aimed.method_37908() != level) {
					return;
				}
				boolean owner = !caster.method_31481() && caster.method_37908() == level;
				// Once the caster is gone, plain magic damage with no attacker is used.
				class_1282 source = owner ? level.method_48963().method_48815(caster, caster)
						: level.method_48963().method_48831();
				// Zeroed just before hurtServer so the cooldown from the last hit does not carry
				// over to this star.
				aimed.field_6008 = 0;
				aimed.method_5643(source, damage);
				RingVisuals.sound(level, aimed.method_19538(), class_3417.field_14917, 1.0f,
						1.6f + random.method_43057() * 0.3f); // cosmic burst lands
			});
		}

		private void release() {
			for (class_1309 victim : victims()) {
				// Only entities that were lifted and are still inside the cylinder get pushed down
				// at -0.25, with horizontal speed cut to 0.3.
				if (!lifted.containsKey(victim.method_5667())) {
					continue;
				}
				class_243 v = victim.method_18798();
				victim.method_18800(v.field_1352 * 0.3, -0.25, v.field_1350 * 0.3);
				victim.field_6007 = true;
				victim.field_6037 = true;
			}
			lifted.clear();
		}
	}
}
