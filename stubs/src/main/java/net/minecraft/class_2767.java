// Stand-in for Minecraft's ClientboundSoundPacket (class_2767): only what this mod calls.
package net.minecraft;

public class class_2767 implements class_2596<class_2602> {
    private final class_6880<class_3414> sound;
    private final class_3419 category;
    /**
     * Kept exact here; the game's packet stores eighths of a block as an int, so 1.3 reads back as
     * 1.25 there.
     */
    private final double x, y, z;
    private final float volume, pitch;
    private final long seed;

    public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
        this.sound = sound;
        this.category = category;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
        this.seed = seed;
    }

    public class_6880<class_3414> method_11894() { return sound; }
    public class_3419 method_11888() { return category; }
}
