/*
 * Collects every damaged ring from the player's inventory and from inside gauntlets, spends a
 * point budget on their damage in repeated even passes, then writes each gauntlet's ring list
 * back. worn decides both which rings are gathered and which stay open for each pass. restore
 * reports the points used and the number of distinct rings touched in a Result.
 */
package net.valronia.theabyss.alchemy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.valronia.theabyss.ring.Gauntlet;

/**
 * Repairs the Somnium ring's durability by sharing the repair between every damaged ring at once.
 *
 * <p>Every damaged ring in the inventory and every damaged ring carried inside a gauntlet in the
 * inventory is collected. The point pool is then handed out round-robin: each ring takes a share of
 * {@code remaining / count} points (at least 1), capped at its own damage. Every following pass
 * redistributes the leftover evenly until either the pool hits 0 or no ring still has damage to absorb.
 */
public final class RingRestoration {
	/** The points a single restoration hands out. */
	public static final int POINTS = 100;

	private RingRestoration() {
	}

	/**
	 * What the restoration actually did: how many of the points were spent and how many rings took
	 * any repair.
	 */
	public record Result(int restored, int rings) {
	}

	/**
	 * A ring counts only while it passes Gauntlet.isRing and method_7963 and its damage
	 * (method_7919) is above 0; a ring healed to 0 drops out of the next pass.
	 */
	private static boolean worn(class_1799 stack) {
		return Gauntlet.isRing(stack) && stack.method_7963() && stack.method_7919() > 0;
	}

	/**
	 * Shares {@code points} across every damaged ring and every damaged ring carried in a gauntlet,
	 * evenly and capped at each ring's own damage, then writes the rings back into their gauntlets.
	 * Returns how much was actually restored and how many rings took a share.
	 */
	public static Result restore(class_1657 player, int points) {
		List<class_1799> rings = new ArrayList<>();
		// Identity maps and sets keep every stack object apart, even when two stacks in different
		// slots compare equal.
		Map<class_1799, class_2371<class_1799>> gauntlets = new IdentityHashMap<>();
		class_1661 inventory = player.method_31548();
		// Gather every ring in a single pass: bare rings from the whole inventory, and the rings
		// riding inside any gauntlet.
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_1799 stack = inventory.method_5438(slot);
			if (Gauntlet.is(stack)) {
				// Each gauntlet's list is kept with its stack so the edited rings can be stored
				// back at the end.
				class_2371<class_1799> inside = Gauntlet.rings(stack);
				gauntlets.put(stack, inside);
				for (class_1799 ring : inside)
					if (worn(ring))
						rings.add(ring);
			} else if (worn(stack)) {
				rings.add(stack);
			}
		}
		// Counts each ring once, however many passes it took part in.
		Set<class_1799> touched = Collections.newSetFromMap(new IdentityHashMap<>());
		int remaining = points;
		// The loop always ends: each pass heals at least 1 point, because the share is at least 1
		// and every open ring has damage above 0. Points of 0 or less skip the loop and restore 0.
		while (remaining > 0) {
			List<class_1799> open = rings.stream().filter(RingRestoration::worn).toList();
			if (open.isEmpty())
				break;
			// Worked example: 100 points over damages 10, 50 and 80 give a share of 33. That heals
			// 10, 33 and 33, leaving 24. The next pass gives a share of 12 over the two still
			// damaged, heals 12 and 12 and leaves 0, for Result(100, 3).
			int share = Math.max(1, remaining / open.size());
			for (class_1799 ring : open) {
				if (remaining <= 0)
					break;
				// With 2 points over 3 rings the share is forced up to 1, so only the first two
				// rings get a point before remaining reaches 0.
				int heal = Math.min(Math.min(share, ring.method_7919()), remaining);
				ring.method_7974(ring.method_7919() - heal);
				remaining -= heal;
				touched.add(ring);
			}
		}
		// Written back after all passes, so each gauntlet is stored once, whether or not any of
		// its rings changed.
		gauntlets.forEach(Gauntlet::setRings);
		return new Result(points - remaining, touched.size());
	}
}
