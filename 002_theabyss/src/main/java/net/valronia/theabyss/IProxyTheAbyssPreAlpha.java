/*
 * Lifecycle contract for the mod's side-specific proxies, with one hook per FML event from
 * pre-initialization through initialization and post-initialization to server start; each hook
 * receives that event's object.
 */
package net.valronia.theabyss;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public interface IProxyTheAbyssPreAlpha {
	void preInit(FMLPreInitializationEvent event);

	void init(FMLInitializationEvent event);

	void postInit(FMLPostInitializationEvent event);

	void serverLoad(FMLServerStartingEvent event);
}
