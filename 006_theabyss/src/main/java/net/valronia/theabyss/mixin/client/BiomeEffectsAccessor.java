/*
 * Mixin accessor that adds a setter for field_22039 on class_1959. @Mutable removes the final
 * modifier so the field can be reassigned after construction.
 */
package net.valronia.theabyss.mixin.client;

import net.minecraft.class_1959;
import net.minecraft.class_4763;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1959.class)
public interface BiomeEffectsAccessor {

    @Mutable
    @Accessor("field_22039")
    void theabyss$setSpecialEffects(class_4763 specialEffects);
}
