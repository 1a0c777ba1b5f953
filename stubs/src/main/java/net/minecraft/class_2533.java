// Stand-in for Minecraft's TrapDoorBlock (class_2533): only what this mod calls.
package net.minecraft;

/** A trapdoor: using it (when its set type opens by hand) toggles OPEN. */
public class class_2533 extends class_2383 {
    public static final class_2746 field_11631 = class_2741.field_12537;
    public static final class_2746 field_11632 = class_2741.field_12484;
    private final class_8177 type;

    public class_2533(class_8177 type, class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(field_11631, false).method_11657(field_11632, false));
    }

    public class_8177 theabyss$type() { return type; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, field_11631, field_11632);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Only facing is set; Minecraft also picks the top or bottom half from the click and sets
        // powered and waterlogged.
        return method_9564().method_11657(field_11177, context.method_8042().method_10153());
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!type.comp_1471())
            return class_1269.field_5811;
        // No sound or game event follows the toggle, unlike Minecraft, which plays the open or
        // close sound.
        level.method_8652(pos, state.method_28493(field_11631), 2);
        return class_1269.method_29236(level.method_8608());
    }
}
