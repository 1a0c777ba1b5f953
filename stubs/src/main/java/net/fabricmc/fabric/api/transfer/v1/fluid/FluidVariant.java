// Stand-in for Fabric API's FluidVariant: a fluid (with no extra data).
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.class_3611;

public record FluidVariant(class_3611 fluid) {
    public static FluidVariant of(class_3611 fluid) {
        return new FluidVariant(fluid);
    }

    public class_3611 getFluid() {
        return fluid;
    }
}
