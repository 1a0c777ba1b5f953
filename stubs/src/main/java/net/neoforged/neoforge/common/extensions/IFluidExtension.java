// Stand-in for NeoForge's IFluidExtension: the fluid type of a fluid.
package net.neoforged.neoforge.common.extensions;

import net.neoforged.neoforge.fluids.FluidType;

public interface IFluidExtension {
    /** The fluid's type: the one registered for it, else the empty type. */
    default FluidType getFluidType() {
        return FluidType.of((net.minecraft.class_3611) this);
    }
}
