/*
 * Wraps method_24919 of class_1676. When the source is a player and Gravity.active holds, the two
 * angles are rewritten before the original runs; every other source passes its angles through
 * unchanged.
 */
package net.valronia.theabyss.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.valronia.theabyss.gravity.Gravity;

import org.spongepowered.asm.mixin.Mixin;

/**
 * For players with active gravity, the shooting angles given to {@code method_24919} are taken as
 * gravity-local and converted to world pitch/yaw before the shot.
 */
@Mixin(class_1676.class)
public abstract class ProjectileMixin {
    @WrapMethod(method = "method_24919")
    private void theabyss$gravityShoot(class_1297 source, float xRot, float yRot, float yOffset, float pow, float uncertainty, Operation<Void> original) {
        if (source instanceof class_1657 && Gravity.active(source)) {
            class_243 world = Gravity.toWorld(source.method_5631(xRot, yRot), Gravity.of(source));
            // The Y value is clamped to [-1, 1] so asin always gets a valid argument. For example,
            // Y 0.5 gives an xRot of -30 degrees.
            xRot = (float) Math.toDegrees(-Math.asin(class_3532.method_15350(world.field_1351, -1.0, 1.0)));
            // Yaw comes from atan2(-x, z). For example, world (0, 0, 1) gives 0 degrees and (-1,
            // 0, 0) gives 90.
            yRot = (float) Math.toDegrees(Math.atan2(-world.field_1352, world.field_1350));
        }
        original.call(source, xRot, yRot, yOffset, pow, uncertainty);
    }
}
