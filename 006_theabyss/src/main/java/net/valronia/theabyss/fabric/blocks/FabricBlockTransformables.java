/*
 * Reads the strippable pairs from a NeoForge-format data-map file in the mod's own resources and
 * registers each pair with Fabric's strippable registry. A missing file, unreadable JSON or
 * unknown block id stops loading with an IllegalStateException that names the file.
 */
package net.valronia.theabyss.fabric.blocks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registers strippable blocks from NeoForge's strippable data map
 * (values {block: {stripped_block: id}}).
 */
public final class FabricBlockTransformables {

	private static final String FILE = "data/neoforge/data_maps/block/strippables.json";

	private FabricBlockTransformables() {
	}

	public static void register() {
		// The path is resolved inside the theabyss mod container, not the working directory, and a
		// missing container or file throws.
		Path path = FabricLoader.getInstance().getModContainer("theabyss")
				.flatMap(container -> container.findPath(FILE))
				.orElseThrow(() -> new IllegalStateException("Missing " + FILE));
		JsonObject root;
		try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
			root = JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + FILE, e);
		}
		// Each key under values is the source block and its stripped_block field is the result.
		// Key a:log with stripped_block a:stripped_log makes a:log strip to a:stripped_log.
		for (Map.Entry<String, JsonElement> value : root.getAsJsonObject("values").entrySet()) {
			String stripped = value.getValue().getAsJsonObject().get("stripped_block").getAsString();
			StrippableBlockRegistry.register(block(value.getKey()), block(stripped));
		}
	}

	private static class_2248 block(String id) {
		// Ids are parsed with method_60654 and then looked up in the block registry. A missing
		// entry throws instead of being skipped.
		return class_7923.field_41175.method_17966(class_2960.method_60654(id))
				.orElseThrow(() -> new IllegalStateException("Unknown block " + id + " in " + FILE));
	}
}
