// Stand-in for Minecraft's ItemEnchantments (class_9304): only what this mod calls.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.Set;

/** The enchantments on a stack and their levels. */
public class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new Object2IntLinkedOpenHashMap<>(), true);

    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments;
    private final boolean showInTooltip;

    /**
     * Unlike Minecraft's ItemEnchantments, this constructor does not reject levels outside 0 to
     * 255.
     */
    class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments, boolean showInTooltip) {
        this.enchantments = enchantments;
        this.showInTooltip = showInTooltip;
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return enchantments.getInt(enchantment);
    }

    /**
     * The live key set is handed out and callers can change it, whereas Minecraft's
     * ItemEnchantments wraps it as unmodifiable; the same holds for the entry set below.
     */
    public Set<class_6880<class_1887>> method_57534() {
        return enchantments.keySet();
    }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return enchantments.object2IntEntrySet();
    }

    public int method_57541() {
        return enchantments.size();
    }

    public boolean method_57543() {
        return enchantments.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9304 o && o.enchantments.equals(enchantments) && o.showInTooltip == showInTooltip;
    }

    @Override
    public int hashCode() {
        return enchantments.hashCode();
    }

    /** A changeable copy. */
    public static class class_9305 {
        private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments = new Object2IntLinkedOpenHashMap<>();
        private final boolean showInTooltip;

        public class_9305(class_9304 from) {
            this.enchantments.putAll(from.enchantments);
            this.showInTooltip = from.showInTooltip;
        }

        /** Sets the level; 0 or less removes it. */
        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0)
                enchantments.removeInt(enchantment);
            else
                enchantments.put(enchantment, Math.min(level, 255));
        }

        /** Raises the level to at least the given one. */
        public void method_57550(class_6880<class_1887> enchantment, int level) {
            if (level > 0)
                enchantments.merge(enchantment, Math.min(level, 255), Integer::max);
        }

        public int method_57546(class_6880<class_1887> enchantment) {
            return enchantments.getInt(enchantment);
        }

        public class_9304 method_57549() {
            return new class_9304(new Object2IntLinkedOpenHashMap<>(enchantments), showInTooltip);
        }
    }
}
