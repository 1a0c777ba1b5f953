/*
 * Implements the Fabric re-equip hook for ArtifactOfPhantomsItem by asking the item's
 * ReequipAnimationItem method whether a component change should replay the held-item animation.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import net.fabricmc.fabric.api.item.v1.FabricItem;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.valronia.theabyss.item.ArtifactOfPhantomsItem;
import net.valronia.theabyss.item.hooks.ReequipAnimationItem;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ArtifactOfPhantomsItem.class)
public abstract class ArtifactOfPhantomsItemMixin implements FabricItem {
    @Override
    public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand, class_1799 oldStack, class_1799 newStack) {
        // Player and hand are not consulted; only the two stacks and a fixed false reach the hook.
        return ((ReequipAnimationItem) this).shouldCauseReequipAnimation(oldStack, newStack, false);
    }
}
