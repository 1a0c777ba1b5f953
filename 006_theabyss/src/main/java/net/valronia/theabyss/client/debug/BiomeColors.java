/*
 * Keeps per-biome colour overrides in EDITS, keyed by resource location and channel, and rebuilds
 * a biome's special effects from its first-seen info plus those overrides whenever they change.
 * set, reset and resetBiome change EDITS, call apply to put the rebuilt effects into both
 * ModifiableBiomeInfo and the biome object, then write the whole map to the config file as JSON.
 * ensureLoaded reads that file once, on the first call to set, export, editedBiomes or applySaved,
 * so saved edits are merged in rather than overwritten. ORIGINALS records each biome's info the
 * first time apply touches it, so every later rebuild starts from the same baseline.
 */
package net.valronia.theabyss.client.debug;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4763;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.mixin.client.BiomeEffectsAccessor;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.common.world.ModifiableBiomeInfo;

/**
 * Edits the colours of a biome at runtime, tries them in-game, and writes them out as JSON.
 *
 * <p>Some of those colours (water, grass, foliage) are baked into the chunk geometry and need a
 * rebuild to show up, while the rest change instantly. Each {@link Channel} reports which one it
 * is, and the screen rebuilds the chunks only as often as it has to.
 *
 * <p>It works by swapping the special effects of the one biome, both in the platform's modified
 * biome info and on the biome itself. The original is kept so it can be put back on reset.
 *
 * <p>An edit is keyed by the biome's resource location, so one saved on your machine applies in
 * any world that has that biome.
 *
 * <p>The way in is {@code /ta2 debug biomefog}.
 */
public final class BiomeColors {

	/** One colour, as a row in the screen. The first three apply instantly, the rest rebuild. */
	public enum Channel {
		/**
		 * The jsonKey strings are used only as property names in export and ensureLoaded, so
		 * changing one makes entries saved under the old key unreadable.
		 */
		FOG("Fog", "minecraft:visual/fog_color", false),
		SKY("Sky", "minecraft:visual/sky_color", false),
		WATER_FOG("Water Fog", "minecraft:visual/water_fog_color", false),
		WATER("Water", "effects.water_color", true),
		GRASS("Grass", "effects.grass_color", true),
		FOLIAGE("Foliage", "effects.foliage_color", true);

		public final String label;
		public final String jsonKey;
		/** Baked into the chunk meshes, so it needs a chunk rebuild to show up in the world. */
		public final boolean baked;

		Channel(String label, String jsonKey, boolean baked) {
			this.label = label;
			this.jsonKey = jsonKey;
			this.baked = baked;
		}
	}

	/** A normal config file, so it shows up next to everything else. */
	private static final Path FILE = Platform.get().configDir().resolve("theabyss-biome-colors.json");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/** Only the colours you have actually changed - this is what gets saved. */
	private static final Map<class_2960, Map<Channel, Integer>> EDITS = new TreeMap<>();

	/** The biome info from before anything was changed, so a biome can go back to it. */
	private static final Map<class_1959, ModifiableBiomeInfo.BiomeInfo> ORIGINALS = new IdentityHashMap<>();

	/**
	 * Never set back to false, so the file is read at most once per run.
	 */
	private static boolean loaded;

	private BiomeColors() {
	}

	/** The biome at the camera position. */
	public static class_6880<class_1959> biomeAtCamera(class_310 mc) {
		return mc.field_1687.method_23753(mc.field_1773.method_19418().method_19328());
	}

	public static class_2960 id(class_6880<class_1959> holder) {
		// Holders without a key all map to the id built from "unknown" and so share one EDITS
		// entry.
		return holder.method_40230().map(class_5321::method_29177).orElse(class_2960.method_60656("unknown"));
	}

	/** The colour currently in effect, which is what the screen shows. */
	public static int current(class_310 mc, class_6880<class_1959> holder, Channel channel) {
		class_1959 biome = holder.comp_349();
		// Reads through info, which reflects edits once apply has run for this biome.
		return read(mc, biome, info(biome), channel);
	}

	public static int original(class_310 mc, class_6880<class_1959> holder, Channel channel) {
		class_1959 biome = holder.comp_349();
		// If it has been changed already, the pristine copy is what this has to read, not the
		// object that is being swapped underneath it.
		ModifiableBiomeInfo.BiomeInfo pristine = ORIGINALS.get(biome);
		return read(mc, biome, pristine != null ? pristine : info(biome), channel);
	}

	public static boolean isEdited(class_6880<class_1959> holder, Channel channel) {
		Map<Channel, Integer> edits = EDITS.get(id(holder));
		return edits != null && edits.containsKey(channel);
	}

