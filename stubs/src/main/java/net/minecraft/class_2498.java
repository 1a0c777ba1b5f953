// Stand-in for Minecraft's SoundType (class_2498): only what this mod calls.
package net.minecraft;

/** The sounds a block makes. The stand-in plays nothing; the sound events only carry ids. */
public class class_2498 {
    public static final class_2498 field_11547 = of("wood");
    public static final class_2498 field_11529 = of("gravel");
    public static final class_2498 field_11535 = of("grass");
    public static final class_2498 field_11537 = of("glass");
    public static final class_2498 field_11544 = of("stone");
    public static final class_2498 field_11548 = of("snow");
    public static final class_2498 field_17580 = of("wart_block");
    public static final class_2498 field_22139 = of("nether_sprouts");
    public static final class_2498 field_22140 = of("weeping_vines");
    public static final class_2498 field_22152 = of("stem");
    public static final class_2498 field_22153 = of("nylium");
    public static final class_2498 field_28060 = of("dripstone_block");
    public static final class_2498 field_28061 = of("pointed_dripstone");
    public static final class_2498 field_28427 = of("amethyst_cluster");
    public static final class_2498 field_28692 = of("cave_vines");
    public static final class_2498 field_28693 = of("spore_blossom");
    public static final class_2498 field_28694 = of("azalea");
    public static final class_2498 field_28695 = of("flowering_azalea");
    public static final class_2498 field_28696 = of("moss_carpet");
    public static final class_2498 field_28697 = of("moss");
    public static final class_2498 field_28698 = of("big_dripleaf");
    public static final class_2498 field_28699 = of("small_dripleaf");
    public static final class_2498 field_28700 = of("rooted_dirt");
    public static final class_2498 field_28701 = of("hanging_roots");
    public static final class_2498 field_28702 = of("azalea_leaves");
    public static final class_2498 field_41085 = of("decorated_pot");
    public static final class_2498 field_42768 = of("cherry_leaves");
    public static final class_2498 field_42772 = of("hanging_sign");

    public final float field_11542;
    public final float field_11540;
    private final class_3414 breakSound;
    private final class_3414 stepSound;
    private final class_3414 placeSound;
    private final class_3414 hitSound;
    private final class_3414 fallSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound,
            class_3414 fallSound) {
        this.field_11542 = volume;
        this.field_11540 = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    /**
     * Every constant here gets volume 1, pitch 1 and five sound events built from its name, so
     * of("wood") gives block.wood.break, block.wood.step and so on. The game's SoundType is not
     * built this way: each of its constants is handed ready sound events.
     */
    private static class_2498 of(String name) {
        return new class_2498(1.0F, 1.0F, sound(name, "break"), sound(name, "step"), sound(name, "place"), sound(name, "hit"), sound(name, "fall"));
    }

    private static class_3414 sound(String name, String action) {
        return class_3414.method_47908(class_2960.method_60656("block." + name + "." + action));
    }

    public float method_10597() { return field_11542; }
    public float method_10599() { return field_11540; }
    public class_3414 method_10595() { return breakSound; }
    public class_3414 method_10594() { return stepSound; }
    public class_3414 method_10598() { return placeSound; }
    public class_3414 method_10596() { return hitSound; }
    public class_3414 method_10593() { return fallSound; }
}
