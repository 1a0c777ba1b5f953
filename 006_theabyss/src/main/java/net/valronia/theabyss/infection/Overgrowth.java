/*
 * Runs an infected player's overgrowth on the server, with its state kept in a map keyed by UUID.
 * The entry is created on the first tick and removed by clear, end, death or logout. Each tick
 * advances a stage from 0 to 1 that drives the story lines, the max-health cut and the damage
 * beats. Once the collapse starts, only tickCollapse runs until the final blow. Event handlers
 * read the same map to block targeting by infected mobs and to weaken healing.
 */
package net.valronia.theabyss.infection;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1569;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.network.OvergrowthMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingChangeTargetEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingHealEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.rift.RiftStory;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;

/**
 * The overgrowth of an infected player: periodic infection damage, a shrinking
 * maximum health, weakened healing, infected mobs leaving the player alone while
 * other hostile mobs hunt them, and after {@link #COLLAPSE_AFTER} ticks a
 * collapse that roots the player and kills them after {@link #COLLAPSE_TICKS}.
 */
@EventBusSubscriber(modid = "theabyss")
public final class Overgrowth {
	public static final class_5321<class_8110> INFECTION = class_5321.method_29179(class_7924.field_42534,
			class_2960.method_60655("theabyss", "infection"));
	public static final class_5321<class_8110> COLLAPSE = class_5321.method_29179(class_7924.field_42534,
			class_2960.method_60655("theabyss", "infection_collapse"));
	public static final int COLLAPSE_AFTER = 1200; // ticks until the collapse starts
	/**
	 * Length of the collapse in ticks, counted from the tick after it starts; this puts the final
	 * blow about 1300 ticks after the overgrowth begins.
	 */
	public static final int COLLAPSE_TICKS = 100;

	/**
	 * Every 200 ticks another 2 points come off max health: at tick 600, 2 * (600 / 200) = 6.
	 */
	private static final int SHRINK_EVERY = 200;
	/**
	 * Floor for the max-health cut; the SHRINK modifier never takes the base below 6.
	 */
	private static final double MIN_HEALTH = 6.0;
	/**
	 * Beat damage is capped so that health stays at no less than 2.
	 */
	private static final float LAST_HEART = 2.0F;
	private static final double HUNT_RANGE = 20.0;
	private static final double FRIEND_RANGE = 32.0;

	private static final class_2960 SHRINK = class_2960.method_60655("theabyss", "overgrowth_shrink");
	private static final class_2960 ROOTED = class_2960.method_60655("theabyss", "overgrowth_rooted");
	private static final class_2960 ROOTED_JUMP = class_2960.method_60655("theabyss", "overgrowth_rooted_jump");

	// story lines and the stage at which each one is voiced
	private static final String[] VOICE = {"overgrowth.1", "overgrowth.2", "overgrowth.3", "overgrowth.4"};
	/**
	 * Stage thresholds for the matching VOICE entries; at most one line is voiced per tick, in
	 * order.
	 */
	private static final float[] VOICE_AT = {0f, 0.3f, 0.6f, 0.9f};

	private static final int DARK = 0x05080C;
	private static final int CYAN = 0x38C5DE;

	/** server state; collapse is -1 while not collapsing, otherwise ticks since it began */
	private static final class State {
		int ticks;
		int nextBeat; // countdown to the next damage beat
		/**
		 * Beats counted so far; every third beat can stagger.
		 */
		int beats;
		/**
		 * Index of the next VOICE line still to be spoken.
		 */
		int voiced;
		int collapse = -1;
	}

	/**
	 * An entry is present only while a player is overgrown; active() and every event handler use
	 * its presence as the test.
	 */
	private static final Map<UUID, State> STATES = new HashMap<>();

	private Overgrowth() {
	}

	public static boolean active(class_1309 entity) {
		return STATES.containsKey(entity.method_5667());
	}

	private static float stage(State s) {
		// Elapsed ticks as a fraction of COLLAPSE_AFTER, clamped: tick 360 gives 0.3.
		return class_3532.method_15363(s.ticks / (float) COLLAPSE_AFTER, 0f, 1f);
	}

	/** Server-side tick of an overgrown player. */
	public static void tick(class_3222 player) {
		State s = STATES.get(player.method_5667());
		if (s == null) {
			// A fresh state has nextBeat 0, so the decrement on the first tick makes it -1 and the
			// first beat fires at once.
			s = new State();
			STATES.put(player.method_5667(), s);
			loseInfected(player); // infected mobs drop this player as a target
		}
		class_3218 level = player.method_51469();
		// While collapsing, the stage, voice, shrink and beat logic all stop.
		if (s.collapse >= 0) {
			tickCollapse(level, player, s);
			return;
		}
		s.ticks++;
		float p = stage(s);
		// At tick 1 the stage is above 0, so the first line is voiced right away.
		if (s.voiced < VOICE.length && p >= VOICE_AT[s.voiced]) {
			if (ConfigConfiguration.storyEnabled())
				RiftStory.voice(player, VOICE[s.voiced]);
			s.voiced++;
		}
		shrink(player, s);
		if (--s.nextBeat <= 0) beat(level, player, s, p);
		if (s.ticks % 40 == 0) { // every two seconds: infected mobs let go, hostile mobs hunt
			loseInfected(player);
			huntBy(level, player);
		}
		// The collapse starts on tick 1200, and tickCollapse takes over from the next tick.
		if (s.ticks >= COLLAPSE_AFTER) startCollapse(level, player, s);
	}

