// Stand-in for Minecraft's PinkPetalsBlock / flower bed (class_8169): only what this mod calls.
package net.minecraft;

/** A carpet of small flowers on the ground; up to four per block (AMOUNT), facing a way. */
public class class_8169 extends class_2261 {
    public static final class_2753 field_42756 = class_2741.field_12481;
    public static final class_2758 field_42757 = class_2758.method_11867("flower_amount", 1, 4);

    protected class_8169(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_42756, class_2350.field_11043).method_11657(field_42757, 1));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_42756, field_42757);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 3.0, 16.0);
    }
}
