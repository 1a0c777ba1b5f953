/*
 * Watches ring use and creature deaths on the server and sends the player a RingFinisherMessage
 * when a kill looks like ring magic. onUse stamps the player's last ring use in LAST_USE. onDeath
 * drops client worlds, player victims and the NOT_RING damage types, then finds the responsible
 * player. It accepts the kill if either hand holds a ring or a ring-loaded gauntlet, or if the
 * last use is recent enough. LAST_SENT throttles repeated sends, and onLogout drops both entries
 * for the leaving player. Times are game-time ticks of the player's world.
 */
package net.valronia.theabyss.ring;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6025;
import net.minecraft.class_7923;
import net.minecraft.class_8110;
import net.minecraft.class_8111;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.network.RingFinisherMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerInteractEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;

/**
 * A player kills something. If she holds a magic ring or had just used one, the server sends her a
 * finisher message.
 *
 * <p>It fires on every kill no matter the weapon, so the ring recency window is limited, and the
 * damage types in {@link #NOT_RING} are left out outright.
 */
@EventBusSubscriber(modid = "theabyss")
public final class RingFinisher {

	/** How long after a ring is used a kill still counts as the ring's. */
	private static final int RECENT_USE = 200; // 10 s

	/** Minimum ticks between two finisher messages to the same player. */
	private static final int SAME_FINISHER = 5; // 0.25 s

	/**
	 * A kill whose damage source matches any of these types ends onDeath before a player is even
	 * looked up.
	 */
	private static final List<class_5321<class_8110>> NOT_RING = List.of(
		class_8111.field_42320,
		class_8111.field_42321,
		class_8111.field_42322,
		class_8111.field_42328,
		class_8111.field_47737);

	/** Last moment each player used a ring, on the server level's clock. */
	private static final Map<UUID, Long> LAST_USE = new HashMap<>();

	/** Last moment each player received a finisher, on the server level's clock. */
	private static final Map<UUID, Long> LAST_SENT = new HashMap<>();

	private RingFinisher() {
	}

	/**
	 * Any non-empty item whose registry id is in the theabyss namespace, with a path starting with
	 * "ring", counts. This is a broader test than RingWear.isRing, which needs "ring_of_" and
	 * excludes "_attack".
	 */
	private static boolean isRing(class_1799 stack) {
		if (stack.method_7960())
			return false;
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		return id.method_12836().equals("theabyss") && id.method_12832().startsWith("ring");
	}

	/** A plain ring in the hand, or a gauntlet holding a ring. */
	private static boolean armed(class_1799 stack) {
		if (isRing(stack))
			return true;

		if (Gauntlet.is(stack)) {
			// Each ring stored in the gauntlet is tested in turn, and the first match is enough.
			for (class_1799 ring : Gauntlet.rings(stack)) {
				if (isRing(ring))
					return true;
			}
		}
		return false;
	}

	@SubscribeEvent
	public static void onUse(PlayerInteractEvent.RightClickItem event) {
		// Only server player entities are recorded, so client-side clicks never touch the maps.
		if (!(event.getEntity() instanceof class_3222 player))
			return;

		if (armed(event.getItemStack())) {
			// Each use overwrites the previous stamp, so only the latest ring use counts toward
			// the recency window.
			LAST_USE.put(player.method_5667(), player.method_37908().method_8510());

			TheabyssMod.LOGGER.info("[RingFinisher] ring used: {}",
				class_7923.field_41178.method_10221(event.getItemStack().method_7909()));
		}
	}

	/** The player behind the attack: herself, or the owner of an ownable entity. */
	private static class_3222 owner(class_1297 entity) {
		if (entity instanceof class_3222 player)
			return player;

		// A pet or other ownable entity credits its owner only when that owner is a server player;
		// otherwise the result is null.
		if (entity instanceof class_6025 ownable && ownable.method_35057() instanceof class_3222 player)
			return player;

		return null;
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		class_1309 victim = event.getEntity();

		// Only server-side deaths go on, so the maps are read and written only there.
		if (victim.method_37908().method_8608())
			return;

		// No finisher on player deaths.
		if (victim instanceof class_1657)
			return;

		class_1282 source = event.getSource();

		TheabyssMod.LOGGER.info(
			"[RingFinisher] death of {} by {} (entity {}, direct {}, credit {})",
			victim.method_5864().method_5882(),
			source.method_48793().method_40230().map(key -> key.method_29177().toString()).orElse("?"),
			source.method_5529(),
			source.method_5526(),
			victim.method_6124());

		// Melee and vanilla weapon damage is not the ring, so it is not the finisher.
		for (var type : NOT_RING) {
			// One matching type is enough to skip the whole kill.
			if (source.method_49708(type)) {
				TheabyssMod.LOGGER.info("[RingFinisher] skipped: melee or vanilla weapon");
				return;
			}
		}

		// The attacking entity's player is tried first. Only when that yields none is the entity
		// credited on the victim consulted. Either way, a kill by an owned entity resolves to its
		// owner.
		class_3222 player = owner(source.method_5529()) != null ? owner(source.method_5529()) : owner(victim.method_6124());

		if (player == null) {
			TheabyssMod.LOGGER.info("[RingFinisher] skipped: no player found");
			return;
		}

		// This comes from the killer's world, the same clock onUse stamped, so the differences
		// below are in ticks.
		long now = player.method_37908().method_8510();
		UUID id = player.method_5667();

		// Half of Long.MIN_VALUE as "never", so that subtracting it from now cannot overflow.
		boolean ring = armed(player.method_6047()) || armed(player.method_6079())
			|| now - LAST_USE.getOrDefault(id, Long.MIN_VALUE / 2) <= RECENT_USE;

		// An area attack kills several at once: at most one finisher per SAME_FINISHER ticks.
		if (!ring || now - LAST_SENT.getOrDefault(id, Long.MIN_VALUE / 2) < SAME_FINISHER) {
			// This point is reached both when no ring applies and when the previous finisher is
			// under SAME_FINISHER ticks old. For example, after a send at tick 1000, another kill
			// at 1003 is dropped and one at 1005 passes.
			TheabyssMod.LOGGER.info("[RingFinisher] skipped: ring {} (main {}, off {})",
				ring, player.method_6047(), player.method_6079());
			return;
		}
		// Only an actual send updates LAST_SENT, so skipped kills never push the throttle window
		// forward.
		LAST_SENT.put(id, now);

		PacketDistributor.sendToPlayer(player, new RingFinisherMessage());
		TheabyssMod.LOGGER.info("[RingFinisher] sent to {}", player.method_5477().getString());
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Removing both entries keeps the maps from holding players who have left; a returning
		// player starts with no recent use and no recent finisher.
		LAST_USE.remove(event.getEntity().method_5667());
		LAST_SENT.remove(event.getEntity().method_5667());
	}
}
