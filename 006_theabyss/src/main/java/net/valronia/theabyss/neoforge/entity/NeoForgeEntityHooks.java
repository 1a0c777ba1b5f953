/*
 * Supplies the NeoForge implementation of EntityHooks: parts are created as NeoForgePartEntity,
 * and taming is delegated to EventHooks.onAnimalTame.
 */
package net.valronia.theabyss.neoforge.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.EventHooks;
import net.valronia.theabyss.platform.services.EntityHooks;

public final class NeoForgeEntityHooks implements EntityHooks {

    @Override
    public Entity createPart(Entity parent, float width, float height) {
        return new NeoForgePartEntity(parent, width, height);
    }

    @Override
    public boolean onAnimalTame(Animal animal, Player tamer) {
        // The boolean from NeoForge is returned unchanged.
        return EventHooks.onAnimalTame(animal, tamer);
    }
}
