/*
 * Holds the registry keys for the mod's lush configured features and a class_8813 built around the
 * azalea tree key. azaleaMinimumHeight resolves that key in a server level's registry and checks
 * that the config is a class_4643. It then encodes that config's field_24136 with a codec and
 * reads base_height from the JSON, returning empty if any step fails. LushAzaleaBlock uses the
 * height for its room check and uses AZALEA for growth.
 */
package net.valronia.theabyss.block.lush;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3037;
import net.minecraft.class_3218;
import net.minecraft.class_4643;
import net.minecraft.class_5141;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8813;

public final class LushCave {
	public static final class_5321<class_2975<?, ?>> MOSS_PATCH_BONEMEAL = feature("lush_moss_patch_bonemeal");
	public static final class_5321<class_2975<?, ?>> AZALEA_TREE = feature("lush_azalea_tree");
	/**
	 * Only the tree key slot is filled; the other two optional slots are left empty.
	 */
	public static final class_8813 AZALEA = new class_8813("theabyss_lush_azalea", Optional.empty(), Optional.of(AZALEA_TREE), Optional.empty());

	private LushCave() { }

	/**
	 * Looks up the feature through the level's method_30349 registries; if the key isn't
	 * registered, the result is empty instead of an exception.
	 */
	public static OptionalInt azaleaMinimumHeight(class_3218 level) {
		class_2975<?, ?> tree = level.method_30349()
				.method_30530(class_7924.field_41239)
				.method_40264(AZALEA_TREE)
				.map(class_6880.class_6883::comp_349)
				.orElse(null);
		if (tree == null) {
			return OptionalInt.empty();
		}
		class_3037 config = tree.comp_333();
		// Any other config type is not read, so empty is returned.
		if (!(config instanceof class_4643 treeConfig)) {
			return OptionalInt.empty();
		}
		return baseHeight(treeConfig.field_24136);
	}

	// Reads the trunk placer's base height from its encoded JSON form.
	private static OptionalInt baseHeight(class_5141 trunkPlacer) {
		// Encoding through the codec reads the base height without depending on the trunk placer's
		// concrete class; a failed encode becomes null here.
		JsonElement json = class_5141.field_24972.encodeStart(JsonOps.INSTANCE, trunkPlacer).result().orElse(null);
		if (json == null || !json.isJsonObject()) {
			return OptionalInt.empty();
		}
		JsonElement baseHeight = json.getAsJsonObject().get("base_height");
		// A missing base_height, or one that is not a primitive (for example, a nested object),
		// also gives empty.
		if (baseHeight == null || !baseHeight.isJsonPrimitive()) {
			return OptionalInt.empty();
		}
		return OptionalInt.of(baseHeight.getAsInt());
	}

	private static class_5321<class_2975<?, ?>> feature(String name) {
		// Keys use the theabyss namespace, so MOSS_PATCH_BONEMEAL resolves to
		// theabyss:lush_moss_patch_bonemeal.
		return class_5321.method_29179(class_7924.field_41239, class_2960.method_60655("theabyss", name));
	}

}
