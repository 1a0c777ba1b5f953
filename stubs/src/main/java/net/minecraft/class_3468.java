// Stand-in for Minecraft's Stats (class_3468): only what this mod calls.
package net.minecraft;

public final class class_3468 {
    /** ITEM_USED */
    public static final class_3448<class_1792> field_15372 = new class_3448<>("used");
    /** CUSTOM: the ender chest opened */
    public static final class_3448<class_2960> field_15419 = new class_3448<>("custom");
    public static final class_2960 field_15424 = class_2960.method_60656("open_enderchest");

    private class_3468() {
    }
}
