/*
 * Applies the same may-fly widening used on the player to two packet handlers, method_12063 and
 * method_12083. Without it, the server-side handling there would see only the abilities flag and
 * ignore a player who can fly through the attribute.
 */
package net.valronia.theabyss.fabric.mixin.server;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1656;
import net.minecraft.class_3244;
import net.valronia.theabyss.fabric.server.FabricAttributes;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3244.class)
public abstract class ServerGamePacketListenerCreativeFlightMixin {
    @WrapOperation(
        method = {
            "method_12063",
            "method_12083"
        },
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_1656;field_7478:Z",
            opcode = Opcodes.GETFIELD))
    private boolean theabyss$mayFly(class_1656 abilities, Operation<Boolean> original) {
        // The player is read from the listener's own field_14140. The attribute check is skipped
        // when the abilities flag alone already grants flight.
        return original.call(abilities)
            || FabricAttributes.attributeFlight(((class_3244) (Object) this).field_14140);
    }
}
