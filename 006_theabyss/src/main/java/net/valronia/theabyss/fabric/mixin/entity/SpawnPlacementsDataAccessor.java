/*
 * Reads the comp_2255 component, a class_1317.class_4306 predicate, from the nested class
 * class_1317$class_1318.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import net.minecraft.class_1317;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net/minecraft/class_1317$class_1318")
public interface SpawnPlacementsDataAccessor {
    @Accessor("comp_2255")
    class_1317.class_4306<?> theabyss$predicate();
}
