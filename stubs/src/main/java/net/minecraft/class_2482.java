// Stand-in for Minecraft's SlabBlock (class_2482): only what this mod calls.
package net.minecraft;

/** A half block: bottom, top, or both halves (double) once a second slab is added. */
public class class_2482 extends class_2248 {
    public static final class_2754<class_2771> field_11501 = class_2754.method_11850("type", class_2771.class);
    private static final class_265 BOTTOM = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    private static final class_265 TOP = class_2248.method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 16.0);

    public class_2482(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_11501, class_2771.field_12681));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11501);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11501)) {
            case field_12682 -> class_259.method_1077();
            case field_12679 -> TOP;
            default -> BOTTOM;
        };
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 existing = context.method_8045().method_8320(context.method_8037());
        if (existing.method_27852(this))
            return existing.method_11657(field_11501, class_2771.field_12682);
        class_2350 face = context.method_8038();
        boolean top = face == class_2350.field_11033 || face != class_2350.field_11036 && context.method_17698().field_1351 - context.method_8037().method_10264() > 0.5;
        return method_9564().method_11657(field_11501, top ? class_2771.field_12679 : class_2771.field_12681);
    }

    /**
     * Unlike Minecraft, which also needs the clicked face to point into the empty half when the
     * click was on this slab, this stub accepts any face once the item matches and the slab is not
     * double.
     */
    @Override
    protected boolean method_9616(class_2680 state, class_1750 context) {
        return state.method_11654(field_11501) != class_2771.field_12682 && context.method_8041().method_31574(method_8389());
    }
}
