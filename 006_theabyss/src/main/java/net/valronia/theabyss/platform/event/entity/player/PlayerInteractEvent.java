/*
 * Defines four cancellable interaction events as nested classes of one abstract type.
 * EntityInteract pairs a class_1657 and a class_1799 with a class_1297 target. LeftClickBlock
 * pairs the class_1657 with a class_1937 and a class_2338 position. RightClickBlock adds a
 * class_1268 hand, the class_1799 and a TriState useItem. RightClickItem holds the class_1657 and
 * class_1799 only. Only useItem can change after construction.
 */
package net.valronia.theabyss.platform.event.entity.player;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {
	public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
		private final class_1657 entity;
		/**
		 * Held by reference with no copy, so getItemStack() returns the same class_1799 object the
		 * caller passed in.
		 */
		private final class_1799 itemStack;
		private final class_1297 target;

		public EntityInteract(class_1657 entity, class_1799 itemStack, class_1297 target) {
			this.entity = entity;
			this.itemStack = itemStack;
			this.target = target;
		}

		public class_1657 getEntity() {
			return this.entity;
		}

		public class_1799 getItemStack() {
			return this.itemStack;
		}

		public class_1297 getTarget() {
			return this.target;
		}
	}

	public static class LeftClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		private final class_1657 entity;
		private final class_1937 level;
		private final class_2338 pos;

		public LeftClickBlock(class_1657 entity, class_1937 level, class_2338 pos) {
			this.entity = entity;
			this.level = level;
			this.pos = pos;
		}

		public class_1657 getEntity() {
			return this.entity;
		}

		public class_1937 getLevel() {
			return this.level;
		}

		public class_2338 getPos() {
			return this.pos;
		}
	}

	public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
		private final class_1657 entity;
		private final class_1268 hand;
		private final class_1799 itemStack;
		private final class_1937 level;
		private final class_2338 pos;
		/**
		 * The one non-final field in this file. It starts from the constructor's TriState, and
		 * setUseItem replaces it, so getUseItem() reports the last value written.
		 */
		private TriState useItem;

		public RightClickBlock(class_1657 entity, class_1268 hand, class_1799 itemStack, class_1937 level, class_2338 pos, TriState useItem) {
			this.entity = entity;
			this.hand = hand;
			this.itemStack = itemStack;
			this.level = level;
			this.pos = pos;
			this.useItem = useItem;
		}

		public class_1657 getEntity() {
			return this.entity;
		}

		public class_1268 getHand() {
			return this.hand;
		}

		public class_1799 getItemStack() {
			return this.itemStack;
		}

		public class_1937 getLevel() {
			return this.level;
		}

		public class_2338 getPos() {
			return this.pos;
		}

		public TriState getUseItem() {
			return this.useItem;
		}

		public void setUseItem(TriState value) {
			this.useItem = value;
		}
	}

	/**
	 * Unlike RightClickBlock, this carries no hand, level or position, so listeners only learn
	 * which class_1657 acted and with which class_1799.
	 */
	public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
		private final class_1657 entity;
		private final class_1799 itemStack;

		public RightClickItem(class_1657 entity, class_1799 itemStack) {
			this.entity = entity;
			this.itemStack = itemStack;
		}

		public class_1657 getEntity() {
			return this.entity;
		}

		public class_1799 getItemStack() {
			return this.itemStack;
		}
	}
}
