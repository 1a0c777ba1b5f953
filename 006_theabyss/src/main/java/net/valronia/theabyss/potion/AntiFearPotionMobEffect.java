/*
 * Carries no behaviour of its own; every inherited hook does nothing.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_4081;

public class AntiFearPotionMobEffect extends ProcedureMobEffect {
	public AntiFearPotionMobEffect() {
		super(class_4081.field_18273, -52225);
	}
}
