/*
 * Calls FrostPoisonOActiveEvents with the affected entity on every server-side tick of the effect.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.FrostPoisonOActiveEvents;

public class FrostPoisonMobEffect extends ProcedureMobEffect {
	public FrostPoisonMobEffect() {
		super(class_4081.field_18273, -3342337);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		FrostPoisonOActiveEvents.execute(entity);
	}
}
