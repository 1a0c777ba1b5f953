/*
 * Gets or creates the mod's saved data objects and keeps their files under a "theabyss" folder,
 * either once per server or once per dimension. Both public entry points build an absolute target
 * path and pass it to get, which turns that path into a storage name relative to the host level's
 * data folder. The storage is asked for that name first. Only when nothing is loaded and no file
 * exists at the target does it try to read a legacy file of another name. Whatever is found or
 * created is then registered under the new name.
 */
package net.valronia.theabyss.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_155;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.TheabyssMod;

import org.jspecify.annotations.Nullable;

/**
 * Stores saved data under the mod's own folder, migrating legacy files when present.
 */
public final class AbyssSavedData {
	private static final String SUFFIX = ".dat";

	private AbyssSavedData() {
	}

	public static <T extends class_18> T server(MinecraftServer server, String id,
			class_18.class_8645<T> factory, String legacyName) {
		// The server-wide file always sits at root/data/theabyss/<id>.dat and is hosted by the
		// level that method_30002 returns.
		Path target = root(server).resolve("data").resolve("theabyss").resolve(id + SUFFIX);
		return get(server.method_30002(), target, factory, legacyName);
	}

	public static <T extends class_18> T level(class_3218 level, String id,
			class_18.class_8645<T> factory, String legacyName) {
		class_2960 dimension = level.method_27983().method_29177();
		// The dimension id is split into its two parts, so the file lands at
		// dimensions/<namespace>/<path>/data/theabyss/<id>.dat.
		Path target = root(level.method_8503()).resolve("dimensions")
				.resolve(dimension.method_12836()).resolve(dimension.method_12832())
				.resolve("data").resolve("theabyss").resolve(id + SUFFIX);
		return get(level, target, factory, legacyName);
	}

	private static <T extends class_18> T get(class_3218 host, Path target,
			class_18.class_8645<T> factory, String legacyName) {
		class_26 storage = host.method_17983();
		// This is the data folder of the host level's own storage, the base that the target path
		// is made relative to.
		Path folder = class_2874.method_12488(host.method_27983(),
				root(host.method_8503())).resolve("data");
		String name = name(folder, target);
		// Anything already held by the storage under this name is returned as is, so both loading
		// and migration run at most once per name.
		T data = storage.method_20786(factory, name);
		if (data != null)
			return data;

		// A file at the new path always wins: the legacy file is read only when the target does
		// not exist yet.
		T created = Files.exists(target) ? null : legacy(host, storage, folder, factory, legacyName);
		if (created == null)
			created = factory.comp_1590().get();
		try {
			// The subfolders are created before registering the data. A failure is only logged,
			// and the data is still registered and returned.
			Files.createDirectories(target.getParent());
		} catch (IOException exception) {
			TheabyssMod.LOGGER.error("Could not create saved data folder {}", target.getParent(), exception);
		}
		storage.method_123(name, created);
		created.method_80();
		return created;
	}

	private static <T extends class_18> @Nullable T legacy(class_3218 host,
			class_26 storage, Path folder, class_18.class_8645<T> factory,
			String legacyName) {
		// A missing legacy file gives null, and get then falls back to the factory's empty
		// supplier.
		if (!Files.exists(folder.resolve(legacyName + SUFFIX)))
			return null;
		try {
			// Reads the legacy tag by its old name, using comp_1592 and the running game's data
			// version, then decodes its "data" compound through comp_1591.
			class_2487 tag = storage.method_17923(legacyName, factory.comp_1592(),
					class_155.method_16673().method_37912().method_38494());
			return factory.comp_1591().apply(tag.method_10562("data"), host.method_30349());
		} catch (Exception exception) {
			TheabyssMod.LOGGER.error("Error loading saved data: {}", legacyName, exception);
			// A read or decode error is logged and treated like a missing file, so the caller
			// starts from fresh data.
			return null;
		}
	}

	private static Path root(MinecraftServer server) {
		return server.method_27050(class_5218.field_24188).toAbsolutePath().normalize();
	}

	private static String name(Path folder, Path target) {
		Path relative = folder.toAbsolutePath().normalize().relativize(target.toAbsolutePath().normalize());
		StringBuilder name = new StringBuilder();
		for (int index = 0; index < relative.getNameCount(); index++) {
			if (index > 0)
				name.append('/');
			name.append(relative.getName(index));
		}
		// Example: folder root/data and target root/data/theabyss/x.dat give "theabyss/x". Cutting
		// SUFFIX's length assumes the target ends in ".dat", which both callers ensure.
		return name.substring(0, name.length() - SUFFIX.length());
	}
}
