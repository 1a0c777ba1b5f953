// Stand-in for Minecraft's Containers (class_1264): only what this mod calls.
package net.minecraft;

/** Drops container contents into the level as item entities. */
public class class_1264 {
    public static void method_5449(class_1937 level, double x, double y, double z, class_1799 stack) {
        if (stack.method_7960()) return;
        class_1542 item = new class_1542(level, x, y, z, stack.method_7972());
        level.method_8649(item);
        stack.method_7939(0);
    }

    public static void method_5451(class_1937 level, class_2338 pos, class_1263 container) {
        for (int i = 0; i < container.method_5439(); i++)
            method_5449(level, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, container.method_5438(i));
    }

    /** When a container block is replaced by another block, its contents drop. */
    public static void method_54291(class_2680 state, class_2680 newState, class_1937 level, class_2338 pos) {
        if (state.method_27852(newState.method_26204())) return;
        if (level.method_8321(pos) instanceof class_1263 container) {
            method_5451(level, pos, container);
            level.method_8455(pos, state.method_26204());
        }
    }
}
