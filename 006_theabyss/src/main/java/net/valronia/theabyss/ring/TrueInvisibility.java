/*
 * Keeps a per-player invisibility state on the server. While it holds, mobs must drop the player
 * and may not target them when they are farther away than the stored radius. start() and
 * startStep() both go through begin(), which records an end time in level ticks, broadcasts a
 * TrueInvisibilityMessage and sweeps nearby hunters at once. The post-tick handler sweeps again
 * every 5 ticks. It clears the state when the player is offline, the time is up or the
 * invisibility effect is gone. ACTIVE and BREAKS_ON_ATTACK are static collections keyed by UUID,
 * and both are cleared when a state ends.
 */
package net.valronia.theabyss.ring;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4135;
import net.minecraft.class_4140;
import net.valronia.theabyss.mixin.accessor.MobSelectorsAccessor;
import net.valronia.theabyss.network.TrueInvisibilityMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingChangeTargetEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;

/**
 * TRUE INVISIBILITY: while it lasts, mobs farther away than the player's radius lose and cannot
 * acquire the player as a target. State is tracked per player and synced to the player and
 * everyone tracking them; it ends when the time runs out or the invisibility effect is gone.
 */
@EventBusSubscriber(modid = "theabyss")
public final class TrueInvisibility {

	/**
	 * until is a level game time; the state ends on the first tick at or past it. radius is the
	 * distance within which the player stays targetable.
	 */
	private record State(long until, float radius) {
	}

	/** player UUID -> state */
	private static final Map<UUID, State> ACTIVE = new HashMap<>();

	/** Players whose invisibility ends as soon as they deal damage. */
	private static final Set<UUID> BREAKS_ON_ATTACK = new HashSet<>();

	/**
	 * Half-size of the box grown around the player's bounding box, so the search covers a box, not
	 * a sphere.
	 */
	private static final double MOB_RANGE = 64.0;

	private TrueInvisibility() {
	}

	/** Starts true invisibility, bursting the player's equipment into particles. */
	public static void start(class_3222 player, int ticks, float radius) {
		// Clears any earlier step flag, so attacking does not end a full invisibility.
		BREAKS_ON_ATTACK.remove(player.method_5667());
		begin(player, ticks, radius);
		shatter(player.method_51469(), player);
	}

	/** Starts a short invisibility with no radius that dealing damage ends. */
	public static void startStep(class_3222 player, int ticks) {
		// With radius 0, every mob at any positive distance is refused.
		BREAKS_ON_ATTACK.add(player.method_5667());
		begin(player, ticks, 0.0F);
	}

	private static void begin(class_3222 player, int ticks, float radius) {
		class_3218 level = player.method_51469();

		// Any existing state is replaced, so a new start resets the end time instead of extending
		// it; 200 ticks at game time 1000 gives until 1200.
		ACTIVE.put(player.method_5667(), new State(level.method_8510() + ticks, radius));
		PacketDistributor.sendToPlayersTrackingEntityAndSelf(player,
				new TrueInvisibilityMessage(player.method_5628(), ticks, radius));
		loseHunters(player, radius);
	}

	/** @return whether this player currently hides from something {@code distance} blocks away. */
	public static boolean hiddenAt(class_1657 player, double distance) {
		// This checks only that an entry exists. An expired entry keeps hiding the player until
		// the next post-tick pass removes it.
		State state = ACTIVE.get(player.method_5667());
		return state != null && distance > state.radius;
	}

	/**
	 * Makes every mob within {@link #MOB_RANGE} that hunts the player, and is farther than
	 * {@code radius} away, drop the player as its target.
	 */
	public static void loseHunters(class_3222 player, float radius) {
		for (class_1308 mob : player.method_37908().method_8390(class_1308.class, player.method_5829().method_1014(MOB_RANGE),
				m -> hunts(m, player))) {
			// Mobs within the radius keep hunting.
			if (mob.method_5739(player) > radius) {
				// Three things are cleared: the direct target, every goal the target selector
				// returns, and the brain memory that hunts() also reads. That way neither
				// targeting path keeps the player.
				mob.method_5980(null);
				((MobSelectorsAccessor) mob).theabyss$targetSelector().method_35115().forEach(class_4135::method_6270);
				mob.method_18868().method_18875(class_4140.field_22355);
			}
		}
	}

