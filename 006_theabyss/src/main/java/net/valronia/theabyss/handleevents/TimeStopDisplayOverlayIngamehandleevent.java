/*
 * Returns whether a living entity answers true to m_21023_ for TIME_STOP_POTION_EFFECT; null and
 * non-living entities give false.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class TimeStopDisplayOverlayIngamehandleevent {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(TheabyssModMobEffects.TIME_STOP_POTION_EFFECT.get()) : false);
	}
}
