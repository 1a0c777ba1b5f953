/*
 * Groups four effect-related events under one abstract type. Added, Expired and Remove carry only
 * a class_1309, and the last two are cancellable. Applicable carries the class_1293 instance, its
 * class_1297 source and the entity, plus a Result that handlers may overwrite.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public abstract class MobEffectEvent extends Event {
	public static class Added extends MobEffectEvent {
		private final class_1309 entity;

		public Added(class_1309 entity) {
			this.entity = entity;
		}

		public class_1309 getEntity() {
			return this.entity;
		}
	}

	public static class Applicable extends MobEffectEvent {
		/**
		 * A three-valued outcome stored in result. Nothing in this class interprets the values, so
		 * what DEFAULT means is left to the code that reads getResult().
		 */
		public enum Result {
			APPLY, DEFAULT, DO_NOT_APPLY
		}

		private final class_1293 effectInstance;
		private final class_1297 effectSource;
		private final class_1309 entity;
		/**
		 * Starts as whatever the constructor received and is the only field in this file that can
		 * change afterwards.
		 */
		private Result result;

		public Applicable(class_1293 effectInstance, class_1297 effectSource, class_1309 entity, Result result) {
			this.effectInstance = effectInstance;
			this.effectSource = effectSource;
			this.entity = entity;
			this.result = result;
		}

		public class_1293 getEffectInstance() {
			return this.effectInstance;
		}

		public class_1297 getEffectSource() {
			return this.effectSource;
		}

		public class_1309 getEntity() {
			return this.entity;
		}

		public Result getResult() {
			return this.result;
		}

		/**
		 * There is no check on the argument, so null is stored as well, and readers of getResult()
		 * would then see null.
		 */
		public void setResult(Result value) {
			this.result = value;
		}
	}

	public static class Expired extends MobEffectEvent implements ICancellableEvent {
		private final class_1309 entity;

		public Expired(class_1309 entity) {
			this.entity = entity;
		}

		public class_1309 getEntity() {
			return this.entity;
		}
	}

	public static class Remove extends MobEffectEvent implements ICancellableEvent {
		private final class_1309 entity;

		public Remove(class_1309 entity) {
			this.entity = entity;
		}

		public class_1309 getEntity() {
			return this.entity;
		}
	}
}
