/*
 * Exposes class_1317's static field_6313 map and its static method_20637 method so this mod can
 * read and call them.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_9168;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1317.class)
public interface SpawnPlacementsAccessor {
    /**
     * Mixin supplies the body at runtime; the AssertionError only fires if the accessor was not
     * applied.
     */
    @Accessor("field_6313")
    static Map<class_1299<?>, Object> theabyss$data() {
        throw new AssertionError();
    }

    /**
     * Calls the target's static method_20637 with the type, placement type, heightmap type and
     * predicate; the same stub rule applies.
     */
    @Invoker("method_20637")
    static <T extends class_1308> void theabyss$register(class_1299<T> type, class_9168 placementType, class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {
        throw new AssertionError();
    }
}
