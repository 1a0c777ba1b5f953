/*
 * Routes a player's main and secondary casts to the right ring. magicHand picks the main hand
 * first, then the off hand, for a ring or a gauntlet. main either runs a held ring's item use
 * directly or, for a gauntlet, swaps the selected ring into the hand, runs its use and swaps the
 * gauntlet back. secondary looks for a ring with a second magic in either hand, then falls back to
 * the gauntlet's selected ring. Crystal and telekinetic rings go to their own handlers and all
 * others to Secondary.
 */
package net.valronia.theabyss.ring;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.valronia.theabyss.events.ApplyRingOfCrystalsEvents;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.rift.RiftStory;
import net.valronia.theabyss.ring.secondary.Secondary;

import org.jspecify.annotations.Nullable;

/**
 * What magic the player casts, and with which hand.
 *
 * <p>A gauntlet collects rings and casts the selected one without leaving the hand.
 */
public final class RingMagic {

	private RingMagic() {
	}

	/** The hand that carries a ring or a gauntlet: the main hand first. */
	public static @Nullable class_1268 magicHand(class_1657 player) {
		if (Gauntlet.isRing(player.method_6047()) || Gauntlet.is(player.method_6047()))
			return class_1268.field_5808;
		if (Gauntlet.isRing(player.method_6079()) || Gauntlet.is(player.method_6079()))
			return class_1268.field_5810;
		return null;
	}

	/** The hand the cast swings: the magic hand, or the main one when there is none. */
	public static class_1268 swingHand(class_1309 entity) {
		class_1268 hand = entity instanceof class_1657 player ? magicHand(player) : null;
		// Non-players, and players with nothing magic in hand, both fall back to the main hand.
		return hand != null ? hand : class_1268.field_5808;
	}

	/** Main magic: the gauntlet's selected ring, or the ring in the hand. */
	public static void main(class_3222 player) {
		class_1268 hand = magicHand(player);
		if (hand == null)
			return;

		class_1799 held = player.method_5998(hand);
		if (Gauntlet.is(held)) {
			castFromGauntlet(player, hand, held, true);
			return;
		}

		// A ring still on cooldown is skipped silently, and its item use is not run at all.
		if (player.method_7357().method_7904(held.method_7909()))
			return;

		// The ring's normal item use runs as if used from this hand; the hand swings only when
		// that use reports success.
		boolean success = held.method_7909().method_7836(player.method_37908(), player, hand).method_5467().method_23665();
		if (success)
			player.method_23667(hand, true);
	}

	/**
	 * The selected ring's main magic, cast while it sits in the gauntlet: the ring is put in the hand
	 * for the cast, and the gauntlet is put back afterwards. {@code swing} swings the hand on success.
	 */
	public static void castFromGauntlet(class_1657 player, class_1268 hand, class_1799 gauntlet, boolean swing) {
		// Client calls end here, so the hand swapping below happens only on the server.
		if (player.method_37908().method_8608())
			return;

		class_1799 ring = Gauntlet.selectedRing(gauntlet);
		if (ring.method_7960()) {
			if (player instanceof class_3222 server)
				server.method_7353(class_2561.method_43471("gauntlet.theabyss.empty_slot"), true);
			return;
		}

		// The cooldown checked belongs to the ring's item, not the gauntlet's, so each ring in a
		// gauntlet keeps its own cooldown.
		if (player.method_7357().method_7904(ring.method_7909()))
			return;

		Gauntlet.withSelectedRing(gauntlet, selected -> {
			// The selected ring is placed in the hand, so its item use runs with it as the held
			// stack.
			player.method_6122(hand, selected);
			class_1799 after;
			try {
				boolean success = selected.method_7909().method_7836(player.method_37908(), player, hand).method_5467().method_23665();
				if (swing && success)
					player.method_23667(hand, true);
				if (success && player instanceof class_3222 server)
					RiftStory.onGauntletCast(server);
			} finally {
				// Whatever the hand holds after the use is captured before the gauntlet goes back,
				// whether that is the ring as it was, changed or replaced. Being in finally, this
				// also runs when the use throws.
				after = player.method_5998(hand);
				// Put back exactly the gauntlet that was on the hand when the cast started.
				player.method_6122(hand, gauntlet);
			}
			// The captured stack is what withSelectedRing gets back as the ring's state after the
			// cast.
			return after;
		});
	}

	/**
	 * Secondary magic: of a ring in either hand that has one, or else of the held gauntlet's selected
	 * ring.
	 */
	public static void secondary(class_3222 player) {
		// The main hand is checked before the off hand, so with a ring in each hand only the main
		// one's secondary is cast.
		for (class_1268 hand : class_1268.values()) {
			class_1799 ring = player.method_5998(hand);
			if (hasSecondary(ring)) {
				secondary(player, ring);
				return;
			}
		}

		class_1799 gauntlet = Gauntlet.held(player);
		if (gauntlet.method_7960())
			return;

		if (hasSecondary(Gauntlet.selectedRing(gauntlet))) {
			Gauntlet.withSelectedRing(gauntlet, selected -> {
				secondary(player, selected);
				return selected;
			});
			// This counts as a gauntlet cast whatever the secondary did, unlike the main cast,
			// which counts only on success.
			RiftStory.onGauntletCast(player);
		} else {
			player.method_7353(class_2561.method_43471("gauntlet.theabyss.no_second_magic"), true);
		}
	}

	private static boolean hasSecondary(class_1799 ring) {
		// Crystal and telekinetic rings are matched by item, since they have handlers of their
		// own; any other ring relies on Secondary.has.
		return ring.method_31574(TheabyssModItems.RING_OF_CRYSTALS.get())
			|| ring.method_31574(TheabyssModItems.RING_OF_TELEKINETIC.get())
			|| Secondary.has(ring);
	}

	private static void secondary(class_3222 player, class_1799 ring) {
		if (ring.method_31574(TheabyssModItems.RING_OF_CRYSTALS.get())) {
			ApplyRingOfCrystalsEvents.needles(player, ring);
		} else if (ring.method_31574(TheabyssModItems.RING_OF_TELEKINETIC.get())) {
			ComeHere.cast(player, ring);
		} else {
			Secondary.cast(player, ring);
		}
	}
}
