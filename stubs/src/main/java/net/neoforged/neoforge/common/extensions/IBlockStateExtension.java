// Stand-in for NeoForge's IBlockStateExtension: block-state forms of the block extension methods.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_4538;
import net.neoforged.neoforge.common.util.TriState;

public interface IBlockStateExtension {
    default TriState canSustainPlant(class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
        class_2680 self = (class_2680) this;
        return self.method_26204().canSustainPlant(self, level, soilPosition, facing, plant);
    }

    /** Whether the fluid at fluidPos waters this block (farmland): water does, and fluid types that hydrate. */
    default boolean canBeHydrated(class_4538 level, class_2338 pos, class_3610 fluidState, class_2338 fluidPos) {
        return fluidState.method_15767(class_3486.field_15517) || fluidState.method_15772().getFluidType().canHydrate();
    }
}
