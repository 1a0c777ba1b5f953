// Stand-in for Minecraft's BoneMealItem (class_1752): only what this mod calls.
package net.minecraft;

public class class_1752 extends class_1792 {
    public class_1752(class_1792.class_1793 properties) {
        super(properties);
    }

    /** useOn: bone meal used on a block grows it (or a water plant), as the host's item use does. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_2338 pos = context.method_8037();
        if (method_7720(context.method_8041(), context.method_8045(), pos)
                || method_7719(context.method_8041(), context.method_8045(), pos.method_10093(context.method_8038()), context.method_8038()))
            return class_1269.field_5812;
        return class_1269.field_5811;
    }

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
