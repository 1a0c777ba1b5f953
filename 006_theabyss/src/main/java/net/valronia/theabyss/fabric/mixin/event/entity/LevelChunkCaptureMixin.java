/*
 * Makes the chunk's block-set method treat its second read of the level's client-side flag as true
 * whenever the owning level reports capturing. On a capturing server level, this sends that branch
 * the same way as on a client.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.valronia.theabyss.fabric.event.LevelFabricEvents;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/// While the level is capturing, the chunk treats the second client-side check in its block update as true, deferring the placement handling.
@Mixin(class_2818.class)
public abstract class LevelChunkCaptureMixin {
    @Shadow
    @Final
    private class_1937 field_12858;

    @ModifyExpressionValue(method = "method_12010",
        at = @At(value = "FIELD", target = "Lnet/minecraft/class_1937;field_9236:Z", opcode = Opcodes.GETFIELD, ordinal = 1))
    private boolean theabyss$deferPlace(boolean clientSide) {
        // A real client-side value of true still passes straight through. Ordinal 1 leaves the
        // method's first read of the flag untouched.
        return clientSide || LevelFabricEvents.isCapturing(this.field_12858);
    }
}