	/** Ends the overgrowth unless the collapse has already begun. */
	public static void clear(class_3222 player) {
		State s = STATES.get(player.method_5667());
		// Once the collapse has begun this does nothing, so only end can remove the state.
		if (s == null || s.collapse >= 0) return;
		STATES.remove(player.method_5667());
		removeModifier(player, class_5134.field_23716, SHRINK);
		// Stage -1 with collapse -1 is the same end signal that end() sends.
		send(player, -1f, 0, -1);
	}

	private static void beat(class_3218 level, class_3222 player, State s, float p) {
		// every 32 ticks at first, tightening to every 14 ticks by the end
		s.nextBeat = Math.round(class_3532.method_16439(p, 32f, 14f));
		s.beats++;
		// Staggers start at stage 0.3 and fall on every third beat.
		boolean stagger = p >= 0.3f && s.beats % 3 == 0;
		if (stagger) player.method_5728(false);
		// Damage is 1 + p, capped at health minus LAST_HEART: with health 2.5 and p 0.5 it is
		// min(1.5, 0.5) = 0.5; at health 2 or lower no damage is dealt, but the beat message is
		// still sent.
		float dmg = Math.min(1f + p, player.method_6032() - LAST_HEART);
		if (dmg > 0f) player.method_5643(source(level, INFECTION), dmg);
		// Bit 1 marks a beat and bit 2 marks a stagger.
		int flags = 1 | (stagger ? 2 : 0);
		send(player, p, flags, -1);
	}

	private static void shrink(class_3222 player, State s) {
		class_1324 hp = player.method_5996(class_5134.field_23716);
		if (hp == null) return;
		class_1322 have = hp.method_6199(SHRINK);
		// Adds back this modifier's own amount so that the cut is measured from the value without
		// it and does not compound.
		double base = hp.method_6194() - (have == null ? 0.0 : have.comp_2449());
		// Base 20 at tick 1200 gives min(14, 12) = 12, so max health becomes 8; integer division
		// makes the cut rise in steps of 2.
		double cut = Math.min(Math.max(0.0, base - MIN_HEALTH), 2.0 * (s.ticks / SHRINK_EVERY));
		// The modifier is replaced only when the cut changes; it starts at 0 before tick 200.
		if (have != null && have.comp_2449() == -cut) return;
		hp.method_55696(new class_1322(SHRINK, -cut, class_1322.class_1323.field_6328));
		if (player.method_6032() > player.method_6063()) player.method_6033(player.method_6063()); // clamp to the new maximum
	}

	private static void startCollapse(class_3218 level, class_3222 player, State s) {
		s.collapse = 0;
		player.method_5728(false);
		class_1324 speed = player.method_5996(class_5134.field_23719);
		// Speed and jump both get amount -1.0 under the ROOTED ids, and end() removes them.
		if (speed != null) speed.method_55696(
				new class_1322(ROOTED, -1.0, class_1322.class_1323.field_6331));
		class_1324 jump = player.method_5996(class_5134.field_23728);
		if (jump != null) jump.method_55696(
				new class_1322(ROOTED_JUMP, -1.0, class_1322.class_1323.field_6331));
		if (ConfigConfiguration.storyEnabled())
			RiftStory.voice(player, "overgrowth.end");
		sound(level, player.method_19538(), "minecraft:entity.warden.dig", 1.2f, 0.7f);
		sound(level, player.method_19538(), "theabyss:night_notice", 1f, 0.6f);
	}

	private static void tickCollapse(class_3218 level, class_3222 player, State s) {
		s.collapse++;
		class_243 feet = player.method_19538();
		class_5819 r = player.method_59922();
		// particles around the player, drawn in toward the feet
		for (int i = 0; i < 4; i++) {
			// Four particles per tick alternate between smoke and sparkle, each given 9% of its
			// offset back toward the feet as velocity.
			double a = r.method_43058() * Math.PI * 2.0;
			double radius = 1.2 + r.method_43058() * 1.6;
			class_243 at = feet.method_1031(Math.cos(a) * radius, 0.05 + r.method_43058() * 1.4, Math.sin(a) * radius);
			class_243 pull = feet.method_1020(at).method_1021(0.09);
			RingFx.emit(level, i % 2 == 0
					? RingVisuals.smoke(DARK, 0.4f, 18).drag(0.9f)
					: RingVisuals.sparkle(CYAN, 0.1f, 14), at, pull);
		}
		// A smoke ring at the feet every 10 ticks.
		if (s.collapse % 10 == 0) {
			RingFx.ring(level, RingVisuals.smoke(DARK, 0.45f, 20).drag(0.86f), feet.method_1031(0, 0.08, 0), 1.8, 14, -0.06, 0.0);
			level.method_14199(class_2398.field_38002, feet.field_1352, feet.field_1351 + 0.2, feet.field_1350, 2, 0.4, 0.1, 0.4, 0.01);
		}
		// The interval max(6, 14 - collapse / 10) shrinks as the collapse runs: collapse 64 gives
		// 14 - 6 = 8, and 64 % 8 = 0 sends a beat; from collapse 80 on it stays at 6.
		if (s.collapse % Math.max(6, 14 - s.collapse / 10) == 0)
			send(player, 1f, 1, s.collapse); // heartbeat, faster as the collapse goes on
		if (s.collapse == 40)
			sound(level, feet, "minecraft:entity.warden.dig", 1.0f, 0.5f);
		if (s.collapse >= COLLAPSE_TICKS) {
			sound(level, feet, "minecraft:block.sculk_shrieker.break", 1.0f, 0.5f);
			// If the blow kills, the state is left for onDeath to end.
			player.method_5643(source(level, COLLAPSE), Float.MAX_VALUE);
			if (player.method_5805()) end(player); // survived the final blow
		}
	}

