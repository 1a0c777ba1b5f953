// Stand-in for Minecraft's AbstractSoundInstance (class_1102): sound settings in fields.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected class_1111 field_5444;
    protected final class_3419 field_5447;
    protected final class_2960 field_5448;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    protected boolean field_5446;
    protected int field_5451;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;
    protected boolean field_18936;
    protected class_5819 field_38800;

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this(sound.method_14833(), category, random);
    }

    protected class_1102(class_2960 soundId, class_3419 category, class_5819 random) {
        this.field_5448 = soundId;
        this.field_5447 = category;
        this.field_38800 = random;
    }

    @Override
    public class_2960 method_4775() {
        return field_5448;
    }

    @Override
    public class_1146 method_4783(class_1144 soundManager) {
        class_1146 set = soundManager.method_4869(field_5448);
        this.field_5444 = set == null ? class_1144.field_5592 : set.method_4887(field_38800);
        return set;
    }

    @Override
    public class_1111 method_4776() {
        return field_5444;
    }

    @Override
    public class_3419 method_4774() {
        return field_5447;
    }

    @Override
    public boolean method_4787() {
        return field_5446;
    }

    @Override
    public int method_4780() {
        return field_5451;
    }

    /**
     * Returns the field alone; Minecraft multiplies it by the chosen sound's own volume (and the
     * pitch getter likewise by its pitch), drawn with the instance's random.
     */
    @Override
    public float method_4781() {
        return field_5442;
    }

    @Override
    public float method_4782() {
        return field_5441;
    }

    @Override
    public double method_4784() {
        return field_5439;
    }

    @Override
    public double method_4779() {
        return field_5450;
    }

    @Override
    public double method_4778() {
        return field_5449;
    }

    @Override
    public class_1113.class_1114 method_4777() {
        return field_5440;
    }

    @Override
    public boolean method_4786() {
        return field_18936;
    }

    @Override
    public String toString() {
        return "SoundInstance[" + field_5448 + "]";
    }
}
