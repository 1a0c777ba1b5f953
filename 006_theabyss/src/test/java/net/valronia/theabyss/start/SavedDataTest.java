/*
 * Checks AbyssSavedData.server with Counter, a one-int saved data type. A legacy file written
 * under data/ is read on first access and saved back under data/theabyss. After that the new file
 * takes precedence even if the legacy file changes. With no file at all, the counter starts at 0.
 */
package net.valronia.theabyss.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1937;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.util.AbyssSavedData;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Saved data lives under data/theabyss, and a legacy file is read once, then the new file wins. */
class SavedDataTest {
	/**
	 * Counter saves one int under "value". TYPE's factory makes a zero counter for a fresh start,
	 * and its loader reads the int back from the tag.
	 */
	static final class Counter extends class_18 {
		int value;

		@Override
		public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
			tag.method_10569("value", value);
			return tag;
		}

		static final class_18.class_8645<Counter> TYPE = new class_18.class_8645<>(Counter::new, (tag, registries) -> {
			Counter counter = new Counter();
			counter.value = tag.method_10550("value");
			return counter;
		}, null);
	}

	@TempDir
	Path world;

	/**
	 * Each call makes a new server on the same world directory, so a second server reads what the
	 * first one saved.
	 */
	private MinecraftServer server() {
		MinecraftServer server = new MinecraftServer(world);
		server.addLevel(new class_3218(server, class_1937.field_25179));
		return server;
	}

	private void legacy(int value) throws Exception {
		class_2487 data = new class_2487();
		data.method_10569("value", value);
		class_2487 root = new class_2487();
		root.method_10566("data", data);
		// Writes {data: {value: n}} to data/old_counter.dat, the legacy location outside the mod
		// folder.
		class_2507.method_30614(root, world.resolve("data/old_counter.dat"));
	}

	@Test
	void legacyFileIsMigratedOnceUnderTheModFolder() throws Exception {
		legacy(7);
		MinecraftServer first = server();
		Counter migrated = AbyssSavedData.server(first, "counter", Counter.TYPE, "old_counter");
		assertEquals(7, migrated.value);
		migrated.value = 8;
		// method_80 marks the data changed so the save call after it writes it out, which places
		// the file at data/theabyss/counter.dat.
		migrated.method_80();
		first.method_30002().method_14176(null, true, false);
		assertTrue(Files.exists(world.resolve("data/theabyss/counter.dat")));

		// A changed legacy file is ignored once the new file exists.
		legacy(99);
		Counter reloaded = AbyssSavedData.server(server(), "counter", Counter.TYPE, "old_counter");
		// 8, not 99: once the new file exists, the changed legacy file is not read again.
		assertEquals(8, reloaded.value);
	}

	@Test
	void withoutAnyFileTheDataStartsFresh() {
		Counter fresh = AbyssSavedData.server(server(), "counter", Counter.TYPE, "old_counter");
		// With no files, the value is the 0 of a fresh Counter.
		assertEquals(0, fresh.value);
	}
}
