// Stand-in for Minecraft's BoneMealItem (class_1752): only what this mod calls.
package net.minecraft;

public class class_1752 {
    /**
     * growWaterPlant(stack, level, pos, face): bone meal used on water grows seagrass there and is
     * used up; anywhere else nothing grows and false comes back.
     */
    public static boolean method_7719(class_1799 stack, class_1937 level, class_2338 pos, class_2350 face) {
        if (!level.method_8320(pos).method_27852(class_2246.field_10382))
            return false;
        if (!level.method_8608()) {
            level.method_8501(pos, class_2246.field_10376.method_9564());
            stack.method_7934(1);
        }
        return true;
    }

    /**
     * useOnFertilizable(stack, level, pos): a fertilizable block that can grow is grown (on the server, if its
     * chance passes) and the bone meal used up.
     */
    public static boolean method_7720(class_1799 stack, class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (state.method_26204() instanceof class_2256 fertilizable && fertilizable.method_9651(level, pos, state)) {
            if (level instanceof class_3218 server) {
                if (fertilizable.method_9650(level, level.method_8409(), pos, state)) {
                    fertilizable.method_9652(server, level.method_8409(), pos, state);
                }
                stack.method_7934(1);
            }
            return true;
        }
        return false;
    }

    /** NeoForge: applyBonemeal(stack, level, pos, player): the same, with the player who used it. */
    public static boolean applyBonemeal(class_1799 stack, class_1937 level, class_2338 pos, class_1657 player) {
        return method_7720(stack, level, pos);
    }
}
