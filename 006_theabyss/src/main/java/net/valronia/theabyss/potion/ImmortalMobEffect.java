/*
 * Runs ImmortalPotionActiveEvents when the effect starts and ImmortalPotionExpiresEvents when it
 * ends, both with the entity; per-tick work stays the inherited no-op.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.ImmortalPotionActiveEvents;
import net.valronia.theabyss.events.ImmortalPotionExpiresEvents;

public class ImmortalMobEffect extends ProcedureMobEffect {
	public ImmortalMobEffect() {
		super(class_4081.field_18271, -16751002);
	}

	@Override
	protected void onStarted(class_1309 entity, int amplifier) {
		ImmortalPotionActiveEvents.execute(entity);
	}

	@Override
	protected void onEnded(class_1309 entity) {
		ImmortalPotionExpiresEvents.execute(entity);
	}
}
