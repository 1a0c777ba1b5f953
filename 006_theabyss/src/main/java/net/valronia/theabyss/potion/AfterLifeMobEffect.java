/*
 * Forwards the effect's start, each server-side tick and its end to the matching
 * AfterLifeHandlerEvents methods, with the entity resolved by ProcedureMobEffect.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.AfterLifeHandlerEvents;

public class AfterLifeMobEffect extends ProcedureMobEffect {
	public AfterLifeMobEffect() {
		super(class_4081.field_18273, -10092442);
	}

	@Override
	protected void onStarted(class_1309 entity, int amplifier) {
		AfterLifeHandlerEvents.started(entity);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		AfterLifeHandlerEvents.tick(entity);
	}

	@Override
	protected void onEnded(class_1309 entity) {
		AfterLifeHandlerEvents.ended(entity);
	}
}
