/*
 * Plain effect with no hooks or attribute modifiers; it extends the base effect class directly
 * rather than ProcedureMobEffect.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class TimeStopPotionEffectMobEffect extends class_1291 {
	public TimeStopPotionEffectMobEffect() {
		super(class_4081.field_18271, -13421569);
	}
}
