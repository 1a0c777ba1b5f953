/*
 * Wraps a spawn position check. PositionCheck carries the class_1297, the class_5425 level and the
 * class_3730 spawn type, plus a Result that starts at the constructor's value and can be replaced.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1297;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.valronia.theabyss.platform.event.Event;

public abstract class MobSpawnEvent extends Event {
	public static class PositionCheck extends MobSpawnEvent {
		/**
		 * SUCCEED, DEFAULT and FAIL are plain labels here. No code in this class acts on them, so
		 * their effect rests with whoever reads getResult().
		 */
		public enum Result {
			SUCCEED, DEFAULT, FAIL
		}

		private final class_1297 entity;
		private final class_5425 level;
		private final class_3730 spawnType;
		private Result result;

		public PositionCheck(class_1297 entity, class_5425 level, class_3730 spawnType, Result result) {
			this.entity = entity;
			this.level = level;
			this.spawnType = spawnType;
			this.result = result;
		}

		public class_1297 getEntity() {
			return this.entity;
		}

		public class_5425 getLevel() {
			return this.level;
		}

		public class_3730 getSpawnType() {
			return this.spawnType;
		}

		public Result getResult() {
			return this.result;
		}

		public void setResult(Result value) {
			this.result = value;
		}
	}
}
