/*
 * Splits damage reporting into two nested event types under one abstract type. Pre holds an
 * adjustable damage amount with its class_1309 entity and class_1282 source. Post records fixed
 * figures (blocked, inflicted and original damage) alongside the same entity and source.
 */
package net.valronia.theabyss.platform.event.entity.living;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.valronia.theabyss.platform.event.Event;

public abstract class LivingDamageEvent extends Event {
	public static class Pre extends LivingDamageEvent {
		/**
		 * This is the only mutable value in either subclass. setNewDamage replaces it outright, so
		 * a later write discards an earlier one rather than adding to it: setting 6.0 and then 2.0
		 * leaves 2.0.
		 */
		private float newDamage;
		private final class_1309 entity;
		private final class_1282 source;

		public Pre(class_1309 entity, float newDamage, class_1282 source) {
			this.entity = entity;
			this.newDamage = newDamage;
			this.source = source;
		}

		public class_1309 getEntity() {
			return this.entity;
		}

		public float getNewDamage() {
			return this.newDamage;
		}

		public void setNewDamage(float value) {
			this.newDamage = value;
		}

		public class_1282 getSource() {
			return this.source;
		}
	}

	public static class Post extends LivingDamageEvent {
		private final float blockedDamage;
		private final class_1309 entity;
		private final float inflictedDamage;
		private final float originalDamage;
		private final class_1282 source;

		/**
		 * Takes its floats as given. Nothing checks that blocked plus inflicted equals original,
		 * or that any of them is non-negative.
		 */
		public Post(float blockedDamage, class_1309 entity, float inflictedDamage, float originalDamage, class_1282 source) {
			this.blockedDamage = blockedDamage;
			this.entity = entity;
			this.inflictedDamage = inflictedDamage;
			this.originalDamage = originalDamage;
			this.source = source;
		}

		public float getBlockedDamage() {
			return this.blockedDamage;
		}

		public class_1309 getEntity() {
			return this.entity;
		}

		public float getInflictedDamage() {
			return this.inflictedDamage;
		}

		public float getOriginalDamage() {
			return this.originalDamage;
		}

		public class_1282 getSource() {
			return this.source;
		}
	}
}
