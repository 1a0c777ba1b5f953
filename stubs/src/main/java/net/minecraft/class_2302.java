// Stand-in for Minecraft's CropBlock (class_2302): only what this mod calls.
package net.minecraft;

/** A crop on farmland; AGE grows by one on random ticks up to 7. */
public class class_2302 extends class_2261 {
    public static final class_2758 field_10835 = class_2758.method_11867("age", 0, 7);

    public class_2302(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_10835, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10835);
    }

    @Override
    protected boolean method_9695(class_2680 ground, class_1922 level, class_2338 pos) {
        return ground.method_26204() instanceof class_2344;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int age = state.method_11654(field_10835);
        if (age < 7)
            level.method_8652(pos, state.method_11657(field_10835, age + 1), 2);
    }
}
