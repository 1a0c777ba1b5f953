// Stand-in for Minecraft's PressurePlateBlock (class_2440): only what this mod calls.
package net.minecraft;

/** A pressure plate: POWERED while something it senses stands on it. */
public class class_2440 extends class_2248 {
    public static final class_2746 field_11358 = class_2741.field_12484;
    private final class_8177 type;

    public class_2440(class_8177 type, class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
        method_9590(method_9564().method_11657(field_11358, false));
    }

    public class_8177 theabyss$type() { return type; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11358);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return state.method_11654(field_11358) ? class_2248.method_9541(1, 0, 1, 15, 0.5, 15) : class_2248.method_9541(1, 0, 1, 15, 1, 15);
    }

    /**
     * Unlike Minecraft, which counts only entities inside the plate's inset touch box that don't
     * ignore block triggers and plays click sounds, this stub counts any matching entity in the
     * whole block cell and plays nothing.
     */
    @Override
    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        if (level.method_8608() || state.method_11654(field_11358)) return;
        if (type.comp_2105() == class_8177.class_2441.field_11362 && !(entity instanceof class_1309)) return;
        level.method_8652(pos, state.method_11657(field_11358, true), 3);
        level.method_39279(pos, this, 20);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!state.method_11654(field_11358)) return;
        if (level.method_8390(class_1297.class, new class_238(pos), e -> type.comp_2105() != class_8177.class_2441.field_11362 || e instanceof class_1309).isEmpty())
            level.method_8652(pos, state.method_11657(field_11358, false), 3);
        else
            level.method_39279(pos, this, 20);
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        return state.method_11654(field_11358) ? 15 : 0;
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        return true;
    }
}
