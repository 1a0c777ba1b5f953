// Stand-in for Minecraft's CaveVinesBlock (class_5805): only what this mod calls.
package net.minecraft;

/** The hanging tip of cave vines. */
public abstract class class_5805 extends class_4865 implements class_5803 {
    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    /**
     * New tips never get berries by chance here, unlike Minecraft's growth step.
     */
    public class_5805(class_4970.class_2251 properties) {
        super(properties, class_2350.field_11033, SHAPE, false, 0.1);
        method_9590(method_9564().method_11657(field_28702, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(field_28702);
    }

    @Override
    protected int method_26376(class_5819 random) { return 1; }

    @Override
    protected boolean method_24949(class_2680 state) { return state.method_26215(); }
}
