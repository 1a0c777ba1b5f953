// Stand-in for Minecraft's FenceGateBlock (class_2349): only what this mod calls.
package net.minecraft;

/** A fence gate: using it toggles OPEN. */
public class class_2349 extends class_2383 {
    public static final class_2746 field_11026 = class_2741.field_12537;
    public static final class_2746 field_11025 = class_2741.field_12484;
    private final class_4719 type;

    public class_2349(class_4719 type, class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(field_11026, false).method_11657(field_11025, false));
    }

    public class_4719 theabyss$type() { return type; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, field_11026, field_11025);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(field_11177, context.method_8042());
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // When closed, the collision box here fills the whole 16 by 16 column, not Minecraft's
        // thin box along the gate's facing.
        return state.method_11654(field_11026) ? class_259.method_1073() : class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 24.0, 16.0);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        level.method_8652(pos, state.method_28493(field_11026), 10);
        return class_1269.method_29236(level.method_8608());
    }
}
