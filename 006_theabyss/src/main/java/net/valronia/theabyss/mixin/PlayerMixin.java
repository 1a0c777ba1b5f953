/*
 * Replaces the pose-fit check of class_1657 for players with a nonzero gravity id; players with id
 * 0 fall through to the vanilla check.
 */
package net.valronia.theabyss.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.valronia.theabyss.gravity.Gravity;
import net.valronia.theabyss.gravity.GravityEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerMixin {
    /**
     * While gravity is turned, a pose fits when its box, built along the gravity direction, has no
     * collisions.
     */
    @Inject(method = "method_52558", at = @At("HEAD"), cancellable = true)
    private void theabyss$gravityFit(class_4050 pose, CallbackInfoReturnable<Boolean> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (((GravityEntity) self).theabyss$gravityId() == 0) {
            return;
        }
        class_4048 dimensions = self.method_18377(pose);
        // The box from Gravity.box goes through method_1011(1.0E-7) before method_8587 tests it.
        // That boolean becomes the result, and the vanilla body is skipped.
        cir.setReturnValue(self.method_37908().method_8587(self,
                Gravity.box(self.method_19538(), Gravity.of(self), dimensions.comp_2185(), dimensions.comp_2186()).method_1011(1.0E-7)));
    }
}
