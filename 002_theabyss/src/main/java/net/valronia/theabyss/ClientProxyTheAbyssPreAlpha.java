/*
 * Client-side proxy for the shared proxy interface. Only pre-initialization does work: it adds the
 * theabyss domain to Forge's OBJ model loader. The init, post-init and server-start hooks are left
 * empty.
 */
package net.valronia.theabyss;

import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class ClientProxyTheAbyssPreAlpha implements IProxyTheAbyssPreAlpha {
	public void init(FMLInitializationEvent event) {
	}

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		OBJLoader.INSTANCE.addDomain("theabyss");
	}

	public void postInit(FMLPostInitializationEvent event) {
	}

	public void serverLoad(FMLServerStartingEvent event) {
	}
}
