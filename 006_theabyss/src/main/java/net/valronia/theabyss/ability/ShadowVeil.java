/*
 * Keeps a per-player stealth state driven by the player tick. While the player sneaks in the
 * configured dimension with enough energy and no hostile within RADIUS, the veil starts and drains
 * energy each tick. It ends when Shift is released, energy runs out, conditions fail, a Somnium
 * spend is detected or a hostile comes close. While the veil is active, targeting from mobs
 * farther than RADIUS is cancelled, and melee, damage dealt or a launched projectile calls reveal
 * to break it. The client is told of each start and end along with the current energy.
 */
package net.valronia.theabyss.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1536;
import net.minecraft.class_1569;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.network.ShadowVeilMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingChangeTargetEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.player.AttackEntityEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.ring.TrueInvisibility;
import net.valronia.theabyss.ring.fx.GlowParticleOptions;
import net.valronia.theabyss.ring.fx.RingFx;

/**
 * Shadow Veil — hold Shift in the Abyss to hide from hostile mobs farther than
 * 6 blocks away; a hostile inside that radius breaks it. Drains its own energy
 * while active and is revealed on attack/spell/shot.
 */
@EventBusSubscriber(modid = "theabyss")
public final class ShadowVeil {

	public static final float RADIUS = 6.0f;
	/**
	 * Energy cap; at a drain of 1 per tick, a full bar lasts 200 ticks.
	 */
	public static final int MAX = 200;
	/**
	 * Minimum energy needed to start; at RECHARGE 0.5 per tick, refilling from 0 to 40 takes 80
	 * ticks.
	 */
	public static final int MIN_START = 40;
	private static final double RECHARGE = 0.50;
	/** Tolerance for detecting a Somnium spend as a cast. */
	private static final double SOMNIUM_EPSILON = 0.01;
	private static final int COLOR = 0x8FE8FF;
	private static final class_5321<class_1937> ABYSS = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60655("theabyss", "the_abyss"));
	/**
	 * An entry is created on a player's first tick and dropped on logout, so a rejoining player
	 * starts again at full energy.
	 */
	private static final Map<UUID, State> STATES = new HashMap<>();

	private static final class State {
		double energy = MAX;
		boolean active;
		/**
		 * Set whenever the veil ends; blocks restarting until Shift has been released at least
		 * once.
		 */
		boolean waitRelease;
		/**
		 * Somnium seen on the previous active tick, compared each tick to detect spending.
		 */
		double somnium;
	}

	private ShadowVeil() {
	}

	public static boolean veiled(class_3222 player) {
		State state = STATES.get(player.method_5667());
		return state != null && state.active;
	}

	private static boolean intruder(class_3222 player) {
		// The box search is narrowed by true distance, so mobs in the box corners beyond RADIUS
		// don't count.
		return !player.method_37908()
				.method_8390(class_1308.class, player.method_5829().method_1014(RADIUS),
						m -> m instanceof class_1569 && m.method_5805() && m.method_5739(player) <= RADIUS)
				.isEmpty();
	}

	/** Tears the veil for hostiles (attack, spell, bow, dealing damage). */
	public static void reveal(class_3222 player) {
		State state = STATES.get(player.method_5667());
		if (state != null && state.active)
			end(player, state, true);
	}

	private static void start(class_3222 player, State state) {
		state.active = true;
		state.somnium = TheabyssModVariables.getPlayerVariables(player).Mana;
		PacketDistributor.sendToPlayer(player, new ShadowVeilMessage(true, (int) state.energy));
		TrueInvisibility.loseHunters(player, RADIUS);
	}

	private static void end(class_3222 player, State state, boolean broken) {
		state.active = false;
		state.waitRelease = true;
		PacketDistributor.sendToPlayer(player, new ShadowVeilMessage(false, (int) state.energy));
		if (broken) {
			class_3218 level = player.method_51469();
			class_243 feet = player.method_19538();
			RingFx.ring(level, GlowParticleOptions.of(COLOR, 0.06f, 16), feet.method_1031(0, 0.3, 0), RADIUS, 48, 0.12,
					0.03);
			RingFx.burst(level, GlowParticleOptions.of(0xE8FFFE, 0.05f, 12), feet.method_1031(0, 1.0, 0), 12, 0.4, 0.05);
			level.method_43128(null, feet.field_1352, feet.field_1351, feet.field_1350, class_3417.field_15081,
					class_3419.field_15248, 0.5f, 0.6f);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		State state = STATES.computeIfAbsent(player.method_5667(), id -> new State());
		boolean sneaking = player.method_5715();
		boolean allowed = ConfigConfiguration.SHADOW_VEIL.get() && player.method_37908().method_27983() == ABYSS
				&& player.method_5805() && !player.method_7325();
		if (!sneaking)
			state.waitRelease = false; // releasing Shift re-arms after the veil drops
		if (state.active) {
			state.energy = Math.max(0, state.energy - 1);
			double somnium = TheabyssModVariables.getPlayerVariables(player).Mana;
			// Only a drop larger than SOMNIUM_EPSILON counts; regeneration or an unchanged value
			// never breaks the veil.
			boolean cast = somnium < state.somnium - SOMNIUM_EPSILON; // cast spell breaks the cloak
			state.somnium = somnium;
			// Order matters: a normal exit ends silently and takes priority over a cast or
			// intruder, which ends with the broken effect.
			if (!allowed || !sneaking || state.energy <= 0) {
				end(player, state, false);
			} else if (cast || intruder(player)) {
				end(player, state, true);
			} else if (player.field_6012 % 5 == 0) {
				TrueInvisibility.loseHunters(player, RADIUS); // sustain the hidden state
			}
		} else {
			state.energy = Math.min(MAX, state.energy + RECHARGE);
			// An intruder within RADIUS prevents starting, the same rule that ends an active veil.
			if (allowed && sneaking && !state.waitRelease && state.energy >= MIN_START && !intruder(player))
				start(player, state);
		}
	}

	/** Mobs only notice you if they're within the veil radius. */
	@SubscribeEvent
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		// Only a veiled player as the new target is affected; mobs within RADIUS may still target
		// them.
		if (event.getNewAboutToBeSetTarget() instanceof class_3222 player && veiled(player)
				&& event.getEntity().method_5739(player) > RADIUS)
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onAttack(AttackEntityEvent event) {
		if (event.getEntity() instanceof class_3222 player)
			reveal(player); // melee attacks
	}

	@SubscribeEvent
	public static void onDealDamage(LivingIncomingDamageEvent event) {
		if (event.getSource().method_5529() instanceof class_3222 player && event.getEntity() != player)
			reveal(player); // any damage the player deals to another entity
	}

	@SubscribeEvent
	public static void onProjectile(EntityJoinLevelEvent event) {
		// Projectiles restored from saved data are ignored, so loading chunks reveals no one.
		if (event.getLevel().method_8608() || event.loadedFromDisk())
			return;
		if (event.getEntity() instanceof class_1676 projectile && !(projectile instanceof class_1536)
				&& projectile.method_24921() instanceof class_3222 player)
			reveal(player); // any launched projectile except a fishing bobber
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		STATES.remove(event.getEntity().method_5667());
	}
}
