/*
 * Loads timed caption cues for one narration page from a per-language JSON resource and draws
 * whichever cue is current above the bottom of the screen. start loads the cues and resets a clock
 * kept in seconds. render advances that clock by wall time on every frame where method_1493 is
 * false, picks the cue whose window covers it, fades it and draws it over a translucent box. stop
 * empties the cue list, which turns render into a no-op. All state is static and shared, so each
 * page needs a start call before render has anything to show.
 */
package net.valronia.theabyss.client.lore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_9779;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.lore.Chronicles;

/**
 * Timed captions for the chronicle narration.
 */
public final class ChronicleSubtitles {

	private record Cue(double start, double end, String text) {
	}

	private static final String FALLBACK = "en_us";
	private static final int JOURNAL = 0xeaf6f4;
	private static final int BLACK_INK = 0xc4cbd6;

	private static List<Cue> cues = List.of();
	private static boolean blackInk;
	private static double played;
	private static long last;

	private ChronicleSubtitles() {
	}

	/**
	 * Begins a page's captions with a clean clock.
	 */
	static void start(int page) {
		// The page number is zero-padded to two digits to form the JSON key, so page 3 reads the
		// array under "page_03".
		cues = load(String.format("page_%02d", page));
		blackInk = Chronicles.blackInk(page);
		played = 0;
		// Setting last to now keeps the first render from counting time that passed before this
		// page began.
		last = System.nanoTime();
	}

	static void stop() {
		// played and last are left as they are; start resets them before the next page.
		cues = List.of();
	}

	/**
	 * Always returns a list and never throws. On any failure it logs a warning and keeps whatever
	 * cues were parsed before the failure.
	 */
	private static List<Cue> load(String key) {
		List<Cue> out = new ArrayList<>();
		var lang = class_310.method_1551().method_1526().method_4669();
		class_2960 file = class_2960.method_60655("theabyss", "chronicle/" + lang + "/subtitles.json");
		// Fall back to the English timings when the selected language has none.
		if (class_310.method_1551().method_1478().method_14486(file).isEmpty())
			file = class_2960.method_60655("theabyss", "chronicle/" + FALLBACK + "/subtitles.json");
		// If the English file is also absent, opening or reading it fails and the catch below
		// handles it.
		try (Reader reader = class_310.method_1551().method_1478().openAsReader(file)) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			if (root.has(key))
				for (JsonElement e : root.getAsJsonArray(key)) {
					JsonObject o = e.getAsJsonObject();
					// Each cue needs numeric start and end times in seconds and a text string. A
					// missing field throws and ends the loop early.
					out.add(new Cue(o.get("start").getAsDouble(), o.get("end").getAsDouble(),
							o.get("text").getAsString()));
				}
		} catch (Exception e) {
			TheabyssMod.LOGGER.warn("Could not read chronicle subtitles", e);
		}
		return out;
	}

	public static void render(class_332 graphics, class_9779 deltaTracker) {
		if (cues.isEmpty())
			return;
		class_310 mc = class_310.method_1551();
		long now = System.nanoTime();
		if (!mc.method_1493())
			played += (now - last) / 1_000_000_000.0;
		last = now;

		Cue cue = null;
		// Both bounds are inclusive and the list is scanned in file order, so where cues overlap
		// the earlier one wins.
		for (Cue c : cues) {
			if (played >= c.start() && played <= c.end()) {
				cue = c;
				break;
			}
		}
		if (cue == null)
			return;

		// The cue fades in over 0.2 s and out over 0.25 s. For a cue from 1.0 to 3.0 at played
		// 1.1, the result is min(1, 0.1/0.2, 1.9/0.25) = 0.5, which gives an alpha of 127.
		double fade = Math.min(1.0, Math.min((played - cue.start()) / 0.2, (cue.end() - played) / 0.25));
		int alpha = (int) (Math.max(0.0, fade) * 255);
		// Frames that would be almost invisible are skipped.
		if (alpha < 8)
			return;

		class_327 font = mc.field_1772;
		class_5250 text = class_2561.method_43470(cue.text());
		if (blackInk)
			text = text.method_27692(class_124.field_1056);
		// Text wraps at 340 px, or at the screen width minus 40 when that is smaller.
		List<class_5481> lines = font.method_1728(text, Math.min(graphics.method_51421() - 40, 340));
		int width = 0;
		for (class_5481 line : lines)
			width = Math.max(width, font.method_30880(line));
		int lineHeight = 10;
		int cx = graphics.method_51421() / 2;
		// The block's bottom edge stays 92 px above the screen bottom, and extra lines push its
		// top upward.
		int top = graphics.method_51443() - 92 - lines.size() * lineHeight;
		graphics.method_25294(cx - width / 2 - 4, top - 3, cx + width / 2 + 4,
				top + lines.size() * lineHeight + 1, (alpha * 150 / 255) << 24);
		// The fade alpha goes into the top byte of the chosen RGB colour.
		int colour = (alpha << 24) | (blackInk ? BLACK_INK : JOURNAL);
		for (int i = 0; i < lines.size(); i++) {
			class_5481 line = lines.get(i);
			GuiGraphicsCompat.text(graphics, font, line, cx - font.method_30880(line) / 2,
					top + i * lineHeight, colour, true);
		}
	}
}
