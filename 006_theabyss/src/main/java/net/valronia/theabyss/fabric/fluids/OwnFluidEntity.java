/*
 * Contact state that FluidContact reads and writes through casts, so every entity it handles must
 * implement this: the per-type liquid height map refilled by update, and the eye fluid.
 */
package net.valronia.theabyss.fabric.fluids;

import it.unimi.dsi.fastutil.objects.Object2DoubleArrayMap;

import net.valronia.theabyss.platform.fluids.FluidType;

import org.jspecify.annotations.Nullable;

/**
 * Fluid contact state carried by an entity: the heights of the declared liquids it stands in and
 * the declared fluid at its eyes.
 */
public interface OwnFluidEntity {
        Object2DoubleArrayMap<FluidType> theabyss$fluidHeights();

        @Nullable
        FluidType theabyss$eyeFluid();

        void theabyss$setEyeFluid(@Nullable FluidType eyeFluid);
}
