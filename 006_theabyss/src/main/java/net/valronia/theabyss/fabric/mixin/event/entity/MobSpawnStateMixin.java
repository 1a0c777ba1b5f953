/*
 * Adds a per-instance spawn-cancelled flag to every class_1308 and exposes it through
 * FabricMobSpawnState.
 */
package net.valronia.theabyss.fabric.mixin.event.entity;

import net.minecraft.class_1308;
import net.valronia.theabyss.fabric.event.FabricMobSpawnState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1308.class)
public abstract class MobSpawnStateMixin implements FabricMobSpawnState {
    @Unique
    private boolean theabyss$spawnCancelled;

    @Override
    public boolean theabyss$isSpawnCancelled() {
        return theabyss$spawnCancelled;
    }

    @Override
    public void theabyss$setSpawnCancelled(boolean cancelled) {
        this.theabyss$spawnCancelled = cancelled;
    }
}
