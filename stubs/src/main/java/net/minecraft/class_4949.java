// Stand-in for Minecraft's NetherVines (class_4949): only what this mod calls.
package net.minecraft;

/** Growth rules shared by vines. */
public class class_4949 {
    /** How many blocks a bonemealed vine grows: 1, then 8 % of 2, and so on. */
    public static int method_26381(class_5819 random) {
        double chance = 1.0;
        int count = 0;
        while (random.method_43058() < chance) {
            chance *= 0.826;
            count++;
        }
        return count;
    }

    /** A vine may grow into air. */
    public static boolean method_25961(class_2680 state) {
        return state.method_26215();
    }
}
