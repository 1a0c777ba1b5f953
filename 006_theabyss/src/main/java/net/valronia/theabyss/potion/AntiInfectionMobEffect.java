/*
 * Runs AntiInfectionTickEvents with the affected entity on each server-side tick; client ticks are
 * dropped by ProcedureMobEffect.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.AntiInfectionTickEvents;

public class AntiInfectionMobEffect extends ProcedureMobEffect {
	public AntiInfectionMobEffect() {
		super(class_4081.field_18271, -1);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		AntiInfectionTickEvents.execute(entity);
	}
}
