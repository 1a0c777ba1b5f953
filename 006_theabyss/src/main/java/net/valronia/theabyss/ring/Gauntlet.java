/*
 * Reads and writes the Infected Gauntlet's state on the item stack. The ring slots live in a
 * container component, and the selected slot index lives in the custom data tag. rings hands out a
 * detached list that is only written back through setRings. withSelectedRing joins the two: it
 * reads the slots and the index, lets the caller change the selected ring, and stores the result.
 */
package net.valronia.theabyss.ring;

import java.util.function.UnaryOperator;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9288;
import net.minecraft.class_9334;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.init.TheabyssModItems;

import org.jspecify.annotations.Nullable;

/**
 * The Infected Gauntlet: holds up to five rings, one of which is selected.
 */
public final class Gauntlet {
	public static final int SLOTS = 5;
	/** Sub-slot of the ring the selector points at, stored in the custom data tag. */
	private static final String SELECTED_KEY = "theabyss_gauntlet_selected";

	private Gauntlet() {
	}

	public static boolean is(class_1799 stack) {
		return stack.method_31574(TheabyssModItems.INFECTED_GAUNTLET.get());
	}

	/**
	 * Items of this mod named {@code ring_of_*}, except {@code ring_of_ring} and the
	 * {@code *_attack} items.
	 */
	public static boolean isRing(class_1799 stack) {
		if (stack.method_7960())
			return false;
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		// Goes by the item's registry id, not its class, so any item of this mod whose path
		// follows the name pattern counts as a ring.
		return id.method_12836().equals("theabyss") && id.method_12832().startsWith("ring_of_")
				&& !id.method_12832().equals("ring_of_ring") && !id.method_12832().endsWith("_attack");
	}

	/** The hand currently holding a gauntlet, main hand first; {@code null} if neither. */
	public static @Nullable class_1268 hand(class_1657 player) {
		if (is(player.method_6047()))
			return class_1268.field_5808;
		if (is(player.method_6079()))
			return class_1268.field_5810;
		return null;
	}

	public static class_1799 held(class_1657 player) {
		class_1268 hand = hand(player);
		// Returns the empty stack when no gauntlet is held, never null.
		return hand == null ? class_1799.field_8037 : player.method_5998(hand);
	}

	/** A mutable snapshot of the gauntlet's ring slots (exactly {@link #SLOTS}). */
	public static class_2371<class_1799> rings(class_1799 gauntlet) {
		// Starts as five empty stacks and copies the component into it. A gauntlet with no
		// component therefore gives five empty slots, and changes to the list do not touch the
		// item until setRings is called.
		class_2371<class_1799> out = class_2371.method_10213(SLOTS, class_1799.field_8037);
		gauntlet.method_57825(class_9334.field_49622, class_9288.field_49334).method_57492(out);
		return out;
	}

	public static void setRings(class_1799 gauntlet, class_2371<class_1799> rings) {
		gauntlet.method_57379(class_9334.field_49622, class_9288.method_57493(rings));
	}

	public static int selected(class_1799 gauntlet) {
		class_9279 data = gauntlet.method_57825(class_9334.field_49628, class_9279.field_49302);
		int slot = NbtCompat.getIntOr(data.method_57461(), SELECTED_KEY, 0);
		// A stored index outside 0 to 4 reads as slot 0.
		return slot >= 0 && slot < SLOTS ? slot : 0;
	}

	public static void select(class_1799 gauntlet, int slot) {
		// Writes are clamped to the edge instead: select(7) stores 4, and select(-2) stores 0.
		class_9279.method_57452(class_9334.field_49628, gauntlet, tag -> tag.method_10569(SELECTED_KEY, Math.max(0, Math.min(SLOTS - 1, slot))));
	}

	public static class_1799 selectedRing(class_1799 gauntlet) {
		return rings(gauntlet).get(selected(gauntlet));
	}

	/**
	 * Runs {@code use} on the selected ring in place; the returned stack becomes the
	 * slot's new contents (null or empty clears it).
	 */
	public static void withSelectedRing(class_1799 gauntlet, UnaryOperator<class_1799> use) {
		class_2371<class_1799> rings = rings(gauntlet);
		int slot = selected(gauntlet);
		class_1799 ring = rings.get(slot);
		// An empty selected slot returns without calling use and without writing anything back.
		if (ring.method_7960())
			return;
		class_1799 after = use.apply(ring);
		rings.set(slot, after == null || after.method_7960() ? class_1799.field_8037 : after);
		setRings(gauntlet, rings);
	}
}
