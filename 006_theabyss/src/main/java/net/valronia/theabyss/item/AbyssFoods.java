/*
 * Rebuilds a food record with every component copied except the eat duration. The source record is
 * not changed.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_4174;

/**
 * Small helpers for {@link class_4174} definitions.
 */
public final class AbyssFoods {
	private AbyssFoods() {
	}

	/** Copy of a food definition with a different eat duration (seconds). */
	public static class_4174 consumeSeconds(class_4174 food, float consumeSeconds) {
		return new class_4174(food.comp_2491(), food.comp_2492(), food.comp_2493(),
				consumeSeconds, food.comp_2794(), food.comp_2495());
	}
}
