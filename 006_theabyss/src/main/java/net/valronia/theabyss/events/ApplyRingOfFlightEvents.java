/*
 * Runs each server-player tick to keep flight available while the Ring of Flight is held in either
 * hand. It does this through a named modifier on the creative-flight attribute. While the ring is
 * held and Mana covers the scaled drain, the modifier is kept, flying is switched on once
 * airborne, and Mana is drained and synced. Otherwise the same named modifier is removed.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.common.NeoForgeMod;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.SomniumUpgrades;

/**
 * Ring of Flight hover (cost 0.5/tick, scaled by the upgrade cost factor), using the
 * creative-flight attribute: each server tick that the ring is in either hand and Mana
 * covers the drain, the flight modifier is kept and Mana is drained; otherwise the
 * modifier is removed.
 */
@EventBusSubscriber(modid = "theabyss")
public final class ApplyRingOfFlightEvents {

	/**
	 * Mana drained per tick before SomniumUpgrades.costFactor is applied.
	 */
	private static final double DRAIN = 0.5;
	/**
	 * A fixed id, so that adding, checking and removing the modifier all refer to the same one.
	 */
	private static final class_2960 FLIGHT = class_2960.method_60655("theabyss",
			"ring_of_flight");

	private ApplyRingOfFlightEvents() {
	}

	/** A hand item that grants flight: the ring itself or a gauntlet with it selected. */
	private static boolean flightRing(class_1799 stack) {
		// The main-hand and off-hand stacks are each passed in here. For a gauntlet, only the
		// currently selected ring counts.
		return stack.method_31574(TheabyssModItems.RING_OF_FLIGHT.get()) || (Gauntlet.is(stack)
				&& Gauntlet.selectedRing(stack).method_31574(TheabyssModItems.RING_OF_FLIGHT.get()));
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Only server players are handled, so the modifier and the Mana drain are applied on the
		// server.
		if (event.getEntity() instanceof class_3222 player) {
			class_1324 flight = player.method_5996(NeoForgeMod.CREATIVE_FLIGHT);
			// A player without the creative-flight attribute is skipped entirely.
			if (flight == null)
				return;
			boolean holding = flightRing(player.method_6047()) || flightRing(player.method_6079());
			if (holding) {
				TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
				// The check uses the same product as the deduction below, so the drain never takes
				// Mana below zero. For example, with a cost factor of 0.8 the drain is 0.4, and
				// Mana of 0.3 removes flight instead.
				if (vars.Mana < DRAIN * SomniumUpgrades.costFactor(vars)) {
					flight.method_6200(FLIGHT);
					player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
				} else {
					// The modifier is added only when it is absent, so it is added once and kept
					// on later ticks instead of being added again.
					if (!flight.method_6196(FLIGHT))
						flight.method_26835(new class_1322(FLIGHT, 1, class_1322.class_1323.field_6328));
					// Leaving the ground switches the player into flying, with the flight particles.
					if (!player.method_24828() && !player.method_31549().field_7479) {
						player.method_31549().field_7479 = true;
						player.method_7355();
					}
					if (!player.method_24828())
						RingVisuals.flightTick(player.method_51469(), player);
					// The drain is taken every tick while the ring is held, on the ground or in
					// the air, and is synced to the client straight away.
					vars.Mana -= DRAIN * SomniumUpgrades.costFactor(vars);
					vars.syncPlayerVariables(player);
				}
			} else {
				// Removing by id runs every tick the ring is not held, whether or not the modifier
				// is present.
				flight.method_6200(FLIGHT);
			}
		}
	}
}
