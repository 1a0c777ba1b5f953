// Stand-in for Minecraft's ButtonBlock (class_2269): only what this mod calls.
package net.minecraft;

/** A button: using it powers it for a fixed number of ticks. */
public class class_2269 extends class_2248 {
    public static final class_2746 field_10729 = class_2741.field_12484;
    private final class_8177 type;
    private final int ticksToStayPressed;

    public class_2269(class_8177 type, int ticksToStayPressed, class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
        this.ticksToStayPressed = ticksToStayPressed;
        method_9590(method_9564().method_11657(field_10729, false));
    }

    public class_8177 theabyss$type() { return type; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only POWERED exists here; Minecraft's button also has a facing and an attached face.
        builder.method_11667(field_10729);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (state.method_11654(field_10729))
            return class_1269.field_21466;
        // Minecraft also plays the click sound and updates the block the button hangs on.
        level.method_8652(pos, state.method_11657(field_10729, true), 3);
        level.method_39279(pos, this, ticksToStayPressed);
        return class_1269.method_29236(level.method_8608());
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (state.method_11654(field_10729))
            level.method_8652(pos, state.method_11657(field_10729, false), 3);
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        return state.method_11654(field_10729) ? 15 : 0;
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        return true;
    }
}
