/*
 * Intercepts the block-tag test inside method_6101 of class_1309. Blocks implementing
 * ClimbableBlock decide for themselves whether this entity may climb them.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.valronia.theabyss.block.hooks.ClimbableBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1309.class)
public abstract class LivingEntityClimbMixin {
    @WrapOperation(method = "method_6101", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26164(Lnet/minecraft/class_6862;)Z"))
    private boolean theabyss$modLadders(class_2680 state, class_6862<class_2248> tag, Operation<Boolean> original) {
        // Only the class_3481.field_22414 tag is redirected, compared by reference. Other tags and
        // non-ClimbableBlock states keep the original result.
        if (tag == class_3481.field_22414 && state.method_26204() instanceof ClimbableBlock climbable) {
            class_1309 self = (class_1309) (Object) this;
            // The entity's method_37908 and method_24515 results are passed along with the entity
            // itself.
            return climbable.isLadder(state, self.method_37908(), self.method_24515(), self);
        }
        return original.call(state, tag);
    }
}
