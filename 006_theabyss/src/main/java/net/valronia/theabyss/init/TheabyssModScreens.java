/*
 * Connects the mod's menu types to the client screens that show them, and hands shader
 * registration to the skill-tree screen, through client-only event subscribers for the theabyss
 * mod id.
 */
package net.valronia.theabyss.init;

import net.valronia.theabyss.client.gui.AbyssChestScreen;
import net.valronia.theabyss.client.gui.ArcaneScreen;
import net.valronia.theabyss.client.gui.CutterScreen;
import net.valronia.theabyss.client.gui.ExtractorScreen;
import net.valronia.theabyss.client.gui.GauntletStationScreen;
import net.valronia.theabyss.client.gui.InfuserScreen;
import net.valronia.theabyss.client.gui.MortarScreen;
import net.valronia.theabyss.client.gui.ResearchScreen;
import net.valronia.theabyss.client.gui.SkillTreeScreen;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RegisterMenuScreensEvent;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public class TheabyssModScreens {
	@SubscribeEvent
	public static void registerScreens(RegisterMenuScreensEvent event) {
		// Each menu holder is read with get(), so the menus must be registered before this event.
		// The constructor reference serves as the screen factory for that menu type.
		event.register(TheabyssModMenus.INFUSER.get(), InfuserScreen::new);
		event.register(TheabyssModMenus.CUTTER.get(), CutterScreen::new);
		event.register(TheabyssModMenus.ARCANE.get(), ArcaneScreen::new);
		event.register(TheabyssModMenus.RESEARCH.get(), ResearchScreen::new);
		event.register(TheabyssModMenus.EXTRACTOR.get(), ExtractorScreen::new);
		event.register(TheabyssModMenus.MORTAR.get(), MortarScreen::new);
		event.register(TheabyssModMenus.GAUNTLET_STATION.get(), GauntletStationScreen::new);
		event.register(TheabyssModMenus.ABYSS_CHEST.get(), AbyssChestScreen::new);
		// The single and double chest menus share AbyssChestScreen, so that one screen class must
		// work with both menu types.
		event.register(TheabyssModMenus.ABYSS_CHEST_DOUBLE.get(), AbyssChestScreen::new);
	}

	@SubscribeEvent
	public static void registerShaders(RegisterShadersEvent event) {
		// Register the skill-tree shader.
		SkillTreeScreen.registerShader(event);
	}
}
