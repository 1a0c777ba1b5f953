/*
 * Lets a player swap places with their silent echo and later come home. cast checks the echo, the
 * body's state, the cooldown and the range, and only then charges the ring. enter records a
 * Session, force-loads the body's chunk, saves the body's spot in persistent player data and swaps
 * the positions. While the mind is away, the tick guard and the damage handlers watch the
 * dimension, the distance, whether the vessel survives and whether a hit would be lethal, and they
 * defer returns by one server tick through PENDING. Every return ends in leave or onDeath, which
 * remove the session and release the chunk; leave also starts the cooldown in READY.
 */
package net.valronia.theabyss.ring.echo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.astral.AstralData;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.entity.SilentEchoEntity;
import net.valronia.theabyss.network.EchoVisionMessage;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDamageEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.server.ServerStoppingEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.possession.PossessionManager;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.util.AbyssTeleport;

import org.jspecify.annotations.Nullable;

/**
 * ECHO VISION — seeing through the silent echo.
 *
 * <p>While the echo stands within range of the body, casting swaps the player
 * into the echo's place; the echo becomes a vessel standing where the body was.
 * Anything that hits the vessel cancels the hit and brings the mind home, where
 * the damage is applied. If the echo's form would be struck down, the damage is
 * dropped and the mind falls home instead. A voluntary return swaps the echo back
 * out; every other return dissolves it.</p>
 *
 * <p>The body's chunk is force-loaded while the mind is away, and the body's
 * position and health are persisted so a login after an interrupted session
 * puts the player back.</p>
 */
@EventBusSubscriber(modid = "theabyss")
public final class EchoVision {
	/**
	 * Mana charged once per entry; returning costs nothing.
	 */
	public static final double COST = 20.0;
	/**
	 * Base cooldown in game ticks, scaled by the player's ManaCooldown factor in leave.
	 */
	public static final int COOLDOWN = 200;
	/**
	 * Key of the compound saved in persistent player data; its presence at login means a session
	 * was cut short.
	 */
	private static final String KEY = "theabyss_echo_vision";

	/** Everything needed to put the player back where they stood. */
	private record Session(UUID echo, class_5321<class_1937> dimension, class_243 body, float yaw, double range,
			float realHealth, Runnable release) {
	}

	/**
	 * Active sessions keyed by player id; a present entry is what active() reports.
	 */
	private static final Map<UUID, Session> SESSIONS = new HashMap<>();
	/**
	 * Game time at which each player may cast again; cleared on logout, so the cooldown does not
	 * survive a relog.
	 */
	private static final Map<UUID, Long> READY = new HashMap<>();
	/** Players whose return has been deferred to the next server tick. */
	private static final Set<UUID> PENDING = new HashSet<>();

	/** Why the mind came home, with the message shown for it. */
	public enum Reason {
		/**
		 * Several reasons share one message key; LOGOUT has an empty message, so leave shows
		 * nothing for it.
		 */
		VOLUNTARY("ring.theabyss.echo.returned"),
		DISMISSED("ring.theabyss.echo.dismissed"),
		TOO_FAR("ring.theabyss.echo.too_far_faded"),
		ECHO_FELL("ring.theabyss.echo.fell"),
		BODY_HIT("ring.theabyss.echo.body_hit"),
		VESSEL_LOST("ring.theabyss.echo.fell"),
		WORLD("ring.theabyss.echo.fell"),
		LOGOUT("");

		final String message;

		Reason(String message) {
			this.message = message;
		}
	}

	private EchoVision() {
	}

	/**
	 * Level 3 or higher gives 128, 2 gives 64, 1 gives 32, and anything lower, including 0 or
	 * negative, gives 16.
	 */
	public static double range(int usageLevel) {
		return usageLevel >= 3 ? 128 : usageLevel == 2 ? 64 : usageLevel == 1 ? 32 : 16;
	}

	public static double range(TheabyssModVariables.PlayerVariables vars) {
		return range(SomniumUpgrades.level(vars, SomniumUpgrades.Kind.USAGE));
	}

	public static boolean active(class_3222 player) {
		return SESSIONS.containsKey(player.method_5667());
	}

