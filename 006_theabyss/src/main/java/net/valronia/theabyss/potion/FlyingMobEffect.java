/*
 * Calls FlyingOnPotionActiveEvents with the affected entity on every server-side tick of the
 * effect.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.FlyingOnPotionActiveEvents;

public class FlyingMobEffect extends ProcedureMobEffect {
	public FlyingMobEffect() {
		super(class_4081.field_18273, -10027060);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		FlyingOnPotionActiveEvents.execute(entity);
	}
}
