/*
 * Adds a NODE_POTION effect to one entity after filtering its argument: a null entity, an entity
 * that is not a class_1309, and an entity whose level answers true to method_8608 all return
 * unchanged.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class ApplyNodeEffectEvents {

    /**
     * Gives a living entity a short {@code node_potion} effect, server side only.
     */
    public static void execute(class_1297 entity) {
        if (entity == null)
            return;

        if (!(entity instanceof class_1309 living) || living.method_37908().method_8608()) {
            return;
        }

        living.method_6092(new class_1293(TheabyssModMobEffects.NODE_POTION.getDelegate(), 200, 0));
    }
}
