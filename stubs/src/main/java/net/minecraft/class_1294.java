// Stand-in for Minecraft's MobEffects (class_1294): only what this mod calls.
package net.minecraft;

/** The vanilla effects, registered in the mob effect registry as holders. Beyond the hooks only regeneration's healing is modelled. */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed", class_4081.field_18271);
    public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272);
    public static final class_6880<class_1291> field_5917 = register("haste", class_4081.field_18271);
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", class_4081.field_18272);
    public static final class_6880<class_1291> field_5910 = register("strength", class_4081.field_18271);
    /**
     * Instant health and damage are ordinary lasting effects in this stub that do nothing, whereas
     * the game applies them at once.
     */
    public static final class_6880<class_1291> field_5915 = register("instant_health", class_4081.field_18271);
    public static final class_6880<class_1291> field_5921 = register("instant_damage", class_4081.field_18272);
    public static final class_6880<class_1291> field_5913 = register("jump_boost", class_4081.field_18271);
    public static final class_6880<class_1291> field_5916 = register("nausea", class_4081.field_18272);
    /** Regeneration heals one point every 50 >> amplifier ticks of its remaining duration, as the game's does. */
    public static final class_6880<class_1291> field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xFFFFFF) {
        @Override public boolean method_5572(class_1309 entity, int amplifier) { if (entity.method_6032() < entity.method_6063()) entity.method_6025(1.0F); return true; }
        @Override public boolean method_5552(int duration, int amplifier) { int every = 50 >> amplifier; return every <= 0 || duration % every == 0; }
    });
    public static final class_6880<class_1291> field_5907 = register("resistance", class_4081.field_18271);
    public static final class_6880<class_1291> field_5918 = register("fire_resistance", class_4081.field_18271);
    public static final class_6880<class_1291> field_5923 = register("water_breathing", class_4081.field_18271);
    public static final class_6880<class_1291> field_5905 = register("invisibility", class_4081.field_18271);
    public static final class_6880<class_1291> field_5919 = register("blindness", class_4081.field_18272);
    public static final class_6880<class_1291> field_5925 = register("night_vision", class_4081.field_18271);
    public static final class_6880<class_1291> field_5903 = register("hunger", class_4081.field_18272);
    public static final class_6880<class_1291> field_5911 = register("weakness", class_4081.field_18272);
    public static final class_6880<class_1291> field_5899 = register("poison", class_4081.field_18272);
    public static final class_6880<class_1291> field_5920 = register("wither", class_4081.field_18272);
    public static final class_6880<class_1291> field_5914 = register("health_boost", class_4081.field_18271);
    public static final class_6880<class_1291> field_5898 = register("absorption", class_4081.field_18271);
    public static final class_6880<class_1291> field_5922 = register("saturation", class_4081.field_18271);
    public static final class_6880<class_1291> field_5912 = register("glowing", class_4081.field_18271);
    public static final class_6880<class_1291> field_5902 = register("levitation", class_4081.field_18272);
    public static final class_6880<class_1291> field_5926 = register("luck", class_4081.field_18271);
    public static final class_6880<class_1291> field_5908 = register("unluck", class_4081.field_18272);
    public static final class_6880<class_1291> field_5906 = register("slow_falling", class_4081.field_18271);
    public static final class_6880<class_1291> field_5927 = register("conduit_power", class_4081.field_18271);
    public static final class_6880<class_1291> field_5900 = register("dolphins_grace", class_4081.field_18271);
    public static final class_6880<class_1291> field_38092 = register("darkness", class_4081.field_18272);

    private class_1294() {
    }

    /**
     * Every effect made here is a bare instance with the same fixed colour and no attribute
     * modifiers, so speed, strength and the rest change nothing; in the game each has its own
     * colour and behaviour.
     */
    private static class_6880<class_1291> register(String name, class_4081 category) {
        return register(name, new class_1291(category, 0xFFFFFF) {
        });
    }

    private static class_6880<class_1291> register(String name, class_1291 effect) {
        return class_2378.method_47984(class_7923.field_41174, class_2960.method_60656(name), effect);
    }
}
