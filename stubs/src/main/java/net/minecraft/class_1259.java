// Stand-in for Minecraft's BossEvent (class_1259): only what this mod calls.
package net.minecraft;

import java.util.UUID;

/** A boss bar: name, progress, colour and overlay. */
public abstract class class_1259 {
    private final UUID id;
    protected class_2561 name;
    protected float progress = 1.0F;
    protected class_1260 color;
    protected class_1261 overlay;

    public class_1259(UUID id, class_2561 name, class_1260 color, class_1261 overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    /** getId */
    public UUID method_5407() {
        return this.id;
    }

    /** getName */
    public class_2561 method_5414() {
        return this.name;
    }

    /** setName */
    public void method_5413(class_2561 name) {
        this.name = name;
    }

    /** getProgress */
    public float method_5412() {
        return this.progress;
    }

    /** setProgress */
    public void method_5408(float progress) {
        this.progress = progress;
    }

    /** getColor */
    public class_1260 method_5420() {
        return this.color;
    }

    /** getOverlay */
    public class_1261 method_5415() {
        return this.overlay;
    }

    /** BossEvent.BossBarColor */
    public static enum class_1260 {
        /** PINK */
        field_5784,
        /** BLUE */
        field_5780,
        /** RED */
        field_5786,
        /** GREEN */
        field_5785,
        /** YELLOW */
        field_5782,
        /** PURPLE */
        field_5783,
        /** WHITE */
        field_5788;

        private static final String[] NAMES = {"pink", "blue", "red", "green", "yellow", "purple", "white"};

        /** getName */
        public String method_5421() {
            return NAMES[ordinal()];
        }
    }

    /** BossEvent.BossBarOverlay */
    public static enum class_1261 {
        /** PROGRESS */
        field_5795,
        /** NOTCHED_6 */
        field_5796,
        /** NOTCHED_10 */
        field_5791,
        /** NOTCHED_12 */
        field_5793,
        /** NOTCHED_20 */
        field_5790;

        private static final String[] NAMES = {"progress", "notched_6", "notched_10", "notched_12", "notched_20"};

        /** getName */
        public String method_5425() {
            return NAMES[ordinal()];
        }
    }
}
