/*
 * Runs after class_4184.method_19321 has finished its vanilla setup. When GravityClient gives a
 * frame for the target, it overwrites the camera's rotation, its three direction vectors and its
 * position. The quaternion field_21518 is rebuilt first, and the direction vectors are derived
 * from it. The position is then taken from GravityClient.cameraEye. Only after that is the
 * third-person pull-back applied, so it moves along the new rotated axes.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.valronia.theabyss.client.gravity.GravityClient;
import net.valronia.theabyss.platform.client.ClientHooks;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Камера в гравитационном кадре: поворот камеры = кадр гравитации * локальный поворот
 * {@code rotationYXZ(pi - yaw, -pitch, -roll)}; векторы направления и позиция
 * пересчитываются заново.
 */
@Mixin(class_4184.class)
public abstract class CameraMixin {

    /**
     * Static base axes. Each is rotated into one of the instance vectors below. JOML's rotate(q,
     * dest) writes only into dest, so these statics are never changed.
     */
    @Shadow
    @Final
    private static Vector3f field_52123;
    @Shadow
    @Final
    private static Vector3f field_52124;
    @Shadow
    @Final
    private static Vector3f field_52125;
    @Shadow
    @Final
    private Quaternionf field_21518;
    @Shadow
    @Final
    private Vector3f field_18714;
    @Shadow
    @Final
    private Vector3f field_18715;
    @Shadow
    @Final
    private Vector3f field_18716;
    @Shadow
    private float field_18717;
    @Shadow
    private float field_18718;
    @Shadow
    private boolean field_18719;
    @Shadow
    private float field_18721;
    @Shadow
    private float field_18722;

    @Shadow
    protected abstract void method_19322(class_243 position);

    @Shadow
    protected abstract void method_19324(float forwards, float up, float right);

    /**
     * Mixin discards this body when the mixin is applied, and calls go to the target's own
     * method_19318. The AssertionError is never reached.
     */
    @Shadow
    private float method_19318(float cameraDist) {
        throw new AssertionError();
    }

    @Inject(method = "method_19321", at = @At("TAIL"))
    private void theabyss$gravityCamera(class_1922 level, class_1297 target, boolean detachedCamera, boolean mirrored,
                                        float partialTicks, CallbackInfo ci) {
        // If there is no target, or method_5765 returns true, the values method_19321 already set
        // are kept.
        if (target == null || target.method_5765()) {
            return;
        }
        // Кадра нет - камера остаётся ванильной.
        Quaternionf frame = GravityClient.cameraFrame(target, partialTicks);
        if (frame == null) {
            return;
        }
        // Multiplying by 0.017453292F turns degrees into radians. For example, field_18718 = 90
        // gives pi - pi/2 = pi/2 about Y. Roll comes from the platform hook, so any platform roll
        // still applies inside the gravity frame.
        Quaternionf local = new Quaternionf().rotationYXZ(
                3.1415927F - this.field_18718 * 0.017453292F,
                -this.field_18717 * 0.017453292F,
                -ClientPlatformHooks.get().cameraRoll((class_4184) (Object) this) * 0.017453292F
        );
        // The order matters. frame * local applies the local look rotation first and then carries
        // it into the gravity frame. Swapping the factors would rotate about world axes instead.
        this.field_21518.set(frame).mul(local);
        this.field_52123.rotate(this.field_21518, this.field_18714);
        this.field_52124.rotate(this.field_21518, this.field_18715);
        this.field_52125.rotate(this.field_21518, this.field_18716);
        // Позиция - глаза цели в гравитационном кадре.
        this.method_19322(GravityClient.cameraEye(target, partialTicks,
                class_3532.method_16439(partialTicks, this.field_18722, this.field_18721)));
        // This runs after the position is set, so method_19324 moves the camera from the gravity
        // eye along the rotated axes and not from the vanilla eye.
        if (this.field_18719) {
            // Камера от третьего лица: отодвигаем назад на дистанцию с учётом масштаба цели.
            float scale = target instanceof class_1309 living ? living.method_55693() : 1.0F;
            // The hook is given scale and 4.0F, and its result is multiplied by scale again. With
            // scale 2 and a hook result of 8, dist is 16. The result of method_19318 is negated
            // and passed as forwards, which moves the camera backwards.
            float dist = ClientHooks.getDetachedCameraDistance((class_4184) (Object) this, mirrored, scale, 4.0F) * scale;
            this.method_19324(-this.method_19318(dist), 0.0F, 0.0F);
        }
    }
}
