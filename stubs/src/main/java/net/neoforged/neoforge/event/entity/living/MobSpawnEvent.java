// Stand-in for NeoForge's MobSpawnEvent: posted when a mob is checked for spawning at a position.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class MobSpawnEvent extends EntityEvent {
    private final class_5425 level;

    protected MobSpawnEvent(class_1308 entity, class_5425 level) {
        super(entity);
        this.level = level;
    }

    public class_5425 getLevel() {
        return level;
    }

    @Override
    public class_1308 getEntity() {
        return (class_1308) super.getEntity();
    }

    public static class PositionCheck extends MobSpawnEvent {
        private final class_3730 spawnType;

        public PositionCheck(class_1308 entity, class_5425 level, class_3730 spawnType) {
            super(entity, level);
            this.spawnType = spawnType;
        }

        public class_3730 getSpawnType() {
            return spawnType;
        }

        private Result result = Result.DEFAULT;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public enum Result {
            SUCCEED,
            DEFAULT,
            FAIL
        }
    }
}
