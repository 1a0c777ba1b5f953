// Stand-in for Minecraft's BlockStateProperties (class_2741): only what this mod calls.
package net.minecraft;

public class class_2741 {
    /** Axis. */
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);
    /** Facing (all six directions). */
    public static final class_2753 field_12525 = class_2753.method_11845("facing", class_2350.values());
    /** Horizontal facing. */
    public static final class_2753 field_12481 = class_2753.method_11844("facing", d -> d.method_10166() != class_2350.class_2351.field_11052);
    /** Vertical direction (pointed dripstone tip). */
    public static final class_2753 field_28062 = class_2753.method_11845("vertical_direction", class_2350.field_11036, class_2350.field_11033);
    /** Dripstone thickness. */
    public static final class_2754<class_5691> field_28063 = class_2754.method_11850("thickness", class_5691.class);
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2746 field_12546 = class_2746.method_11825("down");
    public static final class_2746 field_12519 = class_2746.method_11825("up");
    public static final class_2746 field_12489 = class_2746.method_11825("north");
    public static final class_2746 field_12540 = class_2746.method_11825("south");
    public static final class_2746 field_12527 = class_2746.method_11825("west");
    public static final class_2746 field_12487 = class_2746.method_11825("east");
    public static final class_2746 field_28716 = class_2746.method_11825("berries");
    /** Double block half. */
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
    public static final class_2754<class_2745> field_12506 = class_2754.method_11850("type", class_2745.class);
    public static final class_2758 field_12498 = class_2758.method_11867("age", 0, 15);
    public static final class_2758 field_12510 = class_2758.method_11867("moisture", 0, 7);
    public static final class_2758 field_12541 = class_2758.method_11867("distance", 1, 7);
    public static final class_2746 field_12514 = class_2746.method_11825("persistent");
}
