/*
 * Passes the entity's level and the entity to CurseOnPotionActiveTickEvents on every server-side
 * tick while the effect lasts.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.CurseOnPotionActiveTickEvents;

public class CurseMobEffect extends ProcedureMobEffect {
	public CurseMobEffect() {
		super(class_4081.field_18272, -16777216);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		CurseOnPotionActiveTickEvents.execute(entity.method_37908(), entity);
	}
}