	private static void end(class_3222 player) {
		STATES.remove(player.method_5667());
		removeModifier(player, class_5134.field_23716, SHRINK);
		removeModifier(player, class_5134.field_23719, ROOTED);
		removeModifier(player, class_5134.field_23728, ROOTED_JUMP);
		send(player, -1f, 0, -1);
	}

	private static void removeModifier(class_3222 player, class_6880<class_1320> attribute, class_2960 id) {
		class_1324 inst = player.method_5996(attribute);
		if (inst != null) inst.method_6200(id);
	}

	private static void send(class_3222 player, float stage, int flags, int collapse) {
		// Sent to trackers and to the player; a stage of -1 means the overgrowth is over, and a
		// collapse of -1 means no collapse is running.
		PacketDistributor.sendToPlayersTrackingEntityAndSelf(player,
				new OvergrowthMessage(player.method_5628(), stage, flags, collapse));
	}

	private static class_1282 source(class_3218 level, class_5321<class_8110> type) {
		return new class_1282(level.method_30349().method_46762(class_7924.field_42534).method_46747(type));
	}

	private static void sound(class_3218 level, class_243 at, String id, float volume, float pitch) {
		// An id whose lookup yields null plays nothing.
		class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654(id));
		if (sound != null) level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, sound, class_3419.field_15248, volume, pitch);
	}

	public static boolean infected(class_1297 entity) {
		class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
		// Matches only theabyss entity types whose path starts with either of the two prefixes.
		return "theabyss".equals(id.method_12836())
				&& (id.method_12832().startsWith("infected_") || id.method_12832().startsWith("infceted_"));
	}

	private static void loseInfected(class_3222 player) {
		// Within 32 blocks, only infected mobs currently targeting this player are cleared.
		for (class_1308 mob : player.method_37908().method_8390(class_1308.class, player.method_5829().method_1014(FRIEND_RANGE),
				m -> infected(m) && m.method_5968() == player))
			mob.method_5980(null);
	}

	private static void huntBy(class_3218 level, class_3222 player) {
		for (class_1308 mob : level.method_8390(class_1308.class, player.method_5829().method_1014(HUNT_RANGE),
				m -> m instanceof class_1569 && !infected(m) && m.method_5805() && m.method_5968() == null)) {
			// Only hostile, living, non-infected mobs without a target within 20 blocks are
			// considered, and each must also pass method_5985().method_6369(player).
			if (mob.method_5985().method_6369(player)) mob.method_5980(player);
		}
	}

	@SubscribeEvent
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		// Keeps infected mobs from picking the player up again between the two-second loseInfected
		// sweeps.
		if (event.getNewAboutToBeSetTarget() instanceof class_3222 player
				&& active(player) && infected(event.getEntity()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onHeal(LivingHealEvent event) {
		if (!(event.getEntity() instanceof class_3222 player) || !active(player)) return;
		// A heal of 0.5 is cancelled; a heal of 4 becomes 2.
		if (event.getAmount() <= 1f) event.setCanceled(true); // small heals are blocked, larger ones halved
		else event.setAmount(event.getAmount() * 0.5f);
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof class_3222 player)) return;
		// The cause is read before end() runs, since only deaths by INFECTION or COLLAPSE reset
		// Infected.
		boolean byInfection = event.getSource().method_49708(INFECTION) || event.getSource().method_49708(COLLAPSE);
		// Unlike clear, end also runs mid-collapse, so death always removes the state and its
		// modifiers.
		if (STATES.containsKey(player.method_5667())) end(player);
		// dying of the infection clears it
		if (byInfection) TheabyssModVariables.updatePlayerVariables(player, vars -> {
			vars.Infected = 0;
			vars.syncPlayerVariables(player);
		});
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Logout ends the state, so any later tick starts a fresh one at tick 0.
		if (event.getEntity() instanceof class_3222 player && STATES.containsKey(player.method_5667()))
			end(player);
	}
}
