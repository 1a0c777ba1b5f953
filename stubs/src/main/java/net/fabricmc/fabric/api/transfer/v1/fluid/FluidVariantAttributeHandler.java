// Stand-in for Fabric API's FluidVariantAttributeHandler: what a fluid is called, sounds, light, temperature,
// viscosity and whether it rises.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.Optional;

import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3414;

public interface FluidVariantAttributeHandler {
    class_2561 getName(FluidVariant fluidVariant);

    default Optional<class_3414> getFillSound(FluidVariant variant) {
        return Optional.empty();
    }

    default Optional<class_3414> getEmptySound(FluidVariant variant) {
        return Optional.empty();
    }

    default int getLuminance(FluidVariant variant) {
        return 0;
    }

    default int getTemperature(FluidVariant variant) {
        return 300;
    }

    default int getViscosity(FluidVariant variant, class_1937 level) {
        return 1000;
    }

    default boolean isLighterThanAir(FluidVariant variant) {
        return false;
    }
}
