/*
 * Makes AbyssEnchantedBookItem answer the Fabric enchanting hook by passing the question to its
 * own EnchantmentTargetItem methods. The cast on the next line only works if the item class
 * implements that interface.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.fabricmc.fabric.api.item.v1.FabricItem;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;
import net.valronia.theabyss.item.AbyssEnchantedBookItem;
import net.valronia.theabyss.item.hooks.EnchantmentTargetItem;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbyssEnchantedBookItem.class)
public abstract class AbyssEnchantedBookItemMixin implements FabricItem {
    @Override
    public boolean canBeEnchantedWith(class_1799 stack, class_6880<class_1887> enchantment, EnchantingContext context) {
        EnchantmentTargetItem self = (EnchantmentTargetItem) this;
        // The PRIMARY context asks isPrimaryItemFor; every other context falls back to
        // supportsEnchantment with the same stack and enchantment.
        return context == EnchantingContext.PRIMARY ? self.isPrimaryItemFor(stack, enchantment) : self.supportsEnchantment(stack, enchantment);
    }
}
