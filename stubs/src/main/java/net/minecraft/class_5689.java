// Stand-in for Minecraft's PointedDripstoneBlock (class_5689): only what this mod calls.
package net.minecraft;

/** Pointed dripstone: TIP_DIRECTION, THICKNESS and WATERLOGGED; the subclass does the rest. */
public class class_5689 extends class_2248 implements class_3737 {
    public static final class_2753 field_28050 = class_2741.field_28062;
    public static final class_2754<class_5691> field_28051 = class_2741.field_28063;
    public static final class_2746 field_28052 = class_2741.field_12508;

    public class_5689(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_28050, class_2350.field_11036).method_11657(field_28051, class_5691.field_28065)
                .method_11657(field_28052, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_28050, field_28051, field_28052);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(field_28052) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /** Whether fluid can drip from a dripstone (water or lava). */
    public static boolean method_32768(class_3611 fluid) {
        return fluid == class_3612.field_15908 || fluid == class_3612.field_15910;
    }
}
