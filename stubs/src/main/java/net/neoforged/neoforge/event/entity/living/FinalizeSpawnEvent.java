// Stand-in for NeoForge's FinalizeSpawnEvent: posted before a mob spawned by the game is finalised; cancelling or spawn-cancelling stops it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge's, this stub holds no position, difficulty, spawn data or spawner: only level
 * and spawn type.
 */
public class FinalizeSpawnEvent extends LivingEvent implements ICancellableEvent {
    private final class_5425 level;
    private final class_3730 spawnType;

    public FinalizeSpawnEvent(class_1308 entity, class_5425 level, class_3730 spawnType) {
        super(entity);
        this.level = level;
        this.spawnType = spawnType;
    }

    public class_5425 getLevel() {
        return level;
    }

    public class_3730 getSpawnType() {
        return spawnType;
    }

    private boolean spawnCancelled;

    @Override
    public class_1308 getEntity() {
        return (class_1308) super.getEntity();
    }

    public boolean isSpawnCancelled() {
        return spawnCancelled;
    }

    public void setSpawnCancelled(boolean cancel) {
        spawnCancelled = cancel;
    }
}
