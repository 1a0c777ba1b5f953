/*
 * Runs a timed boss scan for one player. start stores the end time, gives every boss found a
 * status effect for the scan's length, and sends boss markers to the player's client. While the
 * end time is in the future, the player tick handler finds the bosses again every 10 game ticks
 * and sends fresh markers, along with the ticks left. The effect is applied only once, at start;
 * the refreshes only resend markers. When the time runs out, the entry is removed.
 */
package net.valronia.theabyss.ring;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;
import net.minecraft.class_7923;
import net.valronia.theabyss.entity.AbyssaurEntity;
import net.valronia.theabyss.entity.CrystalGolemEntity;
import net.valronia.theabyss.entity.ElderEntity;
import net.valronia.theabyss.entity.MagicianEntity;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.entity.TheRokaEntity;
import net.valronia.theabyss.network.EagleBossesMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * The Ring, Eagle Perspective: while the scan runs, bosses near the caster glow and are
 * sent to the caster's client as markers.
 */
@EventBusSubscriber(modid = "theabyss")
public final class EagleBossTracker {
	/**
	 * Search radius in blocks. find compares it squared, so the limit is 1,048,576.
	 */
	private static final double MAX_DISTANCE = 1024;
	/** The scan outline's colour. */
	public static final int OUTLINE = 0xB04CFF;

	/** caster uuid -> game time at which the scan ends. */
	private static final Map<UUID, Long> ACTIVE = new HashMap<>();

	private EagleBossTracker() {
	}

	/** Whether the entity counts as a boss; Nightblade mirrors do not. */
	public static boolean isBoss(class_1309 e) {
		// A Nightblade counts as a boss only if it is not a mirror; the other listed entity types
		// always count.
		if (e instanceof NightbladeBossEntity nightblade)
			return !nightblade.isMirror();
		return e instanceof TheRokaEntity || e instanceof AbyssaurEntity || e instanceof MagicianEntity
				|| e instanceof ElderEntity || e instanceof CrystalGolemEntity;
	}

	/**
	 * A new scan replaces the end time of any scan already running for the same player.
	 */
	public static void start(class_3222 player, int ticks) {
		ACTIVE.put(player.method_5667(), player.method_37908().method_8510() + ticks);
		List<class_1309> bosses = find(player);
		for (class_1309 boss : bosses)
			boss.method_6092(new class_1293(class_1294.field_5912, ticks, 0, false, false));
		if (bosses.isEmpty())
			player.method_7353(class_2561.method_43471("ring.theabyss.eagle.no_boss"), true);
		send(player, bosses, ticks);
	}

	private static List<class_1309> find(class_3222 player) {
		List<class_1309> out = new ArrayList<>();
		class_3218 level = player.method_51469();
		// Looks at entities already loaded in the player's server level, of any distance up to the
		// limit, that are alive and count as bosses.
		level.method_47538(class_5575.method_31795(class_1309.class), e -> e.method_5805() && isBoss(e) && e.method_5858(player) <= MAX_DISTANCE * MAX_DISTANCE, out);
		return out;
	}

	private static void send(class_3222 player, List<class_1309> bosses, int ticks) {
		var markers = new ArrayList<EagleBossesMessage.Marker>();
		for (class_1309 boss : bosses) {
			// At most 64 markers are sent; any further bosses are left out of the message.
			if (markers.size() >= 64)
				break;
			// Each marker carries the entity type's registry id and the point halfway up the
			// boss's height.
			markers.add(new EagleBossesMessage.Marker(class_7923.field_41177.method_10221(boss.method_5864()).toString(),
					boss.method_23317(), boss.method_23318() + boss.method_17682() * 0.5, boss.method_23321()));
		}
		// Only send to clients that registered the channel.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, EagleBossesMessage.TYPE))
			PacketDistributor.sendToPlayer(player, new EagleBossesMessage(markers, ticks));
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Stops early when no scan is running, before any map lookup.
		if (!(event.getEntity() instanceof class_3222 player) || ACTIVE.isEmpty())
			return;
		Long until = ACTIVE.get(player.method_5667());
		if (until == null)
			return;
		long now = player.method_37908().method_8510();
		if (now >= until) {
			ACTIVE.remove(player.method_5667());
			return;
		}
		// Refresh the markers every half second.
		if (now % 10 == 0)
			send(player, find(player), (int) (until - now));
	}
}
