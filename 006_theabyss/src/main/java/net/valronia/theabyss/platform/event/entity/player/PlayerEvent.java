/*
 * Gathers six events as static nested classes of one abstract type. Each stores its entity as
 * class_1309, so listeners needing class_1657 members must cast; Clone alone also keeps a
 * class_1657, the original. Clone pairs the entity with that original, PlayerChangedDimensionEvent
 * adds from and to keys, and StartTracking adds a class_1297 target. PlayerLoggedInEvent,
 * PlayerLoggedOutEvent and PlayerRespawnEvent carry the entity alone. Every field is final, so
 * handlers cannot alter any of these events.
 */
package net.valronia.theabyss.platform.event.entity.player;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.valronia.theabyss.platform.event.Event;

public abstract class PlayerEvent extends Event {
	public static class Clone extends PlayerEvent {
		private final class_1309 entity;
		private final class_1657 original;

		public Clone(class_1309 entity, class_1657 original) {
			this.entity = entity;
			this.original = original;
		}

		public class_1309 getEntity() {
			return this.entity;
		}

		public class_1657 getOriginal() {
			return this.original;
		}
	}

	public static class PlayerChangedDimensionEvent extends PlayerEvent {
		private final class_1309 entity;
		/**
		 * Both keys are typed class_5321<class_1937>. Nothing forces from and to to differ, so a
		 * pair with the same key on both sides is stored unchanged.
		 */
		private final class_5321<class_1937> from;
		private final class_5321<class_1937> to;

		public PlayerChangedDimensionEvent(class_1309 entity, class_5321<class_1937> from, class_5321<class_1937> to) {
			this.entity = entity;
			this.from = from;
			this.to = to;
		}

		public class_1309 getEntity() {
			return this.entity;
		}

		public class_5321<class_1937> getFrom() {
			return this.from;
		}

		public class_5321<class_1937> getTo() {
			return this.to;
		}
	}

	public static class PlayerLoggedInEvent extends PlayerEvent {
		private final class_1309 entity;

		public PlayerLoggedInEvent(class_1309 entity) {
			this.entity = entity;
		}

		public class_1309 getEntity() {
			return this.entity;
		}
	}

	public static class PlayerLoggedOutEvent extends PlayerEvent {
		private final class_1309 entity;

		public PlayerLoggedOutEvent(class_1309 entity) {
			this.entity = entity;
		}

		public class_1309 getEntity() {
			return this.entity;
		}
	}

	public static class PlayerRespawnEvent extends PlayerEvent {
		private final class_1309 entity;

		public PlayerRespawnEvent(class_1309 entity) {
			this.entity = entity;
		}

		public class_1309 getEntity() {
			return this.entity;
		}
	}

	public static class StartTracking extends PlayerEvent {
		private final class_1309 entity;
		private final class_1297 target;

		public StartTracking(class_1309 entity, class_1297 target) {
			this.entity = entity;
			this.target = target;
		}

		public class_1309 getEntity() {
			return this.entity;
		}

		public class_1297 getTarget() {
			return this.target;
		}
	}
}
