/*
 * Builds the codex's content from resource JSON. load reads the book settings file and the
 * category and entry files for the current language, groups entries under their category, sorts
 * both levels, then hands the result to the private constructor, which fills the styling fields
 * with fallbacks. Category, Entry and Page are immutable records. A Page keeps its raw JSON object
 * so renderers can read type-specific keys through string and strings. Nothing is cached here, so
 * each load call rereads resources and picks up the current language and lore setting.
 */
package net.valronia.theabyss.client.codex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.util.AbyssTooltip;

public final class CodexBook {
	/**
	 * entries arrive already sorted by order, then by name, from load.
	 */
	public record Category(String id, String name, String description, String icon, int order, List<Entry> entries) {
	}

	/**
	 * category holds the raw category id used for grouping, and chronicle is 0 when the JSON has
	 * no chronicle key.
	 */
	public record Entry(String id, String name, String icon, String category, int order, List<Page> pages,
			int chronicle) {
	}

	public record Page(String type, JsonObject json) {
		/**
		 * Returns null for an absent key or a JSON null, so callers must handle null text.
		 */
		public String string(String key) {
			JsonElement e = json.get(key);
			return e == null || e.isJsonNull() ? null : e.getAsString();
		}

		/**
		 * Gives an empty list, never null, when the key is missing or is not an array.
		 */
		public List<String> strings(String key) {
			List<String> out = new ArrayList<>();
			JsonElement e = json.get(key);
			if (e != null && e.isJsonArray())
				for (JsonElement x : e.getAsJsonArray())
					out.add(x.getAsString());
			return out;
		}
	}

	public final String title;
	public final String landingText;
	public final class_2960 texture;
	public final class_2960 background;
	public final class_2960 filler;
	public final int textColor;
	public final int headerColor;
	public final int linkColor;
	public final int nameplateColor;
	public final String edition;
	public final String font;
	public final List<Category> categories;
	/**
	 * Used both as a category id and as an entry's category value to mark lore content.
	 */
	private static final String CHRONICLES = "chronicles";

	private CodexBook(JsonObject book, List<Category> categories) {
		title = translated(book, "title", "The Abyss");
		landingText = translated(book, "landing_text", "");
		texture = class_2960.method_60654(text(book, "texture", "theabyss:textures/gui/guide_book.png"));
		background = class_2960.method_60654(text(book, "background", "theabyss:textures/gui/codex_book.png"));
		filler = class_2960.method_60654(text(book, "filler", "theabyss:textures/gui/page_filler.png"));
		// Colours are hex RGB with the alpha forced to opaque, so "00AAAA" becomes 0xFF00AAAA.
		// Text that is not hex throws NumberFormatException out of the constructor, and load does
		// not catch it.
		textColor = 0xFF000000 | Integer.parseInt(text(book, "text_color", "000000"), 16);
		headerColor = 0xFF000000 | Integer.parseInt(text(book, "header_color", "333333"), 16);
		linkColor = 0xFF000000 | Integer.parseInt(text(book, "link_color", "00AAAA"), 16);
		nameplateColor = 0xFF000000 | Integer.parseInt(text(book, "nameplate_color", "FFAA00"), 16);
		edition = translated(book, "edition", "");
		font = text(book, "font", "default");
		this.categories = categories;
	}

	/**
	 * Only an absent key triggers the fallback; a present key is always read as a string.
	 */
	private static String text(JsonObject o, String key, String fallback) {
		return o.has(key) ? o.get(key).getAsString() : fallback;
	}

	/**
	 * The fallback also passes through AbyssTooltip.res, just like a value read from the file.
	 */
	private static String translated(JsonObject o, String key, String fallback) {
		return AbyssTooltip.res(text(o, key, fallback));
	}

