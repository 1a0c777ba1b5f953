/*
 * Calls DashEffectActiveEvents with the affected entity on every server-side tick of the effect.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.DashEffectActiveEvents;

public class DashMobEffect extends ProcedureMobEffect {
	public DashMobEffect() {
		super(class_4081.field_18273, -1);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		DashEffectActiveEvents.execute(entity);
	}
}
