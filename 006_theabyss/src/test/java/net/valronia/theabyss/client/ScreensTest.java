package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_1703;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4597;
import net.valronia.theabyss.client.gui.InfuserScreen;
import net.valronia.theabyss.init.TheabyssModMenus;
import net.valronia.theabyss.client.gui.ResearchScreen;
import net.valronia.theabyss.network.ResearchButtonMessage;
import net.valronia.theabyss.world.inventory.InfuserMenu;
import net.valronia.theabyss.world.inventory.ResearchMenu;

import org.junit.jupiter.api.Test;

/** The container screens open on their menus, draw a frame, and their buttons send what their code says. */
class ScreensTest {
	/** Builds the screen the client start registered for the menu's type, as opening a menu does. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static class_437 open(class_310 mc, class_3917<?> type, class_1703 menu, String title) {
		class_3929.class_3930 factory = class_3929.method_17541(type);
		class_437 screen = factory.create(menu, mc.field_1724.method_31548(), class_2561.method_43470(title));
		mc.method_1507(screen);
		return screen;
	}

	@Test
	void researchButtonAsksTheServerToResearchAtTheTable() {
		class_310 mc = ClientHost.boot();
		class_2338 table = new class_2338(4, 64, -2);
		ResearchMenu menu = new ResearchMenu(1, mc.field_1724.method_31548(), table);
		ResearchScreen screen = (ResearchScreen) open(mc, TheabyssModMenus.RESEARCH.get(), menu, "Research");
		assertSame(screen, mc.field_1755);

		class_4185 button = (class_4185) screen.method_25396().stream().filter(c -> c instanceof class_4185).findFirst().orElseThrow();
		class_339 widget = button;
		// A click in the middle of the button, routed by the screen as the mouse handler does.
		assertTrue(screen.method_25402(widget.method_46426() + 5, widget.method_46427() + 5, 0));
		assertEquals(List.of(new ResearchButtonMessage(0, 4, 64, -2)), ClientHost.SENT);

		// A click off the button sends nothing.
		screen.method_25402(0, 0, 0);
		assertEquals(1, ClientHost.SENT.size());
	}

	@Test
	void infuserScreenDrawsAFrameAndEscapeClosesIt() {
		class_310 mc = ClientHost.boot();
		InfuserMenu menu = new InfuserMenu(2, mc.field_1724.method_31548(), new class_2338(0, 64, 0));
		InfuserScreen screen = (InfuserScreen) open(mc, TheabyssModMenus.INFUSER.get(), menu, "Infuser");
		class_332 graphics = new class_332(mc, new class_4597.class_4598());
		screen.method_25394(graphics, 10, 10, 0.0F);
		assertTrue(graphics.drawCalls() > 0);
		screen.method_25404(256, 0, 0);
		assertNull(mc.field_1755);
	}
}
