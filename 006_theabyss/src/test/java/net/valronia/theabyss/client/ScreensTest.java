/*
 * Opens each of the mod's container screens the way opening a menu does: through the factory that
 * class_3929.method_17541 returns for the menu type, made current with method_1507. The tests then
 * do one of three things. They draw a frame into a class_332 and count its drawCalls, route clicks
 * through method_25402 at computed positions, or send a key through method_25404. Each compares
 * ClientHost.SENT with the messages it expects. The skill tree is opened by SkillClient.sync with
 * true as its last argument instead of by open, and its test restores the level, the skills and
 * the screen in finally.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1661;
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
import net.minecraft.class_9129;
import net.valronia.theabyss.client.gui.AbyssChestScreen;
import net.valronia.theabyss.client.gui.ArcaneScreen;
import net.valronia.theabyss.client.gui.CutterScreen;
import net.valronia.theabyss.client.gui.ExtractorScreen;
import net.valronia.theabyss.client.gui.GauntletStationScreen;
import net.valronia.theabyss.client.gui.InfuserScreen;
import net.valronia.theabyss.client.gui.MortarScreen;
import net.valronia.theabyss.client.gui.SkillTreeScreen;
import net.valronia.theabyss.client.skill.SkillClient;
import net.valronia.theabyss.init.TheabyssModMenus;
import net.valronia.theabyss.client.gui.ResearchScreen;
import net.valronia.theabyss.network.ResearchButtonMessage;
import net.valronia.theabyss.network.SkillRequestMessage;
import net.valronia.theabyss.world.inventory.ArcaneMenu;
import net.valronia.theabyss.world.inventory.CutterMenu;
import net.valronia.theabyss.world.inventory.ExtractorMenu;
import net.valronia.theabyss.world.inventory.GauntletStationMenu;
import net.valronia.theabyss.world.inventory.InfuserMenu;
import net.valronia.theabyss.world.inventory.MortarMenu;
import net.valronia.theabyss.world.inventory.ResearchMenu;

import org.junit.jupiter.api.Test;

/** The container screens open on their menus, draw a frame, and their buttons send what their code says. */
class ScreensTest {
	/** Builds the screen the client start registered for the menu's type, as opening a menu does. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static class_437 open(class_310 mc, class_3917<?> type, class_1703 menu, String title) {
		// The factory is used raw because the menu type's wildcard cannot be matched to the
		// screen's type parameters, hence the unchecked suppression.
		class_3929.class_3930 factory = class_3929.method_17541(type);
		class_437 screen = factory.create(menu, mc.field_1724.method_31548(), class_2561.method_43470(title));
		// The assertSame checks against field_1755 depend on the screen being made current here.
		mc.method_1507(screen);
		return screen;
	}

	@Test
	void researchButtonAsksTheServerToResearchAtTheTable() {
		class_310 mc = ClientHost.boot();
		// The table position 4, 64, -2 is handed to the menu and must come back unchanged in the
		// message.
		class_2338 table = new class_2338(4, 64, -2);
		ResearchMenu menu = new ResearchMenu(1, mc.field_1724.method_31548(), table);
		ResearchScreen screen = (ResearchScreen) open(mc, TheabyssModMenus.RESEARCH.get(), menu, "Research");
		assertSame(screen, mc.field_1755);

		// The first class_4185 among the screen's children is taken as the research button; the
		// test fails with NoSuchElementException if there is none.
		class_4185 button = (class_4185) screen.method_25396().stream().filter(c -> c instanceof class_4185).findFirst().orElseThrow();
		class_339 widget = button;
		// A click in the middle of the button, routed by the screen as the mouse handler does.
		assertTrue(screen.method_25402(widget.method_46426() + 5, widget.method_46427() + 5, 0));
		// The message carries 0 followed by the table's 4, 64 and -2.
		assertEquals(List.of(new ResearchButtonMessage(0, 4, 64, -2)), ClientHost.SENT);

		// A click off the button sends nothing.
		screen.method_25402(0, 0, 0);
		// Still one send: the click at 0, 0 hit no button and left SENT as it was.
		assertEquals(1, ClientHost.SENT.size());
	}

	@Test
	void infuserScreenDrawsAFrameAndEscapeClosesIt() {
		class_310 mc = ClientHost.boot();
		InfuserMenu menu = new InfuserMenu(2, mc.field_1724.method_31548(), new class_2338(0, 64, 0));
		InfuserScreen screen = (InfuserScreen) open(mc, TheabyssModMenus.INFUSER.get(), menu, "Infuser");
		class_332 graphics = new class_332(mc, new class_4597.class_4598());
		// Drawn with the mouse at 10, 10; the draw count only has to be above zero.
		screen.method_25394(graphics, 10, 10, 0.0F);
		assertTrue(graphics.drawCalls() > 0);
		// Key code 256 goes to method_25404, after which field_1755 must be null because the
		// screen closed.
		screen.method_25404(256, 0, 0);
		assertNull(mc.field_1755);
	}

	@Test
	void stationAndChestScreensOpenOnTheirMenusAndDrawAFrame() {
		class_310 mc = ClientHost.boot();
		class_1661 inventory = mc.field_1724.method_31548();
		class_2338 pos = new class_2338(0, 64, 0);
		// A local record pairs a menu type, a menu built for it and the screen class that open
		// must produce.
		record Case(class_3917<?> type, class_1703 menu, Class<?> screen) {
		}
		List<Case> cases = List.of(
				new Case(TheabyssModMenus.ARCANE.get(), new ArcaneMenu(3, inventory, pos), ArcaneScreen.class),
				new Case(TheabyssModMenus.CUTTER.get(), new CutterMenu(4, inventory, pos), CutterScreen.class),
				new Case(TheabyssModMenus.EXTRACTOR.get(), new ExtractorMenu(5, inventory, pos), ExtractorScreen.class),
				new Case(TheabyssModMenus.MORTAR.get(), new MortarMenu(6, inventory, pos), MortarScreen.class),
				new Case(TheabyssModMenus.GAUNTLET_STATION.get(), new GauntletStationMenu(7, inventory, (class_9129) null),
						GauntletStationScreen.class),
				// The chest menus come from their own types, as the client builds them.
				new Case(TheabyssModMenus.ABYSS_CHEST.get(), TheabyssModMenus.ABYSS_CHEST.get().method_17354(8, inventory), AbyssChestScreen.class),
				new Case(TheabyssModMenus.ABYSS_CHEST_DOUBLE.get(), TheabyssModMenus.ABYSS_CHEST_DOUBLE.get().method_17354(9, inventory),
						AbyssChestScreen.class));
		// Each case is opened without closing the previous one; open replaces the current screen,
		// which assertSame confirms.
		for (Case c : cases) {
			class_437 screen = open(mc, c.type(), c.menu(), "Station");
			assertInstanceOf(c.screen(), screen);
			assertSame(screen, mc.field_1755);
			class_332 graphics = new class_332(mc, new class_4597.class_4598());
			screen.method_25394(graphics, 10, 10, 0.0F);
			assertTrue(graphics.drawCalls() > 0, c.screen().getSimpleName());
		}
		// Opening and drawing all seven screens must send no message.
		assertTrue(ClientHost.SENT.isEmpty());
	}

	@Test
	void skillTreeOpensOnSyncAndItsNodesSendLearnAndTwoClickForget() {
		class_310 mc = ClientHost.boot();
		try {
			// A sync with true as its last argument opens the tree as the current screen;
			// assertInstanceOf returns it for the clicks below.
			SkillClient.sync(List.of(), 7, true);
			SkillTreeScreen screen = assertInstanceOf(SkillTreeScreen.class, mc.field_1755);
			class_332 graphics = new class_332(mc, new class_4597.class_4598());
			screen.method_25394(graphics, 0, 0, 0.0F);
			assertTrue(graphics.drawCalls() > 0);

			// The tree's centre and scale, as the screen lays them out; Clear Eyes sits 32 above it.
			float fit = Math.min(1, (screen.field_22790 - 64) / 196f);
			double cx = screen.field_22789 / 2.0, cy = screen.field_22790 / 2.0 + 6 + 26 * fit;
			// The same click is made at 4 and then at 5, so the threshold is checked from both
			// sides.
			mc.field_1724.field_7520 = 4;
			screen.method_25402(cx, cy - 32 * fit, 0);
			assertTrue(ClientHost.SENT.isEmpty(), "5 levels are needed");
			mc.field_1724.field_7520 = 5;
			screen.method_25402(cx, cy - 32 * fit, 0);
			// Action 0 with the skill id is the learn request.
			assertEquals(List.of(new SkillRequestMessage(0, "clear_eyes")), ClientHost.SENT);

			// Reflection at the centre forgets: the first click only arms, the second sends.
			screen.method_25402(cx, cy, 0);
			assertEquals(1, ClientHost.SENT.size());
			screen.method_25402(cx, cy, 0);
			// Action 1 with the skill id is the forget request.
			assertEquals(new SkillRequestMessage(1, "reflection"), ClientHost.SENT.get(1));
		} finally {
			// Puts field_7520 back to 0, syncs an empty skill list and closes the screen, even
			// when an assertion failed.
			mc.field_1724.field_7520 = 0;
			SkillClient.sync(List.of(), 0, false);
			mc.method_1507(null);
		}
	}
}
