// Stand-in for NeoForge's IBlockExtension: the block methods NeoForge adds that this mod calls or overrides.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.neoforged.neoforge.common.util.TriState;

public interface IBlockExtension {
    /** Whether this soil keeps the plant alive; DEFAULT leaves it to the plant's own rule. */
    default TriState canSustainPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing,
            class_2680 plant) {
        return TriState.DEFAULT;
    }
}
