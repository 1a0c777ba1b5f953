// Stand-in for Minecraft's EnchantmentHelper (class_1890): only what this mod calls.
package net.minecraft;

public class class_1890 {
    /** The level of the enchantment on the stack, 0 when absent. */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.method_57825(class_9334.field_49633, class_9304.field_49385).method_57536(enchantment);
    }

    public static class class_1891 {
    }
    public static class class_9702 {
    }
}
