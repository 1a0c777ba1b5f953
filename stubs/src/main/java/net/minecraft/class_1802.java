// Stand-in for Minecraft's Items (class_1802): only what this mod calls.
package net.minecraft;

/** The vanilla items the mod names, registered in the item registry. The arrow is an ArrowItem; the rest are plain items. */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));
    public static final class_1792 field_8550 = register("bucket", new class_1755(class_3612.field_15906, new class_1792.class_1793().method_7889(1)));
    /**
     * In this stub the elytra, shears, crossbow and spyglass are plain items with no max damage.
     * In the game each has its own item class with its own use, and the elytra, shears and
     * crossbow have durability.
     */
    public static final class_1792 field_8833 = register("elytra", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8687 = register("emerald", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8547 = register("shears", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8324 = register("bone_meal", new class_1752(new class_1792.class_1793()));
    public static final class_1792 field_8276 = register("string", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8399 = register("crossbow", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8397 = register("bone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8288 = register("totem_of_undying", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_33402 = register("raw_gold", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33400 = register("raw_iron", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27070 = register("spyglass", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_27069 = register("amethyst_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8705 = register("water_bucket", new class_1755(class_3612.field_15910, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8187 = register("lava_bucket", new class_1755(class_3612.field_15908, new class_1792.class_1793().method_7889(1)));

    private class_1802() {
    }

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(name), item);
    }
}
