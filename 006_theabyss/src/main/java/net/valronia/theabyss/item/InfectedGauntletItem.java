/*
 * Gauntlet item, capped at one per stack, whose use and tooltip both read ring state kept on the
 * stack through Gauntlet. On use it looks up the selected ring; if one is present and its item is
 * not cooling down, it casts on both sides and reports success. Otherwise it still calls the cast
 * on the server only and passes.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.ring.RingMagic;

public class InfectedGauntletItem extends class_1792 {
	public InfectedGauntletItem(class_1792.class_1793 properties) {
		super(properties.method_7889(1).method_7894(class_1814.field_8904));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 gauntlet = player.method_5998(hand);
		class_1799 ring = Gauntlet.selectedRing(gauntlet);
		// An empty selected ring, or a ring item cooling down in the player's method_7357, falls
		// through to the server-only branch below.
		if (!ring.method_7960() && !player.method_7357().method_7904(ring.method_7909())) {
			RingMagic.castFromGauntlet(player, hand, gauntlet, false);
			// method_29237 gets level.method_8608(), so the result depends on the side; the stack
			// is read from the hand again instead of reusing gauntlet.
			return class_1271.method_29237(player.method_5998(hand), level.method_8608());
		}
		// Also reached with no usable ring: castFromGauntlet is still called, but only off the
		// client, and the use then passes through method_22430.
		if (!level.method_8608()) {
			RingMagic.castFromGauntlet(player, hand, gauntlet, false);
		}
		return class_1271.method_22430(player.method_5998(hand));
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		class_2371<class_1799> rings = Gauntlet.rings(stack);
		int selected = Gauntlet.selected(stack);
		// Always five rows, for indexes 0 to 4 of Gauntlet.rings. Example: with selected = 2, row
		// 2 gets the arrow prefix and field_1075 for its name, the other filled rows field_1080,
		// and empty rows the slot_empty key in field_1063.
		for (int i = 0; i < 5; i++) {
			class_1799 ring = rings.get(i);
			class_2561 name = ring.method_7960() ? class_2561.method_43471("gauntlet.theabyss.slot_empty").method_27692(class_124.field_1063)
					: ring.method_7964().method_27661().method_27692(i == selected ? class_124.field_1075 : class_124.field_1080);
			// Two spaces on unselected rows keep names lined up with the arrow-prefixed selected
			// row.
			tooltip.accept(class_2561.method_43470(i == selected ? "\u25b6 " : "  ").method_27692(class_124.field_1075)
					.method_10852(name));
		}
		// A single hint line follows the five slot rows.
		tooltip.accept(class_2561.method_43471("gauntlet.theabyss.hint").method_27692(class_124.field_1062));
	}
}
