/*
 * Keeps per-player state in two weak maps: SYNCED holds the last values sent to each client, and
 * BOOSTED_UNTIL holds boost deadlines. onPlayerTick changes Infected and Freeze in place, drives
 * Overgrowth and always finishes in sync. boost may be called at any time; infectRate reads and
 * expires it lazily.
 */
package net.valronia.theabyss.events;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.minecraft.class_9334;
import net.valronia.theabyss.infection.Overgrowth;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;

/**
 * Drives the two abyss effects off {@code PlayerVariables}, every tick:
 *
 * <ul>
 *   <li>{@code Infected}: builds inside the abyss dimension and drains outside it.
 *       While above 95% the {@link Overgrowth} runs for the player.</li>
 *   <li>{@code Freeze}: builds in the frost world and drains outside it. While
 *       above 95% it randomly deals freeze damage.</li>
 * </ul>
 *
 * Creative and spectator players are left alone and their overgrowth is cleared.
 * Changes are pushed to the client only when they jumped far enough, crossed the
 * threshold, or on a fixed tick interval.
 */
@EventBusSubscriber(modid = "theabyss")
public final class InfectHandlerEvents {
	/**
	 * These keys are compared with equals against the player's current dimension key each tick, so
	 * the ids must match the registered dimension names exactly.
	 */
	private static final class_5321<class_1937> THE_ABYSS = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60654("theabyss:the_abyss"));
	private static final class_5321<class_1937> FROST_WORLD = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60654("theabyss:frost_world"));

	/** Infect gained per tick inside the abyss. */
	private static final double INFECT_RATE = 0.000075;
	/** Freeze gained per tick in the frost world. */
	private static final double FREEZE_RATE = 0.00005;
	/** Drained per tick outside the matching dimension. */
	private static final double RECOVERY = 0.005;
	/** At or below this a value counts as drained and stops decreasing. */
	private static final double EMPTY = 0.0001;

	/** Above this the overgrowth runs and freeze deals damage. */
	private static final double THRESHOLD = 0.95;

	/** Any change bigger than this in one step forces a sync on the spot. */
	private static final double SYNC_STEP = 0.01;
	/**
	 * This is the fallback sync cadence: small drifts go out when the player's field_6012 count is
	 * a multiple of 20. At the base infect rate, reaching THRESHOLD from zero takes 0.95 /
	 * 0.000075 ≈ 12,667 ticks. Recovery empties a full value in about 200 ticks.
	 */
	private static final int SYNC_INTERVAL = 20;

	/** What the client last heard, per player, NaN meaning "never". Weak, so logouts GC. */
	private static final Map<class_3222, double[]> SYNCED = new WeakHashMap<>();

	/** How much faster infection builds while boosted. */
	private static final double BOOST_FACTOR = 4.0;

	/**
	 * Player -> game time at which the boost stops applying.
	 * Weak-keyed so a player who drops offline doesn't pin an entry forever.
	 */
	private static final Map<class_3222, Long> BOOSTED_UNTIL = new WeakHashMap<>();

	private InfectHandlerEvents() {}

	/** Enhance infect gain for {@code ticks} ticks. Calling again resets the deadline. */
	public static void boost(class_3222 player, int ticks) {
		// The deadline is inclusive. For example, boost(p, 100) at game time 1000 gives the
		// boosted rate through time 1100, which is 101 ticks.
		BOOSTED_UNTIL.put(player, player.method_37908().method_8510() + ticks);
	}

	private static double infectRate(class_3222 player) {
		Long until = BOOSTED_UNTIL.get(player);
		if (until == null)
			return INFECT_RATE;
		// Expired entries are removed only here, on the first lookup past the deadline.
		if (player.method_37908().method_8510() > until) {
			BOOSTED_UNTIL.remove(player);
			return INFECT_RATE;
		}
		// 0.000075 × 4 = 0.0003 per tick, so the threshold arrives after about 3,167 ticks instead
		// of 12,667.
		return INFECT_RATE * BOOST_FACTOR;
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
		if (player.method_7337() || player.method_7325()) {
			// Creative/spectator means immunity, but a half-finished infection
			// shouldn't survive it.
			Overgrowth.clear(player);
		} else {
			class_5321<class_1937> dimension = player.method_37908().method_27983();
			// --- Infect ---
			if (dimension.equals(THE_ABYSS)) {
				// The < 1 check stops gain but doesn't clamp, so a value can end one step above 1.
				// Drain can likewise pass below zero from just above EMPTY: 0.003 becomes -0.002
				// and then stops.
				if (vars.Infected < 1)
					vars.Infected += infectRate(player);
			} else if (vars.Infected > EMPTY)
				vars.Infected -= RECOVERY;

			// --- Overgrowth only once you're past the threshold ---
			if (vars.Infected > THRESHOLD)
				Overgrowth.tick(player);
			else
				Overgrowth.clear(player);

			// --- Freeze ---
			if (dimension.equals(FROST_WORLD)) {
				if (vars.Freeze < 1)
					vars.Freeze += FREEZE_RATE;
			} else if (vars.Freeze > EMPTY)
				vars.Freeze -= RECOVERY;
			// 5% chance per tick to take a point of freeze damage.
			if (vars.Freeze > THRESHOLD && player.method_59922().method_43057() < 0.05F) {
				player.method_5643(namedGenericDamage(player, "death.attack.freeze"), 1.0F);
			}
		}
		// This runs for creative and spectator players too, so they still get a first sync.
		// Unchanged values return early inside sync.
		sync(player, vars);
	}

	/**
	 * Pushes the updated values to the client when they changed and either jumped
	 * by at least {@link #SYNC_STEP}, crossed the threshold, or the tick interval hit.
	 */
	private static void sync(class_3222 player, TheabyssModVariables.PlayerVariables vars) {
		// NaN entries make the first call count as changed. Because |x − NaN| < SYNC_STEP is
		// false, it also counts as a big step, so it syncs at once.
		double[] last = SYNCED.computeIfAbsent(player, any -> new double[]{Double.NaN, Double.NaN});
		boolean changed = vars.Infected != last[0] || vars.Freeze != last[1];
		if (!changed)
			return;

		// last only moves when a sync goes out, so small steps add up. Drain at 0.005 per tick
		// reaches the 0.01 step after two ticks, while gain usually waits for the interval.
		boolean bigStep = !(Math.abs(vars.Infected - last[0]) < SYNC_STEP)
				|| !(Math.abs(vars.Freeze - last[1]) < SYNC_STEP);
		// A NaN never compares above THRESHOLD, so it counts as below.
		boolean crossed = (vars.Infected > THRESHOLD) != (last[0] > THRESHOLD)
				|| (vars.Freeze > THRESHOLD) != (last[1] > THRESHOLD);

		if (bigStep || crossed || player.field_6012 % SYNC_INTERVAL == 0) {
			last[0] = vars.Infected;
			last[1] = vars.Freeze;
			vars.syncPlayerVariables(player);
		}
	}

	/**
	 * Generic damage with a custom death message: {@code translateKey},
	 * optionally {@code .player} with the killer or {@code .item} with a named weapon.
	 */
	private static class_1282 namedGenericDamage(class_1309 entity, String translateKey) {
		return new class_1282(entity.method_37908().method_30349()
				.method_46762(class_7924.field_42534).method_46747(class_8111.field_42348)) {

			@Override
			public class_2561 method_5506(class_1309 toKill) {
				// The name comes from method_5529 when present; method_5526 is used only when
				// method_5529 is null.
				if (this.method_5529() != null || this.method_5526() != null) {
					class_2561 killer = this.method_5529() == null
							? this.method_5526().method_5476()
							: this.method_5529().method_5476();
					class_1799 held = this.method_5529() instanceof class_1309 living
							? living.method_6047()
							: class_1799.field_8037;
					// An empty held stack, or one lacking the field_49631 component, uses the
					// plain key. Otherwise the .item key also receives the stack's method_7954
					// text.
					if (held.method_7960() || !held.method_57826(class_9334.field_49631))
						return class_2561.method_43469(translateKey, toKill.method_5476(), killer);
					return class_2561.method_43469(translateKey + ".item", toKill.method_5476(), killer, held.method_7954());
				} else if (toKill.method_6124() != null)
					return class_2561.method_43469(translateKey + ".player", toKill.method_5476(),
							toKill.method_6124().method_5476());
				return class_2561.method_43469(translateKey, toKill.method_5476());
			}
		};
	}
}
