/*
 * Calls m_20254_ with 5 on the entity; a null entity is skipped.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;

public class FirePlantEffecthandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_20254_(5);
	}
}
