/*
 * Calls m_20254_ with 8 on the entity; a null entity is ignored.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;

public class BurnEffecthandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_20254_(8);
	}
}
