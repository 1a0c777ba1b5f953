// Stand-in for Minecraft's Enchantment (class_1887): only what this mod calls.
package net.minecraft;

/**
 * An enchantment as data: its name and level range. The mod's enchantments are defined by data;
 * the stand-in builds them with this constructor when it fills the enchantment registry.
 */
public class class_1887 {
    private final class_2561 description;
    private final int maxLevel;

    public class_1887(class_2561 description, int maxLevel) {
        this.description = description;
        this.maxLevel = maxLevel;
    }

    public class_2561 comp_2686() {
        return description;
    }

    public int method_8187() {
        return 1;
    }

    public int method_8183() {
        return maxLevel;
    }
}
