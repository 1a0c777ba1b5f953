/*
 * Makes the Abyssaur report itself as a NeoForge multipart entity and converts its common part
 * array into the PartEntity array NeoForge expects.
 */
package net.valronia.theabyss.neoforge.mixin.entity;

import net.minecraft.class_1297;
import net.neoforged.neoforge.entity.PartEntity;
import net.valronia.theabyss.entity.AbyssaurEntity;
import net.valronia.theabyss.platform.entity.MultipartEntity;

import org.spongepowered.asm.mixin.Mixin;

/** Exposes the boss' parts through NeoForge's native multipart entity interface. */
@Mixin(AbyssaurEntity.class)
public abstract class AbyssaurEntityMixin {
    public boolean isMultipartEntity() {
        return true;
    }

    /**
     * A new array is built on every call. Every part must be a PartEntity, or the cast throws
     * ClassCastException.
     */
    public PartEntity<?>[] getParts() {
        final class_1297[] parts = ((MultipartEntity) this).abyssParts();
        final PartEntity<?>[] result = new PartEntity[parts.length];
        for (int index = 0; index < parts.length; index++) {
            result[index] = (PartEntity<?>) parts[index];
        }
        return result;
    }
}
