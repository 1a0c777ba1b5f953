/*
 * Checks three start-up rules through their public entry points. The first is that
 * TheabyssMod.queueServerWork runs delayed work as AbyssEventBus posts server tick events. The
 * second is that a DeferredRegister refuses duplicate names and anything after markRegistered. The
 * third is that an AttachmentType serializer writes a value only when its keep predicate passes
 * and reads the default when the field is absent. Only the tick test needs a server, built over a
 * JUnit temporary directory.
 */
package net.valronia.theabyss.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.attachment.IAttachmentHolder;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Rules the start rests on: delayed server work, deferred registers and attachment persistence. */
class StartRulesTest {
	/**
	 * JUnit gives each test a fresh temporary directory, and the tick test roots its server there.
	 */
	@TempDir
	Path dir;

	@Test
	void queuedWorkRunsOnTheTickItWasDelayedTo() {
		MinecraftServer server = new MinecraftServer(dir);
		List<String> ran = new ArrayList<>();
		// With one post per tick, delay 1 runs on the first post and delay 3 on the third. The
		// delay-0 work queued from inside the first job waits for the second post, which gives the
		// order one, chained, three.
		TheabyssMod.queueServerWork(3, () -> ran.add("three"));
		TheabyssMod.queueServerWork(1, () -> {
			ran.add("one");
			// Work queued while running waits for the next tick.
			TheabyssMod.queueServerWork(0, () -> ran.add("chained"));
		});

		AbyssEventBus.post(new ServerTickEvent.Post(server));
		assertEquals(List.of("one"), ran);
		AbyssEventBus.post(new ServerTickEvent.Post(server));
		assertEquals(List.of("one", "chained"), ran);
		AbyssEventBus.post(new ServerTickEvent.Post(server));
		assertEquals(List.of("one", "chained", "three"), ran);
	}

	@Test
	void registerRejectsDuplicatesAndLateEntries() {
		DeferredRegister<AttachmentType<?>> register = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "theabyss_test");
		DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> holder = register.register("count",
				() -> AttachmentType.builder(() -> 0).build());
		// The duplicate name throws before anything is added, which is why the entry count is
		// still 1 at the end.
		assertThrows(IllegalArgumentException.class, () -> register.register("count", () -> AttachmentType.builder(() -> 1).build()));
		// The id joins the register's namespace and the entry name with a colon.
		assertEquals("theabyss_test:count", holder.getId().toString());
		// A platform-managed entry is built from its factory once, on first use.
		assertSame(holder.get(), holder.get());

		// Once marked registered, the register is closed: a later register call throws
		// IllegalStateException and adds no entry.
		register.markRegistered();
		assertTrue(register.isRegistered());
		assertThrows(IllegalStateException.class, () -> register.register("late", () -> AttachmentType.builder(() -> 2).build()));
		assertEquals(1, register.getEntries().size());
	}

	@Test
	void attachmentSerializerWritesOnlyWhatShouldBeKept() {
		// The keep predicate is n != 0, so 5 is written under field n and write returns true.
		// Writing 0 returns false and leaves the tag empty.
		AttachmentType<Integer> type = AttachmentType.builder(() -> 0).serialize(Codec.INT.fieldOf("n"), n -> n != 0).copyOnDeath().build();
		IAttachmentHolder holder = new IAttachmentHolder() {
		};
		class_2487 tag = new class_2487();
		assertTrue(type.serializer().write(5, ValueOutput.of(tag, null)));
		assertEquals(5, tag.method_10550("n"));
		assertEquals(5, type.serializer().read(holder, ValueInput.of(tag, null)));

		class_2487 empty = new class_2487();
		assertFalse(type.serializer().write(0, ValueOutput.of(empty, null)));
		assertTrue(empty.method_33133());
		// A missing field reads back as the default.
		assertEquals(0, type.serializer().read(holder, ValueInput.of(empty, null)));
		// The builder's copyOnDeath() shows on the type, and the default factory yields an
		// Integer.
		assertTrue(type.copyOnDeath());
		assertInstanceOf(Integer.class, type.createDefault(holder));
	}
}
