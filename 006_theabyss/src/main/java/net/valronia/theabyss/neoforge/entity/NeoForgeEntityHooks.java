/*
 * Supplies the NeoForge implementation of EntityHooks: parts are created as NeoForgePartEntity,
 * and taming is delegated to EventHooks.onAnimalTame.
 */
package net.valronia.theabyss.neoforge.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.neoforged.neoforge.event.EventHooks;
import net.valronia.theabyss.platform.services.EntityHooks;

public final class NeoForgeEntityHooks implements EntityHooks {

    @Override
    public class_1297 createPart(class_1297 parent, float width, float height) {
        return new NeoForgePartEntity(parent, width, height);
    }

    @Override
    public boolean onAnimalTame(class_1429 animal, class_1657 tamer) {
        // The boolean from NeoForge is returned unchanged.
        return EventHooks.onAnimalTame(animal, tamer);
    }
}
