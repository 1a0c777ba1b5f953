/*
 * Wraps class_796.method_3463 so that ElementRotations.apply gets the first chance to transform
 * each vertex for the given class_789 rotation.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_789;
import net.minecraft.class_796;
import net.valronia.theabyss.client.model.ElementRotations;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_796.class)
public abstract class FaceBakeryRotationMixin {

    /**
     * Свободный поворот элемента; если {@link ElementRotations} его не применил - ванильный поворот.
     */
    @WrapMethod(method = "method_3463(Lorg/joml/Vector3f;Lnet/minecraft/class_789;)V")
    private void theabyss$freeRotation(Vector3f vertex, @Nullable class_789 rotation, Operation<Void> original) {
        // apply reports whether it handled the vertex. On false, the original runs with the same
        // vertex and rotation. The rotation is marked nullable, so apply must also accept null.
        if (!ElementRotations.apply(vertex, rotation)) {
            original.call(vertex, rotation);
        }
    }
}