	private static boolean hunts(class_1308 mob, class_1657 player) {
		// Either the direct target or the brain memory counts; orElse(null) keeps a mob with an
		// empty memory from matching.
		return mob.method_5968() == player
				|| mob.method_18868().method_18896(class_4140.field_22355)
						&& mob.method_18868().method_18904(class_4140.field_22355).orElse(null) == player;
	}

	/** Bursts each equipped piece into item particles, followed by a puff around the body. */
	private static void shatter(class_3218 level, class_1657 player) {
		// slots and heights pair by index and must keep the same length and order.
		class_1304[] slots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
				class_1304.field_6166, class_1304.field_6173, class_1304.field_6171};

		// Slot height above the feet.
		double[] heights = {1.75, 1.25, 0.75, 0.15, 1.0, 1.0};

		for (int i = 0; i < slots.length; i++) {
			class_1799 stack = player.method_6118(slots[i]);
			double y = player.method_23318() + heights[i];

			// One burst per equipped piece, built from a fresh stack of its item.
			if (!stack.method_7960())
				level.method_14199(new class_2392(class_2398.field_11218, new class_1799(stack.method_7909())), player.method_23317(), y, player.method_23321(), 14, 0.25, 0.12, 0.25, 0.08);
		}

		level.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 10, 0.3, 0.5, 0.3, 0.02);
	}

	/**
	 * Does the same cleanup, and sends the same zero-ticks, zero-radius message, as the tick
	 * handler does when a state ends.
	 */
	private static void end(class_3222 player) {
		ACTIVE.remove(player.method_5667());
		BREAKS_ON_ATTACK.remove(player.method_5667());
		PacketDistributor.sendToPlayersTrackingEntityAndSelf(player,
				new TrueInvisibilityMessage(player.method_5628(), 0, 0.0F));
	}

	/** Tells a player who starts tracking an invisible player how much time it has left. */
	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {
		if (event.getTarget() instanceof class_3222 target
				&& event.getEntity() instanceof class_3222 watcher) {
			State state = ACTIVE.get(target.method_5667());
			if (state != null) {
				// Remaining time is worked out from level time; an entry already past its end but
				// not yet swept is not sent.
				long left = state.until - target.method_37908().method_8510();
				if (left > 0L)
					PacketDistributor.sendToPlayer(watcher,
							new TrueInvisibilityMessage(target.method_5628(), (int) left, state.radius));
			}
		}
	}

	/** Cancels new targeting of a hidden player from beyond their radius. */
	@SubscribeEvent
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		// Distance is measured from the entity choosing the new target.
		if (event.getNewAboutToBeSetTarget() instanceof class_3222 p && hiddenAt(p, event.getEntity().method_5739(p)))
			event.setCanceled(true);
	}

	/** Dealing damage ends the invisibility for players that break on attack. */
	@SubscribeEvent
	public static void onDealDamage(LivingIncomingDamageEvent event) {
		// Only the effect is removed here, and the damage still goes through. The next post-tick
		// pass sees the effect gone and clears the state.
		if (event.getSource().method_5529() instanceof class_3222 p && BREAKS_ON_ATTACK.contains(p.method_5667()))
			p.method_6016(class_1294.field_5905);
	}

	/**
	 * Ends the state once time is up or the effect is gone, and re-sweeps hunters every 5 ticks meanwhile.
	 */
	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		if (ACTIVE.isEmpty())
			return;
		Iterator<Map.Entry<UUID, State>> it = ACTIVE.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<UUID, State> entry = it.next();
			// Players are looked up by UUID on every pass; one who has left is dropped without a
			// message.
			class_3222 p = event.getServer().method_3760().method_14602(entry.getKey());
			if (p == null) {
				BREAKS_ON_ATTACK.remove(entry.getKey());
				it.remove();
				continue;
			}

			if (p.method_6059(class_1294.field_5905) && p.method_37908().method_8510() < entry.getValue().until) {
				// The 5-tick rhythm follows p.field_6012, the player's own counter, rather than a
				// shared clock.
				if (p.field_6012 % 5 == 0)
					loseHunters(p, entry.getValue().radius);
			} else {
				BREAKS_ON_ATTACK.remove(entry.getKey());
				it.remove();
				PacketDistributor.sendToPlayersTrackingEntityAndSelf(p,
						new TrueInvisibilityMessage(p.method_5628(), 0, 0.0F));
			}
		}
	}
}
