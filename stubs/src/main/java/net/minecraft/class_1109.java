// Stand-in for Minecraft's PositionedSoundInstance / SimpleSoundInstance (class_1109): only what this mod calls.
package net.minecraft;

public class class_1109 extends class_1102 {
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, class_2338 pos) {
        this(sound, category, volume, pitch, random, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
        this(sound, category, volume, pitch, random, false, 0, class_1113.class_1114.field_5476, x, y, z);
    }

    private class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat, int repeatDelay, class_1113.class_1114 attenuation, double x, double y, double z) {
        this(sound.method_14833(), category, volume, pitch, random, repeat, repeatDelay, attenuation, x, y, z, false);
    }

    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat, int repeatDelay, class_1113.class_1114 attenuation, double x, double y, double z, boolean relative) {
        super(id, category, random);
        this.field_5442 = volume;
        this.field_5441 = pitch;
        this.field_5439 = x;
        this.field_5450 = y;
        this.field_5449 = z;
        this.field_5446 = repeat;
        this.field_5451 = repeatDelay;
        this.field_5440 = attenuation;
        this.field_18936 = relative;
    }

    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return method_4757(sound, pitch, 0.25F);
    }

    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound.method_14833(), class_3419.field_15250, volume, pitch, class_1113.method_43221(), false, 0, class_1113.class_1114.field_5478, 0.0, 0.0, 0.0, true);
    }
}