	/** True when the echo in question is the body this player is occupying. */
	public static boolean isVessel(class_3222 player, SilentEchoEntity echo) {
		// Compares against the echo id stored at entry, so any other echo of the same player is
		// not the vessel.
		var session = SESSIONS.get(player.method_5667());
		return session != null && session.echo().equals(echo.method_5667());
	}

	/**
	 * Enter or return. Casting while away brings the mind home free of charge;
	 * casting with no echo to take is a free miss.
	 */
	public static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
		// A second cast while away is the voluntary return and always reports success without
		// charging.
		if (active(player)) {
			leave(player, Reason.VOLUNTARY, null, 0.0F);
			return true;
		}
		var echo = SilentEchoes.echoOf(player);
		if (echo == null) {
			player.method_7353(class_2561.method_43471("ring.theabyss.echo.no_echo"), true);
			return false;
		}
		// The body must be free to lend out: not riding, spectating or asleep.
		if (player.method_6113() || player.method_7325() || player.method_5765() || PossessionManager.isPossessing(player)
				|| AstralData.isAstral(player) || echo.method_37908() != player.method_37908()) {
			player.method_7353(class_2561.method_43471("ring.theabyss.echo.cannot"), true);
			return false;
		}
		// Cooldown is measured against the current level's game time, while leave stored it from
		// the body level's time.
		long now = player.method_37908().method_8510();
		Long ready = READY.get(player.method_5667());
		if (ready != null && now < ready) {
			// The remaining ticks are divided by 20 and rounded up, e.g. 30 ticks left shows 2.
			player.method_7353(class_2561.method_43469("ring.theabyss.secondary.cooldown",
					class_2561.method_43471("tooltip.theabyss.ring_of_silent_echoes.secondary.ability"),
					(int) Math.ceil((ready - now) / 20.0)), true);
			return false;
		}
		double range = range(vars);
		// Distance is checked against the same upgrade-based range that the tick guard later
		// enforces, e.g. 40 blocks fails at level 1 (range 32).
		if (echo.method_5739(player) > range) {
			player.method_7353(class_2561.method_43469("ring.theabyss.echo.too_far", (int) range), true);
			return false;
		}
		// Casting is the action — every failure above was free.
		RingCast cast = RingCast.start(player.method_37908(), player, ring, COST, player.method_33571());
		// A null cast ends here before any state is touched, so nothing needs undoing.
		if (cast == null)
			return false;
		// The swap happens before durability and mana are charged, so the charge applies only once
		// entry has run.
		enter(player, echo, range);
		cast.durability(ring.method_7909(), 1).charge(COST);
		return true;
	}

	private static void enter(class_3222 player, SilentEchoEntity echo, double range) {
		// Every body and echo value is read before the teleport below, because the teleport
		// overwrites the player's position and facing.
		class_3218 level = player.method_51469();
		class_243 body = player.method_19538();
		float yaw = player.method_36454();
		float pitch = player.method_36455();
		float headYaw = player.method_5791();
		class_243 fromEye = player.method_33571();
		class_243 echoAt = echo.method_19538();
		float echoYaw = echo.method_5791();
		float realHealth = player.method_6032();
		// Floored at 1 so the player is never set to zero health when taking the echo's form.
		float echoHealth = Math.max(1.0F, echo.method_6032());

		// The session is stored before teleporting, and hold() force-loads the body's chunk now so
		// the vessel stays loaded while the mind is elsewhere.
		SESSIONS.put(player.method_5667(), new Session(echo.method_5667(), level.method_27983(), body, yaw, range,
				realHealth, hold(level, body)));
		// Persisted so the next login can bring the mind home if the session is cut short.
		class_2487 saved = new class_2487();
		saved.method_10582("dim", level.method_27983().method_29177().toString());
		saved.method_10549("x", body.field_1352);
		saved.method_10549("y", body.field_1351);
		saved.method_10549("z", body.field_1350);
		saved.method_10548("yaw", yaw);
		saved.method_10548("health", realHealth);
		PersistentData.get(player).method_10566(KEY, saved);

		// The echo takes the body's place, position and real health while the player moves to
		// where the echo stood.
		echo.becomeVessel(body, yaw, headYaw, realHealth);
		// Sent with the eye position from before the teleport.
		EchoVisionMessage.send(player, true, fromEye, yaw, pitch, body, (float) range);
		AbyssTeleport.level(player, level, echoAt.field_1352, echoAt.field_1351, echoAt.field_1350, echoYaw, pitch);
		// The player now carries the echo's health, capped at their own maximum; the real health
		// lives in the session.
		player.method_6033(Math.min(echoHealth, player.method_6063()));
		player.method_38785();
		SpellFxMessage.around(level, body, echoAt,
				new SpellFxMessage(32, List.of(), List.of(body.field_1352, body.field_1351 + 1.2, body.field_1350,
						echoAt.field_1352, echoAt.field_1351 + 1.2, echoAt.field_1350), 16));
		RingVisuals.sound(level, body, class_3417.field_14941, 0.7F, 0.6F);
		RingVisuals.sound(level, echoAt, class_3417.field_14738, 0.5F, 1.2F);
		player.method_7353(class_2561.method_43469("ring.theabyss.echo.vision", (int) range), true);
	}

	/** Come home. Only a voluntary return keeps the echo; otherwise it dissolves. */
	public static void leave(class_3222 player, Reason reason, @Nullable class_1282 hit, float hitAmount) {
		// The session is removed first, so a repeated call, or a damage event fired during this
		// return, finds nothing and returns early.
		var session = SESSIONS.remove(player.method_5667());
		PENDING.remove(player.method_5667());
		if (session == null)
			return;
		// Clearing the saved compound stops the next login from teleporting the player again.
		PersistentData.get(player).method_10551(KEY);
		session.release().run();

		MinecraftServer server = player.method_37908().method_8503();
		class_3218 bodyLevel = server.method_3847(session.dimension());
		// Falls back to the player's current level if the saved dimension can no longer be found.
		if (bodyLevel == null)
			bodyLevel = player.method_51469();
		// A missing or removed entity counts as no vessel; the body position then falls back to
		// where the session began.
		SilentEchoEntity vessel = bodyLevel.method_14190(session.echo()) instanceof SilentEchoEntity v && !v.method_31481()
				? v : null;

		// Where the body stands now — the vessel may have moved since the swap.
		class_243 body = vessel != null ? vessel.method_19538() : session.body();
		float bodyYaw = vessel != null ? vessel.method_36454() : session.yaw();
		class_243 echoAt = player.method_19538();
		float echoYaw = player.method_36454();
		float echoHealth = player.method_6032();
		// Voluntary return over an intact vessel in the same world is the
		// seamless swap; anything else dissolves the echo.
		boolean keep = reason == Reason.VOLUNTARY && vessel != null && player.method_5805()
				&& player.method_37908() == bodyLevel;

		EchoVisionMessage.send(player, false, player.method_33571(), player.method_36454(), player.method_36455(), body,
				(float) session.range());
		AbyssTeleport.level(player, bodyLevel, body.field_1352, body.field_1351, body.field_1350, bodyYaw,
				player.method_36455());
		// Restores the real health stored at entry, clamped to at least 1 and at most the current
		// maximum, e.g. 18 of 20 stays 18 and 0.5 becomes 1.
		player.method_6033(Math.max(1.0F, Math.min(session.realHealth(), player.method_6063())));
		player.method_38785();
		player.method_5646();

		if (vessel != null) {
			if (keep) {
				vessel.leaveVessel(echoAt, echoYaw, echoHealth);
				SpellFxMessage.around(bodyLevel, body, echoAt,
						new SpellFxMessage(32, List.of(), List.of(echoAt.field_1352, echoAt.field_1351 + 1.2,
								echoAt.field_1350, body.field_1352, body.field_1351 + 1.2, body.field_1350), 16));
				RingVisuals.sound(bodyLevel, body, class_3417.field_14941, 0.7F, 0.9F);
			} else {
				// The dissolve effect plays where the mind stood if it is in the same world,
				// otherwise at the vessel.
				SilentEchoes.dissolve(vessel, player.method_37908() == bodyLevel ? echoAt : vessel.method_19538());
			}
		}

		// The cooldown is scaled by the player's mana cooldown factor and counts
		// from the mind's return.
		double factor = TheabyssModVariables.getPlayerVariables(player).ManaCooldown;
		// For example, at body-level time 1000 with factor 0.5 the player may cast again at 1100.
		READY.put(player.method_5667(), bodyLevel.method_8510() + (long) (COOLDOWN * factor));
		if (!reason.message.isEmpty())
			player.method_7353(class_2561.method_43471(reason.message), true);
		// Applied last, once the session is gone, so any re-entry finds nothing
		// left to undo.
		if (hit != null && hitAmount > 0.0F)
			player.method_5643(hit, hitAmount);
	}

	/** Called as an echo dissolves: if it was the one tethering the mind. */
	static void vesselGone(class_3222 player, SilentEchoEntity echo) {
		// Only the echo recorded in the session triggers a return; other echoes dissolving are
		// ignored.
		if (isVessel(player, echo))
			leave(player, Reason.VESSEL_LOST, null, 0.0F);
	}

	/**
	 * Keeps the body's chunk force-loaded for the duration of a swap. A chunk
	 * that is already force-loaded is left alone and gets a no-op release.
	 */
	private static Runnable hold(class_3218 level, class_243 at) {
		var chunk = new class_1923(class_2338.method_49638(at));
		// A chunk already force-loaded gets a no-op release, so ending the session never unloads a
		// chunk it did not force.
		if (level.method_17984().contains(chunk.method_8324()))
			return () -> {
			};
		level.method_17988(chunk.field_9181, chunk.field_9180, true);
		return () -> level.method_17988(chunk.field_9181, chunk.field_9180, false);
	}

	private static void later(class_3222 player, Reason reason, @Nullable class_1282 hit, float amount) {
		// Only the first deferred return per player is scheduled; further hits in the same tick
		// are dropped with their amounts.
		if (!PENDING.add(player.method_5667()))
			return;
		UUID id = player.method_5667();
		MinecraftServer server = player.method_37908().method_8503();
		// The return runs one tick later and looks the player up again by id, since the old player
		// object may no longer be current.
		TheabyssMod.queueServerWork(1, () -> {
			var now = server.method_3760().method_14602(id);
			if (now != null)
				leave(now, reason, hit, amount);
			else
				PENDING.remove(id); // logged out in the meantime
		});
	}

	// ===== Guards =====

	/** The mind following the echo: dimension, distance, and the vessel surviving at all. */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		var session = SESSIONS.get(player.method_5667());
		// Skipped while a deferred return is waiting, so the guard does not start a second return
		// in the same window.
		if (session == null || PENDING.contains(player.method_5667()))
			return;
		// The dimension is checked first, so the vessel lookup below always runs in the session's
		// own world.
		if (player.method_37908().method_27983() != session.dimension()) {
			// Changed dimension mid-session: come home.
			leave(player, Reason.WORLD, null, 0.0F);
			return;
		}
		// Looked up fresh each tick; a vessel that is gone or removed ends the session.
		class_1297 vessel = player.method_51469().method_14190(session.echo());
		if (!(vessel instanceof SilentEchoEntity) || vessel.method_31481()) {
			leave(player, Reason.VESSEL_LOST, null, 0.0F);
			return;
		}
		// Straight-line distance from the mind to the vessel, which may have moved, e.g. 33 blocks
		// with range 32 brings the mind home.
		if (player.method_19538().method_1022(vessel.method_19538()) > session.range())
			leave(player, Reason.TOO_FAR, null, 0.0F);
	}

	/** Hits on the vessel are cancelled and passed on to the mind once it is home. */
	@SubscribeEvent
	public static void onVesselHit(LivingIncomingDamageEvent event) {
		// Only echoes flagged as vessels are handled; ordinary echoes take damage as usual.
		if (!(event.getEntity() instanceof SilentEchoEntity echo) || !echo.isVessel())
			return;
		class_3222 owner = echo.owner();
		// Hits are cancelled only when the owner's session names this exact echo, and zero-amount
		// hits are cancelled without a return.
		if (owner != null && isVessel(owner, echo)) {
			event.setCanceled(true);
			if (event.getAmount() > 0.0F)
				later(owner, Reason.BODY_HIT, event.getSource(), event.getAmount());
		}
	}

	/** Echo vitals: the echo's form can be struck down — the mind survives it. */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onEchoDamage(LivingDamageEvent.Pre event) {
		// Runs at lowest priority so it reads the damage after other handlers have adjusted it.
		if (!(event.getEntity() instanceof class_3222 player) || !SESSIONS.containsKey(player.method_5667()))
			return;
		// A source of this one damage type is left untouched and applies normally.
		if (event.getSource().method_49708(class_8111.field_44869))
			return;
		// While a return is pending, further damage to the echo form is discarded so the body
		// arrives with its stored health.
		if (PENDING.contains(player.method_5667())) {
			event.setNewDamage(0.0F); // mid-flight: the mind arrives home whole
		} else if (event.getNewDamage() >= player.method_6032() + player.method_6067()) {
			event.setNewDamage(0.0F);
			later(player, Reason.ECHO_FELL, null, 0.0F);
		}
	}

	/** Real death while away: the vessel dissolves rather than linger. */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		// Runs at highest priority and ends the session itself, without teleporting or restoring
		// health.
		var session = SESSIONS.remove(player.method_5667());
		PENDING.remove(player.method_5667());
		if (session == null)
			return;
		PersistentData.get(player).method_10551(KEY);
		session.release().run();
		class_3218 bodyLevel = player.method_37908().method_8503().method_3847(session.dimension());
		// The vessel is dissolved where it stands.
		if (bodyLevel != null && bodyLevel.method_14190(session.echo()) instanceof SilentEchoEntity vessel) {
			SilentEchoes.dissolve(vessel, vessel.method_19538());
		}
	}

	/** Going offline brings the mind home first. */
	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof class_3222 player) {
			// leave teleports the player home before they go offline, so the saved compound is
			// cleared and no login recovery follows.
			leave(player, Reason.LOGOUT, null, 0.0F);
			READY.remove(player.method_5667());
		}
	}

	/**
	 * Logged back in while still flagged away: return the player to the saved
	 * body position, dimension and health.
	 */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		// A player who still has a live session is skipped; only a saved compound with no session
		// is recovered.
		if (!(event.getEntity() instanceof class_3222 player) || active(player))
			return;
		class_2487 saved = NbtCompat.getCompoundOrEmpty(PersistentData.get(player), KEY);
		if (!saved.method_10545("x"))
			return;
		// The key is removed before teleporting so a failed restore is not repeated at every
		// login.
		PersistentData.get(player).method_10551(KEY);
		class_3218 level = player.method_51469();
		// An unparseable or unknown dimension leaves the player in their current level, and each
		// missing field falls back to the player's current value.
		var id = class_2960.method_12829(NbtCompat.getStringOr(saved, "dim", ""));
		if (id != null) {
			class_3218 target = player.method_37908().method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, id));
			if (target != null)
				level = target;
		}
		AbyssTeleport.level(player, level, NbtCompat.getDoubleOr(saved, "x", player.method_23317()), NbtCompat.getDoubleOr(saved, "y", player.method_23318()),
				NbtCompat.getDoubleOr(saved, "z", player.method_23321()), NbtCompat.getFloatOr(saved, "yaw", player.method_36454()), player.method_36455());
		// Health is clamped to between 1 and the current maximum, as in leave.
		player.method_6033(Math.max(1.0F, Math.min(NbtCompat.getFloatOr(saved, "health", player.method_6032()), player.method_6063())));
		player.method_38785();
	}

	@SubscribeEvent
	public static void onStopping(ServerStoppingEvent event) {
		// These maps are static, so they are emptied here or they would carry over to another
		// server started in the same process.
		SESSIONS.values().forEach(session -> session.release().run());
		SESSIONS.clear();
		READY.clear();
		PENDING.clear();
	}
}
