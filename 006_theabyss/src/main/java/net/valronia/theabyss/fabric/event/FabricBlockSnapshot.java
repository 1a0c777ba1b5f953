/*
 * Records one position's block state, update flags and block-entity data so that the block can be
 * put back later.
 */
package net.valronia.theabyss.fabric.event;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jspecify.annotations.Nullable;

public final class FabricBlockSnapshot {
	final class_1937 level;
	final class_2338 pos;
	final class_2680 state;
	final int flags;
	final @Nullable class_2487 tag;

	private FabricBlockSnapshot(class_1937 level, class_2338 pos, class_2680 state, int flags, @Nullable class_2487 tag) {
		this.level = level;
		this.pos = pos;
		this.state = state;
		this.flags = flags;
		this.tag = tag;
	}

	static FabricBlockSnapshot create(class_1937 level, class_2338 pos, int flags) {
		class_2586 blockEntity = level.method_8321(pos);
		// Only positions holding a block entity get a tag; elsewhere tag is null and restore skips
		// the block-entity step.
		class_2487 tag = blockEntity != null ? blockEntity.method_38242(level.method_30349()) : null;
		return new FabricBlockSnapshot(level, pos.method_10062(), level.method_8320(pos), flags, tag);
	}

	void restore(int restoreFlags) {
		class_2680 replaced = state;
		class_2680 current = level.method_8320(pos);
		// If method_8652 reports failure while the level holds a different state, nothing else
		// runs: no method_8413 call and no block-entity reload.
		if (!level.method_8652(pos, replaced, restoreFlags) && current != replaced) {
			return;
		}
		// Passes the state held before the write as the old value and the recorded state as the
		// new one.
		level.method_8413(pos, current, replaced, restoreFlags);
		if (tag != null) {
			class_2586 blockEntity = level.method_8321(pos);
			if (blockEntity != null) {
				blockEntity.method_58690(tag, level.method_30349());
				blockEntity.method_5431();
			}
		}
	}

	class_2680 state() {
		return state;
	}

	class_2338 pos() {
		return pos;
	}

	int flags() {
		return flags;
	}

	static int restoreFlags(FabricBlockSnapshot snapshot) {
		// Adds bit 2 to the recorded flags: recorded 1 restores with 3, and recorded 2 stays 2.
		return snapshot.flags | 2;
	}
}
