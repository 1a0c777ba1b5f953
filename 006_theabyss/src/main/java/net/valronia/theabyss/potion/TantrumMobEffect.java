/*
 * Calls TantrumOnPotionEvents with the affected entity on every server-side tick while the effect
 * is active.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.TantrumOnPotionEvents;

public class TantrumMobEffect extends ProcedureMobEffect {
	public TantrumMobEffect() {
		super(class_4081.field_18271, -16711785);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		TantrumOnPotionEvents.execute(entity);
	}
}
