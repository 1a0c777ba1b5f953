/*
 * Intercepts method_7024 on class_1560 at its head. When the instance is an EndSpiderEntity, the
 * result of teleportSpider for the same coordinates becomes the return value and the original body
 * is skipped. Every other class_1560 instance runs unchanged.
 */
package net.valronia.theabyss.mixin;

import net.minecraft.class_1560;
import net.valronia.theabyss.entity.EndSpiderEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes the End Spider's teleport through {@link EndSpiderEntity#teleportSpider} instead of the
 * vanilla {@code method_7024}.
 */
@Mixin(class_1560.class)
public abstract class EndSpiderTeleportMixin {
    @Inject(method = "method_7024(DDD)Z", at = @At("HEAD"), cancellable = true)
    private void theabyss$endSpiderTeleport(double x, double y, double z, CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof EndSpiderEntity spider) {
            cir.setReturnValue(spider.teleportSpider(x, y, z));
        }
    }
}
