// Stand-in for Minecraft's FarmBlock (class_2344): only what this mod calls.
package net.minecraft;

/** Tilled soil, a pixel lower than a full block; MOISTURE (0..7) is kept by water nearby. */
public class class_2344 extends class_2248 {
    public static final class_2758 field_11009 = class_2741.field_12510;
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 15.0, 16.0);

    public class_2344(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_11009, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11009);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        return true;
    }
}