	private static int read(class_310 mc, class_1959 biome, ModifiableBiomeInfo.BiomeInfo info, Channel channel) {
		class_4763 effects = info.effects();
		return switch (channel) {
			// Every channel is masked to 24 bits so that alpha or higher bits never reach the hex
			// box or the sliders.
			case FOG -> effects.method_24387() & 0xFFFFFF;
			case SKY -> effects.method_30810() & 0xFFFFFF;
			case WATER_FOG -> effects.method_24389() & 0xFFFFFF;
			case WATER -> effects.method_24388() & 0xFFFFFF;
			// With no grass override, it falls back to the biome's computed value at 0.0, 0.0;
			// foliage likewise falls back to method_8698.
			case GRASS -> effects.method_30812()
				.orElseGet(() -> biome.method_8711(0.0, 0.0)) & 0xFFFFFF;
			case FOLIAGE -> effects.method_30811()
				.orElseGet(biome::method_8698) & 0xFFFFFF;
		};
	}

	private static ModifiableBiomeInfo.BiomeInfo info(class_1959 biome) {
		// Asked of the platform, not of the biome.
		return ModifiableBiomeInfo.get(biome);
	}

	/**
	 * Sets one colour and remembers it. Nothing for a baked colour is visible until the world
	 * rebuilds - the return value tells the screen to schedule one.
	 */
	public static boolean set(class_6880<class_1959> holder, Channel channel, int rgb) {
		ensureLoaded();
		// The colour is masked before storing; each biome gets its own EnumMap the first time one
		// of its channels is set.
		EDITS.computeIfAbsent(id(holder), k -> new EnumMap<>(Channel.class)).put(channel, rgb & 0xFFFFFF);
		// The whole channel map is passed, because apply rebuilds from the baseline each time and
		// would otherwise drop the other edits.
		apply(holder.comp_349(), EDITS.get(id(holder)));
		// Saves on every call, so each slider step rewrites the file.
		save();
		return channel.baked;
	}

	/** Put the original colour back. */
	public static void reset(class_6880<class_1959> holder, Channel channel) {
		Map<Channel, Integer> edits = EDITS.get(id(holder));
		// Returns without touching the biome or the file when nothing was stored for this channel.
		if (edits == null || edits.remove(channel) == null) return;
		apply(holder.comp_349(), edits);
		// An emptied entry is removed, so export writes no empty object for the biome and
		// editedBiomes stops counting it.
		if (edits.isEmpty()) EDITS.remove(id(holder));
		save();
	}

	/** Drops everything that has been changed about this biome. */
	public static void resetBiome(class_6880<class_1959> holder) {
		if (EDITS.remove(id(holder)) == null) return;
		// An empty map makes apply rebuild effects equal to the baseline.
		apply(holder.comp_349(), Map.of());
		save();
	}

	/** On load of a world: put the saved colours of every biome in that world back on. */
	public static void applySaved(class_310 mc) {
		ensureLoaded();
		if (mc.field_1687 == null) return;
		class_7225.class_7226<class_1959> biomes = mc.field_1687.method_30349().method_46762(class_7924.field_41236);
		// Only ids found in the joined world's biome registry are applied; the others are skipped
		// but stay in EDITS and in the file.
		EDITS.forEach((biomeId, edits) ->
			biomes.method_46746(class_5321.method_29179(class_7924.field_41236, biomeId))
				.ifPresent(holder -> apply(holder.comp_349(), edits)));
	}

