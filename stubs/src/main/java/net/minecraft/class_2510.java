// Stand-in for Minecraft's StairBlock (class_2510): only what this mod calls.
package net.minecraft;

/** Stairs facing the way the placer looks; they keep the state of the block they are made of. */
public class class_2510 extends class_2248 {
    public static final class_2753 field_11571 = class_2741.field_12481;
    private final class_2680 baseState;

    public class_2510(class_2680 baseState, class_4970.class_2251 properties) {
        super(properties);
        this.baseState = baseState;
        method_9590(method_9564().method_11657(field_11571, class_2350.field_11043));
    }

    public class_2680 theabyss$baseState() { return baseState; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11571);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(field_11571, context.method_8042());
    }
}
