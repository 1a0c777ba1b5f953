// Stand-in for Minecraft's SoundEvent (class_3414): only what this mod calls.
package net.minecraft;

public class class_3414 {
    private final class_2960 id;
    private final float range;
    private final boolean fixedRange;

    private class_3414(class_2960 id, float range, boolean fixedRange) {
        this.id = id;
        this.range = range;
        this.fixedRange = fixedRange;
    }

    /** A sound event heard over the usual distance (16 blocks times the volume). */
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id, 16.0F, false);
    }

    /** A sound event heard over a fixed distance. */
    public static class_3414 method_47909(class_2960 id, float range) {
        return new class_3414(id, range, true);
    }

    public class_2960 method_14833() {
        return id;
    }

    /** How far it is heard at a volume. */
    public float method_43044(float volume) {
        return fixedRange ? range : volume > 1.0F ? 16.0F * volume : 16.0F;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + id + "]";
    }
}
