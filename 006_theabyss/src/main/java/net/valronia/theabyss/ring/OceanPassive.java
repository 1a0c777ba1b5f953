/*
 * Gives the Ring of Ocean passive effects to server players. Every 10 ticks of the player's age,
 * it works out whether the player's USAGE level reaches BREATH_LEVEL and whether a ring is
 * carried, either loose in the inventory or inside a gauntlet. The result is stored as a flag in
 * the player's persistent data. The swim-speed modifier is added or removed to match. On every
 * tick, the stored flag decides whether the player's air is topped up to its maximum, so the air
 * refill works between checks.
 */
package net.valronia.theabyss.ring;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.common.NeoForgeMod;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;

/** Ring of Ocean: from the breath usage level a carried ring keeps the player's air full,
 *  and from the swim level it also adds swim speed. */
@EventBusSubscriber(modid = "theabyss")
public final class OceanPassive {
	public static final int BREATH_LEVEL = 3;
	public static final int SWIM_LEVEL = 4;

	/**
	 * The modifier id; looking it up by this id keeps the modifier from being added twice.
	 */
	private static final class_2960 SWIM = class_2960.method_60655("theabyss", "ocean_ring_swim");

	private OceanPassive() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		// The heavier checks run only on every 10th tick of the player's age.
		boolean check = player.field_6012 % 10 == 0;
		int usage = SomniumUpgrades.level(TheabyssModVariables.getPlayerVariables(player), SomniumUpgrades.Kind.USAGE);
		class_1324 swim = player.method_5996(NeoForgeMod.SWIM_SPEED);
		if (check) {
			boolean has = usage >= BREATH_LEVEL && carries(player);
			PersistentData.get(player).method_10556("theabyss_ocean_passive", has);
			boolean fast = has && usage >= SWIM_LEVEL;
			// Players without the swim-speed attribute skip the modifier step, but the breath flag
			// is still stored.
			if (swim != null) {
				if (fast && !swim.method_6196(SWIM))
					swim.method_26835(new class_1322(SWIM, 0.5, class_1322.class_1323.field_6330));
				else if (!fast && swim.method_6196(SWIM))
					swim.method_6200(SWIM);
			}
		}
		if (NbtCompat.getBooleanOr(PersistentData.get(player), "theabyss_ocean_passive", false) && player.method_5669() < player.method_5748())
			player.method_5855(player.method_5748());
	}

	private static boolean carries(class_3222 player) {
		// Scans every inventory slot. A ring counts even if it is not held, and so does one stored
		// in any slot of a carried gauntlet.
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			class_1799 stack = player.method_31548().method_5438(slot);
			if (stack.method_31574(TheabyssModItems.RING_OF_OCEAN.get()))
				return true;
			if (Gauntlet.is(stack) && Gauntlet.rings(stack).stream().anyMatch(r -> r.method_31574(TheabyssModItems.RING_OF_OCEAN.get())))
				return true;
		}
		return false;
	}
}
