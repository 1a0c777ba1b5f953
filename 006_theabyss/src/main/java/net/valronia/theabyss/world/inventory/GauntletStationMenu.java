/*
 * Lets a player edit the rings stored on a gauntlet: slot 0 holds the gauntlet, slots 1–5 mirror
 * its five rings, and slots 6 onward are the inventory and hotbar. The two containers are linked
 * through their change callbacks. Changing the gauntlet slot loads its rings into the ring
 * container, and changing the ring container saves them back onto the gauntlet. The loading flag
 * stops a load from saving straight back. Nothing is stored in the block: on close only the
 * gauntlet, carrying its rings, goes back to the player.
 */
package net.valronia.theabyss.world.inventory;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_3914;
import net.minecraft.class_9129;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModMenus;
import net.valronia.theabyss.ring.Gauntlet;

import org.jspecify.annotations.Nullable;

public class GauntletStationMenu extends class_1703 {

	/**
	 * Screen position of the gauntlet slot, x then y.
	 */
	public static final int[] GAUNTLET_SLOT = {80, 52};
	/**
	 * Ring slot positions in ring order, so entry i is ring index i.
	 */
	public static final int[][] RING_SLOTS = {{44, 64}, {52, 30}, {80, 19}, {108, 30}, {116, 64}};
	/**
	 * Top of the main inventory rows; the hotbar sits 58 below it.
	 */
	public static final int INVENTORY_TOP = 101;
	public static final int WIDTH = 176;
	public static final int HEIGHT = 200;

	/**
	 * Menu slot bounds: 0 is the gauntlet, 1–5 are the rings, 6–32 the main inventory and 33–41
	 * the hotbar. The transfer method below relies on these numbers.
	 */
	private static final int FIRST_RING = 1;
	private static final int FIRST_INVENTORY = 6;

	private final class_3914 access;
	/**
	 * True while load writes into the ring container, so that save, which those writes trigger,
	 * does nothing.
	 */
	private boolean loading;

	/** The gauntlet being edited; its rings are loaded whenever it changes. */
	private final class_1277 gauntlet = new class_1277(1) {
		@Override
		public void method_5431() {
			super.method_5431();
			GauntletStationMenu.this.load();
		}
	};

	/** The gauntlet's rings; written back onto the gauntlet whenever they change. */
	private final class_1277 rings = new class_1277(5) {
		@Override
		public void method_5431() {
			super.method_5431();
			GauntletStationMenu.this.save();
		}
	};

	public GauntletStationMenu(int id, class_1661 inventory, @Nullable class_9129 extraData) {
		// Ignores the buffer and passes the constant access; only the other constructor can bind
		// the menu to a real block.
		this(id, inventory, class_3914.field_17304);
	}

	public GauntletStationMenu(int id, class_1661 inventory, class_3914 access) {
		super(TheabyssModMenus.GAUNTLET_STATION.get(), id);
		this.access = access;

		// gauntlet slot
		this.method_7621(new class_1735(gauntlet, 0, GAUNTLET_SLOT[0], GAUNTLET_SLOT[1]) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return Gauntlet.is(stack);
			}

			@Override
			public int method_7675() {
				// One gauntlet at a time, so the ring container always mirrors a single item.
				return 1;
			}
		});

		// ring slots, usable only while a gauntlet is in place
		for (int i = 0; i < 5; i++) {
			this.method_7621(new class_1735(rings, i, RING_SLOTS[i][0], RING_SLOTS[i][1]) {
				@Override
				public boolean method_7680(class_1799 stack) {
					return Gauntlet.isRing(stack) && Gauntlet.is(gauntlet.method_5438(0));
				}

				@Override
				public int method_7675() {
					return 1;
				}
			});
		}

		// player inventory + hotbar
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 9; column++)
				this.method_7621(new class_1735(inventory, column + (row + 1) * 9, 8 + column * 18, INVENTORY_TOP + row * 18));
		// Hotbar indices 0–8 sit at y 159, which is INVENTORY_TOP plus 58.
		for (int column = 0; column < 9; column++)
			this.method_7621(new class_1735(inventory, column, 8 + column * 18, INVENTORY_TOP + 58));
	}

	/** Mirror the gauntlet's rings into the ring slots. */
	private void load() {
		this.loading = true;
		class_1799 worn = gauntlet.method_5438(0);
		// Without a gauntlet this yields five empty stacks, which clears the ring slots when the
		// gauntlet is taken out.
		class_2371<class_1799> stored = Gauntlet.is(worn) ? Gauntlet.rings(worn) : class_2371.method_10213(5, class_1799.field_8037);
		for (int i = 0; i < 5; i++)
			rings.method_5447(i, stored.get(i).method_7972());
		this.loading = false;
	}

	/** Write the ring slots back onto the gauntlet. */
	private void save() {
		if (this.loading)
			return;
		class_1799 worn = gauntlet.method_5438(0);
		// With no gauntlet in place there is nothing to write the rings onto.
		if (!Gauntlet.is(worn))
			return;
		class_2371<class_1799> out = class_2371.method_10213(5, class_1799.field_8037);
		for (int i = 0; i < 5; i++)
			out.set(i, rings.method_5438(i).method_7972());
		Gauntlet.setRings(worn, out);
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// Validity is checked against the gauntlet station block through access.
		return method_17695(this.access, player, TheabyssModBlocks.GAUNTLET_STATION.get());
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		// Runs only when access supplies a level and position. The ring container is not returned,
		// because its contents already live on the gauntlet.
		this.access.method_17393((level, pos) -> this.method_7607(player, this.gauntlet));
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = this.field_7761.get(index);
		if (slot == null || !slot.method_7681())
			return class_1799.field_8037;
		class_1799 stack = slot.method_7677();
		class_1799 copy = stack.method_7972();
		// Station slots (below 6) move into the player's slots with the reverse flag set, so the
		// hotbar end is tried first.
		if (index < FIRST_INVENTORY) {
			// from the station into the player, hotbar included
			if (!this.method_7616(stack, FIRST_INVENTORY, this.field_7761.size(), true))
				return class_1799.field_8037;
		} else {
			// From the inventory, a gauntlet goes to slot 0, and a ring goes to the ring slots
			// only while a gauntlet is present. Anything else swaps between the main inventory
			// (6–32) and the hotbar (33–41).
			if (Gauntlet.is(stack)) {
				if (!this.method_7616(stack, 0, 1, false))
					return class_1799.field_8037;
			} else if (Gauntlet.isRing(stack) && Gauntlet.is(this.gauntlet.method_5438(0))) {
				if (!this.method_7616(stack, FIRST_RING, FIRST_INVENTORY, false))
					return class_1799.field_8037;
			} else if (index < FIRST_INVENTORY + 27) {
				if (!this.method_7616(stack, FIRST_INVENTORY + 27, this.field_7761.size(), false))
					return class_1799.field_8037;
			} else if (!this.method_7616(stack, FIRST_INVENTORY, FIRST_INVENTORY + 27, false))
				return class_1799.field_8037;
		}
		// A fully moved source slot is set to empty; otherwise it is only marked changed.
		if (stack.method_7960())
			slot.method_53512(class_1799.field_8037);
		else
			slot.method_7668();
		// Returns a copy of the stack as it was before the move; an empty return tells the caller
		// nothing moved.
		return copy;
	}
}
