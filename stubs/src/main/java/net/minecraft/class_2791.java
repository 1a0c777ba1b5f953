// Stand-in for Minecraft's ChunkAccess (class_2791): a 16-wide column of a level; blocks live in the level.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_2791 {
    protected final class_1937 level;
    protected final class_1923 pos;
    private final Map<class_2902.class_2903, class_2902> heightmaps = new EnumMap<>(class_2902.class_2903.class);

    public class_2791(class_1937 level, class_1923 pos) {
        this.level = level;
        this.pos = pos;
    }

    public class_1923 method_12004() {
        return pos;
    }

    /** The world position of a position given inside the chunk (x and z taken modulo 16). */
    private class_2338 world(class_2338 p) {
        return new class_2338(pos.method_8326() + (p.method_10263() & 15), p.method_10264(), pos.method_8328() + (p.method_10260() & 15));
    }

    public class_2680 method_8320(class_2338 p) {
        return level.method_8320(world(p));
    }

    /** setBlockState(pos, state, moved): returns the previous state. */
    public class_2680 method_12010(class_2338 p, class_2680 state, boolean moved) {
        class_2338 at = world(p);
        class_2680 old = level.method_8320(at);
        level.method_8652(at, state, 2);
        return old;
    }

    /** getHeightmap(type) */
    public class_2902 method_12032(class_2902.class_2903 type) {
        return heightmaps.computeIfAbsent(type, t -> new class_2902(this, t));
    }
    /** sectionCoordToIndex(sectionY) */
    public int method_31603(int sectionY) {
        return sectionY - (level.method_31607() >> 4);
    }
    /** getSection(index): a snapshot of that section's blocks. */
    public class_2826 method_38259(int index) {
        return new class_2826(level, pos.method_8326(), level.method_31607() + index * 16, pos.method_8328());
    }
    /** getSectionArray */
    public class_2826[] method_12006() {
        int count = (level.method_31600() - level.method_31607()) >> 4;
        class_2826[] sections = new class_2826[count];
        for (int i = 0; i < count; i++) sections[i] = method_38259(i);
        return sections;
    }
    /** sampleHeightmap(type, x, z): the highest block of the column (x and z inside the chunk). */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return level.method_8624(type, pos.method_8326() + (x & 15), pos.method_8328() + (z & 15)) - 1;
    }
}
