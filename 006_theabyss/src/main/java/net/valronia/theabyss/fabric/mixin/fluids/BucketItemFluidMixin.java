/*
 * Wraps the method_8396 sound call inside class_1755#method_7727. The sound argument is taken from
 * the fluid type that FluidContact maps the bucket's field_7905 to. The call itself still happens
 * exactly once, with every other argument unchanged.
 */
package net.valronia.theabyss.fabric.mixin.fluids;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3611;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.common.SoundActions;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Plays the fluid's own sound when emptying own-fluid buckets. The vanilla
 * {@code class_1936#method_8396} call is wrapped so own-fluid content uses
 * the fluid's own empty sound.
 */
@Mixin(class_1755.class)
public abstract class BucketItemFluidMixin {
    @Shadow @Final
    private class_3611 field_7905;

    /**
     * Swaps the vanilla sound argument for the bucket's own-fluid empty sound
     * ({@link FluidType#getSound} with {@link SoundActions#BUCKET_EMPTY}); when
     * there is no own fluid or no such sound, the vanilla sound is kept.
     */
    @WrapOperation(
            method = "method_7727",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1936;method_8396(Lnet/minecraft/class_1657;Lnet/minecraft/class_2338;Lnet/minecraft/class_3414;Lnet/minecraft/class_3419;FF)V"
            )
    )
    private void theabyss$ownFluidEmptySound(
            class_1936 level,
            class_1657 player,
            class_2338 pos,
            class_3414 sound,
            class_3419 source,
            float volume,
            float pitch,
            Operation<Void> original
    ) {
        // A null type means FluidContact does not map this fluid, and the vanilla sound is used.
        FluidType type = FluidContact.typeOf(field_7905);
        class_3414 own = type == null ? null : type.getSound(SoundActions.BUCKET_EMPTY);

        // The sound is the only argument swapped; level, player, position, category, volume and
        // pitch are forwarded as received.
        original.call(level, player, pos, own != null ? own : sound, source, volume, pitch);
    }
}
