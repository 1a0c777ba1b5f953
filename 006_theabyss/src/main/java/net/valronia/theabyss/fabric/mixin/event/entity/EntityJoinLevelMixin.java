/*
 * Before class_5579.method_31820 runs, offers the entity to EntityFabricEvents.joinLevel with the
 * level from its own method_37908 and the loaded flag unchanged.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_5568;
import net.minecraft.class_5579;
import net.valronia.theabyss.fabric.event.EntityFabricEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5579.class)
public abstract class EntityJoinLevelMixin {
    @Inject(method = "method_31820", at = @At("HEAD"), cancellable = true)
    private void theabyss$joinLevel(class_5568 access, boolean loaded, CallbackInfoReturnable<Boolean> cir) {
        // Any class_5568 that is not a class_1297 passes through with no event; for a vetoed
        // entity, method_31820 returns false without running.
        if ((Object) access instanceof class_1297 entity && EntityFabricEvents.joinLevel(entity, entity.method_37908(), loaded)) {
            cir.setReturnValue(false);
        }
    }
}
