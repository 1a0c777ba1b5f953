/*
 * Every Vector3f.lerp call in class_765.method_3313 passes through this wrapper. Two calls are
 * picked out by exact float equality on t and on the target vector. Every other call goes to the
 * original unchanged.
 */
package net.valronia.theabyss.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_765;
import net.valronia.theabyss.client.fx.RiftSky;
import net.valronia.theabyss.weather.client.AbyssLightningClient;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Подкрашивает лайтмап: оборачивает вызовы {@code Vector3f.lerp} в
 * {@code class_765.method_3313} и по аргументам отличает цвет неба
 * (t = 0.35, белый) и окружающий свет (t = 0.04, 0.75).
 */
@Mixin(class_765.class)
public abstract class LightTextureLightningMixin {

    @WrapOperation(
            method = "method_3313",
            at = @At(value = "INVOKE",
                    target = "Lorg/joml/Vector3f;lerp(Lorg/joml/Vector3fc;F)Lorg/joml/Vector3f;")
    )
    private Vector3f theabyss$lightningTint(Vector3f self, Vector3fc other, float t,
                                            Operation<Vector3f> original) {
        // Exact == comparison is used, so these branches match only when the target method passes
        // exactly these literal values.
        if (t == 0.35F && other.x() == 1.0F && other.y() == 1.0F && other.z() == 1.0F) {
            // Цвет неба: после ванильного lerp подкрашиваем результат.
            Vector3f sky = original.call(self, other, t);
            // RiftSky runs first and AbyssLightningClient second, so the lightning tint lands on
            // top of the rift colour. Both return values are ignored, so only changes made in
            // place to sky have any effect.
            RiftSky.lightmapSky(sky);
            AbyssLightningClient.tintLightmap(sky);
            return sky;
        }
        // Here the tint goes into the lerp target before interpolating. With t = 0.04, only 4% of
        // the tinted 0.75 colour is mixed into self.
        if (t == 0.04F && other.x() == 0.75F && other.y() == 0.75F && other.z() == 0.75F) {
            // Копируем other, чтобы не менять исходный вектор.
            Vector3f ambient = new Vector3f(other);
            AbyssLightningClient.tintLightmap(ambient);
            return original.call(self, ambient, t);
        }
        return original.call(self, other, t);
    }
}