	public static CodexBook load() {
		class_3300 resources = class_310.method_1551().method_1478();
		JsonObject book = read(resources, class_2960.method_60655("theabyss", "codex/book.json"));

		// The language code picks the subfolder, for example "codex/" + "de_de" + "/categories".
		String lang = class_310.method_1551().method_1526().method_4669();
		Map<String, JsonObject> categoryJson = files(resources, "codex/" + lang + "/categories");
		Map<String, JsonObject> entryJson = files(resources, "codex/" + lang + "/entries");
		// Only an empty category set triggers the fallback; a language with categories but no
		// entries keeps its empty entry map.
		if (categoryJson.isEmpty()) {
			// fall back to the English pages
			categoryJson = files(resources, "codex/en_us/categories");
			entryJson = files(resources, "codex/en_us/entries");
		}

		boolean lores = ConfigConfiguration.loresEnabled();
		Map<String, List<Entry>> byCategory = new LinkedHashMap<>();
		for (Map.Entry<String, JsonObject> e : entryJson.entrySet()) {
			JsonObject o = e.getValue();
			if (!lores && (o.has("chronicle") || CHRONICLES.equals(o.get("category").getAsString())))
				continue; // lore disabled: chronicle entries are left out
			List<Page> pages = new ArrayList<>();
			JsonArray array = o.getAsJsonArray("pages");
			if (array != null)
				for (JsonElement p : array)
					pages.add(new Page(p.getAsJsonObject().get("type").getAsString(), p.getAsJsonObject()));
			String category = o.get("category").getAsString();
			// Entries are bucketed by their raw category id. The final order comes from the sorts
			// below, not from the order the files were read in.
			byCategory.computeIfAbsent(category, k -> new ArrayList<>())
					.add(new Entry(e.getKey(), o.get("name").getAsString(), text(o, "icon", "minecraft:book"),
							category, o.has("order") ? o.get("order").getAsInt() : 0, pages,
							o.has("chronicle") ? o.get("chronicle").getAsInt() : 0));
		}

		List<Category> categories = new ArrayList<>();
		for (Map.Entry<String, JsonObject> c : categoryJson.entrySet()) {
			JsonObject o = c.getValue();
			if (!lores && CHRONICLES.equals(c.getKey()))
				continue;
			// Entries whose category id has no category file are never looked up here, so they
			// drop out of the book. A category with no entries gets an empty list.
			List<Entry> entries = byCategory.getOrDefault(c.getKey(), new ArrayList<>());
			// Ties on order are broken by name: entries (0,"b"), (0,"a"), (1,"c") sort to a, b, c.
			entries.sort(Comparator.comparingInt(Entry::order).thenComparing(Entry::name));
			categories.add(new Category(c.getKey(), o.get("name").getAsString(), text(o, "description", ""),
					text(o, "icon", "minecraft:book"), o.has("order") ? o.get("order").getAsInt() : 0, entries));
		}
		categories.sort(Comparator.comparingInt(Category::order).thenComparing(Category::name));
		return new CodexBook(book, categories);
	}

	/**
	 * Keys each file by its bare name, so "codex/en_us/entries/tools/pick.json" gives "pick". A
	 * file with the same name in another subfolder overwrites the earlier value. Only the theabyss
	 * namespace is kept, and files that fail to parse or are not JSON objects are logged and
	 * skipped.
	 */
	private static Map<String, JsonObject> files(class_3300 resources, String folder) {
		Map<String, JsonObject> out = new LinkedHashMap<>();
		for (Map.Entry<class_2960, class_3298> e : resources
				.method_14488(folder, location -> location.method_12832().endsWith(".json")).entrySet()) {
			if (!"theabyss".equals(e.getKey().method_12836()))
				continue;
			String path = e.getKey().method_12832();
			String id = path.substring(path.lastIndexOf('/') + 1, path.length() - ".json".length());
			try (Reader reader = e.getValue().method_43039()) {
				out.put(id, JsonParser.parseReader(reader).getAsJsonObject());
			} catch (Exception ex) {
				TheabyssMod.LOGGER.warn("Abyss Codex: cannot read {}", e.getKey(), ex);
			}
		}
		return out;
	}

	/**
	 * A missing or broken book.json becomes an empty object, so every constructor field takes its
	 * fallback value.
	 */
	private static JsonObject read(class_3300 resources, class_2960 id) {
		try (Reader reader = resources.getResourceOrThrow(id).method_43039()) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (Exception ex) {
			TheabyssMod.LOGGER.warn("Abyss Codex: cannot read {}", id, ex);
			return new JsonObject();
		}
	}
}
