// Stand-in for Minecraft's CaveVinesPlantBlock (class_5804): only what this mod calls.
package net.minecraft;

/** A body segment of cave vines. */
public abstract class class_5804 extends class_4864 implements class_5803 {
    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    public class_5804(class_4970.class_2251 properties) {
        super(properties, class_2350.field_11033, SHAPE, false);
        method_9590(method_9564().method_11657(field_28702, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_28702);
    }
}
