/*
 * Returns true when the dimension key from the entity's level m_46472_ equals theabyss:frost_world
 * under Registry.f_122819_. A null entity gives false.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class FrostWorldScreenHandlerhandleevent {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.f_19853_.m_46472_() == ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:frost_world"));
	}
}
