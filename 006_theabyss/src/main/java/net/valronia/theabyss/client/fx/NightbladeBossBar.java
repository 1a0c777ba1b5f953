/*
 * Intercepts each boss-bar draw and, for bars whose name carries the Nightblade's translation key,
 * cancels the default drawing and redraws the bar. The redraw has the background at full width,
 * the progress cropped to the health fraction, any notch overlay, two dark tick marks at the phase
 * thresholds, and the name centred above. bar() layers the colour sprite and the notch sprite
 * inside one translucent begin/end pair.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_3532;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.CustomizeGuiOverlayEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Replaces the vanilla boss bar of the Nightblade with its own drawing: the same sprites,
 * plus marks at the health fractions where the phases change.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class NightbladeBossBar {
	private static final int WIDTH = 182;
	private static final int HEIGHT = 5;
	/**
	 * Fractions of the bar width where the marks go; at 182 px, 0.66 lands at x+120 and 0.33 at
	 * x+60.
	 */
	private static final float[] PHASES = {0.66f, 0.33f};

	private NightbladeBossBar() {
	}

	@SubscribeEvent
	public static void onBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
		class_345 boss = event.getBossEvent();
		if (!isNightblade(boss.method_5414()))
			return;
		// Cancelling stops the default bar from being drawn under this one.
		event.setCanceled(true);

		class_332 graphics = event.getGuiGraphics();
		class_310 mc = class_310.method_1551();
		int x = event.getX();
		int y = event.getY();
		bar(graphics, boss, x, y, WIDTH, "_background");
		// Progress is scaled to whole pixels; a result of 0 skips the progress sprite entirely.
		int filled = class_3532.method_53063(boss.method_5412(), 0, WIDTH);
		if (filled > 0)
			bar(graphics, boss, x, y, filled, "_progress");

		// Marks at the two phase transitions.
		for (float phase : PHASES) {
			int at = x + Math.round(WIDTH * phase);
			// A dark band two pixels wide that reaches one pixel above and below the bar, then a
			// faint one-pixel white highlight on its right.
			graphics.method_25294(at - 1, y - 1, at + 1, y + HEIGHT + 1, 0xFF0E0B14);
			graphics.method_25294(at + 1, y, at + 2, y + HEIGHT, 0x66FFFFFF);
		}

		class_2561 name = boss.method_5414();
		// Centred on the screen width rather than on x, and drawn 9 px above the bar with a
		// shadow.
		GuiGraphicsCompat.text(graphics, mc.field_1772, name, graphics.method_51421() / 2 - mc.field_1772.method_27525(name) / 2, y - 9, 0xFFFFFFFF, true);
	}

	private static void bar(class_332 graphics, class_1259 boss, int x, int y, int width, String part) {
		GuiGraphicsCompat.beginTranslucent();
		class_2960 sprite = class_2960.method_60656("boss_bar/" + boss.method_5420().method_5421() + part);
		// The sprite is declared at its full WIDTH×HEIGHT size, but only width pixels are drawn
		// from its left edge, so progress is cropped rather than stretched.
		graphics.method_52708(sprite, WIDTH, HEIGHT, 0, 0, x, y, width, HEIGHT);
		if (boss.method_5415() != class_1259.class_1261.field_5795) {
			// Any notched_ prefix in the style name is stripped before it is added back, so plain
			// and prefixed names both resolve to a single notched_ sprite path.
			class_2960 notched = class_2960.method_60656("boss_bar/notched_" + boss.method_5415().method_5425().replace("notched_", "") + part);
			graphics.method_52708(notched, WIDTH, HEIGHT, 0, 0, x, y, width, HEIGHT);
		}
		GuiGraphicsCompat.endTranslucent();
	}

	private static boolean isNightblade(class_2561 name) {
		// Matches only translatable names whose key equals the boss entity type's translation key;
		// a bar with literal text never matches.
		return name.method_10851() instanceof class_2588 c
				&& c.method_11022().equals(TheabyssModEntities.NIGHTBLADE_BOSS.get().method_5882());
	}
}
