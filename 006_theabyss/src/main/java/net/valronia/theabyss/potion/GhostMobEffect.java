/*
 * Forwards start and end to GhostPotionStartEvents and GhostPotionEndEvents with the entity. Each
 * server-side tick goes to GhostOnPotionActiveEvents with only the level and the entity's x, y and
 * z, so the tick handler gets a position, not the entity.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.GhostOnPotionActiveEvents;
import net.valronia.theabyss.events.GhostPotionEndEvents;
import net.valronia.theabyss.events.GhostPotionStartEvents;

public class GhostMobEffect extends ProcedureMobEffect {
	public GhostMobEffect() {
		super(class_4081.field_18271, -2500135);
	}

	@Override
	protected void onStarted(class_1309 entity, int amplifier) {
		GhostPotionStartEvents.execute(entity);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		GhostOnPotionActiveEvents.execute(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321());
	}

	@Override
	protected void onEnded(class_1309 entity) {
		GhostPotionEndEvents.execute(entity);
	}
}
