/*
 * Gives the common flowing fluid its NeoForge fluid type by looking it up through
 * NeoForgeFluidTypes on the first query and caching it in a field added to the fluid.
 */
package net.valronia.theabyss.neoforge.mixin.fluids;

import net.minecraft.class_3609;
import net.neoforged.neoforge.fluids.FluidType;
import net.valronia.theabyss.neoforge.fluids.NeoForgeFluidTypes;
import net.valronia.theabyss.platform.fluids.BaseFlowingFluid;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Supplies NeoForge's fluid type query from the common {@link BaseFlowingFluid}'s type, resolved
 * lazily on first use and cached afterwards.
 */
@Mixin(BaseFlowingFluid.class)
public abstract class BaseFlowingFluidMixin extends class_3609 {
    @Unique
    private @Nullable FluidType theabyss$fluidType;

    @Override
    public FluidType getFluidType() {
        FluidType type = theabyss$fluidType;
        if (type == null) {
            // The double cast is needed because the mixin class is not itself a BaseFlowingFluid.
            // If the registry is not yet filled, of throws and nothing is cached, so a later query
            // tries again.
            type = NeoForgeFluidTypes.of(((BaseFlowingFluid) (Object) this).abyssType());
            theabyss$fluidType = type;
        }
        return type;
    }
}