	/** Builds the replacement effects from the original and the edits, and swaps it in. */
	private static void apply(class_1959 biome, Map<Channel, Integer> edits) {
		// The first apply for a biome records its current info; later calls reuse it, so edits
		// never build on an earlier edit.
		ModifiableBiomeInfo.BiomeInfo original = ORIGINALS.computeIfAbsent(biome, BiomeColors::info);
		class_4763 effects = original.effects();
		// Every colour without an edit keeps the original's value.
		int water = edits.containsKey(Channel.WATER) ? edits.get(Channel.WATER) : effects.method_24388();
		Optional<Integer> grass = edits.containsKey(Channel.GRASS)
			? Optional.of(edits.get(Channel.GRASS)) : effects.method_30812();
		Optional<Integer> foliage = edits.containsKey(Channel.FOLIAGE)
			? Optional.of(edits.get(Channel.FOLIAGE)) : effects.method_30811();

		// Everything else - particles, ambient sounds, music - is copied over from the original,
		// so nothing gets dropped on the floor.
		class_4763.class_4764 builder = new class_4763.class_4764()
			.method_24392(edits.containsKey(Channel.FOG) ? edits.get(Channel.FOG) : effects.method_24387())
			.method_30820(edits.containsKey(Channel.SKY) ? edits.get(Channel.SKY) : effects.method_30810())
			.method_24397(edits.containsKey(Channel.WATER_FOG) ? edits.get(Channel.WATER_FOG) : effects.method_24389())
			.method_24395(water)
			.method_30818(effects.method_30814());
		// Grass and foliage are set only when present, so a biome without an override keeps using
		// its computed colour.
		grass.ifPresent(builder::method_30822);
		foliage.ifPresent(builder::method_30821);
		// The remaining optional effect fields are copied from the baseline unchanged.
		effects.method_24390().ifPresent(builder::method_24393);
		effects.method_24939().ifPresent(builder::method_24942);
		effects.method_24940().ifPresent(builder::method_24943);
		effects.method_24941().ifPresent(builder::method_24944);
		effects.method_27345().ifPresent(builder::method_27346);
		class_4763 replacement = builder.method_24391();

		// The edit is written into both the platform's modified biome info and the biome's own
		// special effects.
		try {
			ModifiableBiomeInfo.setModified(biome, new ModifiableBiomeInfo.BiomeInfo(
				original.climateSettings(), replacement,
				original.generationSettings(), original.mobSpawnSettings()));
			((BiomeEffectsAccessor) (Object) biome).theabyss$setSpecialEffects(replacement);
		} catch (RuntimeException e) {
			// A failed swap is only logged; the debug screen stays usable.
			TheabyssMod.LOGGER.warn("[BiomeColors] could not change the biome colours", e);
		}

		class_310 mc = class_310.method_1551();
		// Called on the current client world whenever one is loaded, for baked and unbaked
		// channels alike.
		if (mc.field_1687 != null) mc.field_1687.method_23784();
	}

	/** All edits as pretty-printed JSON, keyed by biome id. */
	public static String export() {
		ensureLoaded();
		JsonObject all = new JsonObject();
		EDITS.forEach((id, edits) -> {
			JsonObject biome = new JsonObject();
			// Each channel becomes a hex string under its jsonKey, so the output has the same
			// shape ensureLoaded reads.
			edits.forEach((channel, rgb) -> biome.addProperty(channel.jsonKey, hex(rgb)));
			all.add(id.toString(), biome);
		});
		return GSON.toJson(all);
	}

	public static int editedBiomes() {
		ensureLoaded();
		return EDITS.size();
	}

	// -- persistence --

	private static void ensureLoaded() {
		if (loaded) return;
		loaded = true;
		// With no file, EDITS stays empty and loaded stays true, so the check is not repeated.
		if (!Files.exists(FILE)) return;
		try {
			JsonObject all = GSON.fromJson(Files.readString(FILE), JsonObject.class);
			for (String biomeId : all.keySet()) {
				JsonObject biome = all.getAsJsonObject(biomeId);
				Map<Channel, Integer> edits = new EnumMap<>(Channel.class);
				for (Channel channel : Channel.values()) {
					if (biome.has(channel.jsonKey)) {
						// A bad value is logged and skipped; the rest of the file is still read.
						try {
							edits.put(channel, parseHex(biome.get(channel.jsonKey).getAsString()));
						} catch (RuntimeException e) {
							TheabyssMod.LOGGER.warn("[BiomeColors] skipping bad value {} for {} in {}", channel.jsonKey, biomeId, FILE, e);
						}
					}
				}
				// A biome with no recognised channel keys adds no entry.
				if (!edits.isEmpty()) {
					EDITS.put(class_2960.method_60654(biomeId), edits);
				}
			}
		} catch (IOException | RuntimeException e) {
			// A broken file must not take the game down with it.
			TheabyssMod.LOGGER.warn("[BiomeColors] could not read {}", FILE, e);
		}
	}

	private static void save() {
		try {
			// The whole file is overwritten with the full export each time.
			Files.writeString(FILE, export());
		} catch (IOException e) {
			TheabyssMod.LOGGER.warn("[BiomeColors] could not write {}", FILE, e);
		}
	}

	public static String hex(int rgb) {
		// Lower-case, six digits, zero-padded: 0x3A7F20 gives "#3a7f20", and 0xFF gives "#0000ff".
		return String.format(Locale.ROOT, "#%06x", rgb & 0xFFFFFF);
	}

	public static int parseHex(String text) {
		String s = text.trim();
		if (s.startsWith("#")) s = s.substring(1);
		// The '#' is optional but exactly six characters must follow, so "#3a7f2" throws while
		// "3A7F20" parses.
		if (s.length() != 6) throw new NumberFormatException(text);
		return Integer.parseInt(s, 16);
	}
}
