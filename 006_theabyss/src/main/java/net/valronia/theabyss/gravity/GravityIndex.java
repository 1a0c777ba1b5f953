/*
 * Keeps a per-level set of emitter block positions, split into one map per side and grouped by
 * section key so that lookups visit only sections that exist. add and remove keep the index
 * current; any, sections, positions and collect only read it. On the server, add and remove called
 * from another thread are posted to the server thread and run again there. Sections are dropped
 * once their last position is removed, so an empty map means nothing is indexed.
 */
package net.valronia.theabyss.gravity;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.LongConsumer;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3532;
import net.minecraft.class_4076;
import net.minecraft.server.MinecraftServer;

/**
 * Which block positions in a level hold force emitters, bucketed by their
 * 16³ section so queries touch only the sections a box actually overlaps.
 *
 * <p>Server and client keep separate registries. {@code add/remove} run on the
 * owning game thread; server-side calls from any other thread are rescheduled
 * onto the server thread.
 */
public final class GravityIndex {
	// Keyed by the level. A weak map dies with the level; it cannot leak a dead world.
	private static final Map<class_1937, Long2ObjectOpenHashMap<LongOpenHashSet>>
			SERVER = new WeakHashMap<>();
	/**
	 * The client's own registry: a level whose method_8608() is true never touches SERVER.
	 */
	private static final Map<class_1937, Long2ObjectOpenHashMap<LongOpenHashSet>>
			CLIENT = new WeakHashMap<>();

	private GravityIndex() {}

	private static Map<class_1937, Long2ObjectOpenHashMap<LongOpenHashSet>> side(class_1937 level) {
		return level.method_8608() ? CLIENT : SERVER;
	}

	// Server-side mutations made off the server thread are bounced to it;
	// returns true when the call was rescheduled.
	private static boolean offThread(class_1937 level, Runnable retry) {
		// Rescheduling only happens when the level is not on the client, a server exists and
		// method_18854() is false; every other case returns false, and the caller then mutates on
		// the current thread.
		MinecraftServer server = level.method_8503();
		if (!level.method_8608() && server != null && !server.method_18854()) {
			server.execute(retry); // re-enters on the server thread, where it is the owner
			return true;
		}
		return false;
	}

	public static void add(class_1937 level, class_2338 pos) {
		// The retry lambdas capture at, which is taken before any thread hop, so they do not read
		// pos later.
		class_2338 at = pos.method_10062();
		if (offThread(level, () -> add(level, at))) return;
		// Two levels of lookup are created on demand: the level's section map, then the set for
		// pos's section key; adding a position that is already present changes nothing.
		side(level).computeIfAbsent(level, l -> new Long2ObjectOpenHashMap<>())
				.computeIfAbsent(class_4076.method_33706(pos), k -> new LongOpenHashSet())
				.add(pos.method_10063());
	}

	public static void remove(class_1937 level, class_2338 pos) {
		class_2338 at = pos.method_10062();
		if (offThread(level, () -> remove(level, at))) return;
		Long2ObjectOpenHashMap<LongOpenHashSet> sections = side(level).get(level);
		if (sections == null) return; // nothing was ever indexed here
		long key = class_4076.method_33706(pos);
		LongOpenHashSet set = sections.get(key);
		// The set is removed only when this call actually took a position out and left it empty,
		// so section keys always map to non-empty sets.
		if (set != null && set.remove(pos.method_10063()) && set.isEmpty()) sections.remove(key);
	}

	/** Is anything indexed at all? The fast exit for callers. */
	public static boolean any(class_1937 level) {
		Long2ObjectOpenHashMap<LongOpenHashSet> sections = side(level).get(level);
		return sections != null && !sections.isEmpty();
	}

	// Iteration takes no lock: each side mutates only from its own game thread.
	public static void sections(class_1937 level, LongConsumer out) {
		// Because empty sets are dropped, every key passed to out has at least one position.
		Long2ObjectOpenHashMap<LongOpenHashSet> sections = side(level).get(level);
		if (sections == null) return;
		for (LongIterator it = sections.keySet().iterator(); it.hasNext();) {
			out.accept(it.nextLong());
		}
	}

	/** Positions with an emitter inside one section. */
	public static void positions(class_1937 level, long section, LongConsumer out) {
		Long2ObjectOpenHashMap<LongOpenHashSet> sections = side(level).get(level);
		// Returns without calling out when the level or the section has never been indexed.
		LongOpenHashSet set = sections != null ? sections.get(section) : null;
		if (set == null) return;
		for (LongIterator it = set.iterator(); it.hasNext();) {
			out.accept(it.nextLong());
		}
	}

	/** Append every indexed position inside the box (inclusive). */
	public static void collect(class_1937 level, class_238 box, LongArrayList out) {
		Long2ObjectOpenHashMap<LongOpenHashSet> sections = side(level).get(level);
		if (sections == null || sections.isEmpty()) return;
		// Box bounds are floored to block coordinates and both ends are kept, so a box from x 3.5
		// to 20.0 covers blocks 3 through 20, including block 20 that it only touches.
		int minX = class_3532.method_15357(box.field_1323), minY = class_3532.method_15357(box.field_1322), minZ = class_3532.method_15357(box.field_1321);
		int maxX = class_3532.method_15357(box.field_1320), maxY = class_3532.method_15357(box.field_1325), maxZ = class_3532.method_15357(box.field_1324);
		// Each block bound becomes a section coordinate and every section in the inclusive range
		// is visited; blocks 3..20 give sections 0 and 1.
		for (int sx = class_4076.method_18675(minX); sx <= class_4076.method_18675(maxX); sx++) {
			for (int sy = class_4076.method_18675(minY); sy <= class_4076.method_18675(maxY); sy++) {
				for (int sz = class_4076.method_18675(minZ); sz <= class_4076.method_18675(maxZ); sz++) {
					LongOpenHashSet set = sections.get(class_4076.method_18685(sx, sy, sz));
					if (set == null) continue;
					for (LongIterator it = set.iterator(); it.hasNext();) {
						long packed = it.nextLong();
						int x = class_2338.method_10061(packed), y = class_2338.method_10071(packed), z = class_2338.method_10083(packed);
						// Edge sections can hold positions outside the box; with blocks 3..20, a
						// position at x 25 in section 1 is skipped here.
						if (x < minX || x > maxX || y < minY || y > maxY || z < minZ || z > maxZ) continue;
						out.add(packed);
					}
				}
			}
		}
	}
}
