/*
 * Gives every player the CREATIVE_FLIGHT attribute and then makes it count as permission to fly.
 * The attribute is added to the player's attribute builder, so each player instance carries it
 * with its default of 0. Inside method_5747, each read of the abilities' may-fly field is ORed
 * with FabricAttributes.attributeFlight.
 */
package net.valronia.theabyss.fabric.mixin.server;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_5132;
import net.valronia.theabyss.fabric.server.FabricAttributes;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1657.class)
public abstract class PlayerCreativeFlightMixin {
    /**
     * Without this entry, method_5996 would find no attribute instance on players, and
     * attributeFlight would always return false.
     */
    @ModifyReturnValue(method = "method_26956", at = @At("RETURN"))
    private static class_5132.class_5133 theabyss$addCreativeFlight(class_5132.class_5133 builder) {
        return builder.method_26867(FabricAttributes.CREATIVE_FLIGHT);
    }

    @WrapOperation(
        method = "method_5747",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_1656;field_7478:Z",
            opcode = Opcodes.GETFIELD))
    private boolean theabyss$mayFly(class_1656 abilities, Operation<Boolean> original) {
        // The original field value is read first, so players the abilities already allow to fly
        // never reach the attribute lookup.
        return original.call(abilities) || FabricAttributes.attributeFlight((class_1657) (Object) this);
    }
}
