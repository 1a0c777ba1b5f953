/*
 * Passes the entity's level and the entity to CursedAuraActiveEvents on every server-side tick
 * while the effect lasts.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.CursedAuraActiveEvents;

public class CursedAuraMobEffect extends ProcedureMobEffect {
	public CursedAuraMobEffect() {
		super(class_4081.field_18273, -1);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		CursedAuraActiveEvents.execute(entity.method_37908(), entity);
	}
}
