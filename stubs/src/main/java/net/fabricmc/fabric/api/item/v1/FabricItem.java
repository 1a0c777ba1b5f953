// Stand-in for Fabric API's FabricItem: extra item behaviour Fabric asks every item about.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;

public interface FabricItem {
    /** Whether the enchantment may go on the stack; by default an item accepts it only as a primary item. */
    default boolean canBeEnchantedWith(class_1799 stack, class_6880<class_1887> enchantment, EnchantingContext context) {
        return true;
    }

    /** Whether the held-item animation plays when only the stack's components changed. */
    default boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand, class_1799 oldStack, class_1799 newStack) {
        return true;
    }
}
