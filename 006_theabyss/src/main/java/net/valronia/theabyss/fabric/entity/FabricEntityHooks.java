/*
 * Platform entity hooks for Fabric: parts are built as FabricPartEntity instances, and the taming
 * hook always returns false whatever the animal or tamer.
 */
package net.valronia.theabyss.fabric.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.valronia.theabyss.platform.services.EntityHooks;

public final class FabricEntityHooks implements EntityHooks {
    @Override
    public class_1297 createPart(class_1297 parent, float width, float height) {
        return new FabricPartEntity(parent, width, height);
    }

    @Override
    public boolean onAnimalTame(class_1429 animal, class_1657 tamer) {
        return false;
    }
}
