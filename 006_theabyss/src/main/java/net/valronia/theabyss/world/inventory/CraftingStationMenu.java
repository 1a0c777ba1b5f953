/*
 * Gives station menus a craft-on-demand flow: a separate one-slot result container is refilled on
 * the server from computeResult each time the menu broadcasts changes, and it is cleared on close.
 * The result slot refuses insertion and hands over only its full stack. Taking it runs crafted,
 * which applies the item's craft handling, notes rings made at the arcane station, calls the
 * subclass's consume, plays its sound and recomputes from what remains. Subclasses supply
 * computeResult, consume and optionally craftSound, and add their slots after this constructor.
 */
package net.valronia.theabyss.world.inventory;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3917;
import net.valronia.theabyss.lore.Chronicles;
import net.valronia.theabyss.platform.services.ServerHooks;
import net.valronia.theabyss.ring.RingWear;

import org.jspecify.annotations.Nullable;

/**
 * Base for crafting stations: the result is computed on the server from the inputs and can only be
 * taken as a whole stack, after which the inputs are consumed.
 */
public abstract class CraftingStationMenu extends AbstractBlockMenu {

	/**
	 * Kept apart from the block's container, so the offered result belongs to this menu only and
	 * is never part of the block's inputs.
	 */
	protected final class_1731 result = new class_1731();

	protected CraftingStationMenu(class_3917<?> type, int id, class_1661 inventory, @Nullable class_2338 pos, int containerSize, int oldResultIndex) {
		super(type, id, inventory, pos, containerSize);

		// hand back anything left in the old result slot
		if (inventory.field_7546 instanceof class_3222 && boundBlockEntity != null) {
			class_1799 leftover = internal.method_5441(oldResultIndex);
			if (!leftover.method_7960()) {
				inventory.field_7546.method_31548().method_7398(leftover);
				internal.method_5431();
			}
		}
	}

	/** A result slot that can't be placed into and only gives up its whole stack. */
	protected void addResultSlot(int x, int y) {
		this.addStationSlot(new class_1735(result, 0, x, y) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return false;
			}

			@Override
			public Optional<class_1799> method_34264(int count, int decrement, class_1657 player) {
				// Any request smaller than the stack is refused. For example, with 4 in the slot a
				// request for 1 yields nothing, while a request for 4 or more takes all 4.
				int all = method_7677().method_7947();
				return decrement < all ? Optional.empty() : super.method_34264(all, all, player);
			}

			@Override
			public void method_7667(class_1657 player, class_1799 stack) {
				// crafted runs before the base slot handling, so the inputs are consumed and the
				// result recomputed as the stack is taken.
				crafted(player, stack);
				super.method_7667(player, stack);
			}
		});
	}

	/** The result the current inputs craft, or empty. */
	protected abstract class_1799 computeResult(class_3218 level);

	/** Spends the inputs after the result was taken. */
	protected abstract void consume(class_1657 player);

	protected @Nullable class_3414 craftSound() {
		return null;
	}

	private void crafted(class_1657 player, class_1799 stack) {
		// Applies the item's on-craft handling for the whole stack count.
		stack.method_7982(player.method_37908(), player, stack.method_7947());

		// a ring crafted at the arcane station is noted in the player's chronicles
		if (this instanceof ArcaneMenu && player.method_37908() instanceof class_3218 chronicleLevel
				&& RingWear.isRing(stack.method_7960() ? computeResult(chronicleLevel) : stack))
			Chronicles.note(player, 4);

		// consume must run before the recompute below; otherwise the same inputs would offer the
		// result again.
		consume(player);
		internal.method_5431();

		if (player.method_37908() instanceof class_3218 level) {
			class_3414 taken = craftSound();
			if (taken != null)
				level.method_43128(null, this.x + 0.5, this.y + 0.5, this.z + 0.5, taken, class_3419.field_15245, 0.8f, 0.9f + level.method_8409().method_43057() * 0.2f);
			updateResult(level); // what is left may still craft something
		} else {
			// On the client the result slot is only emptied; the server's recompute supplies the
			// real value.
			result.method_5447(0, class_1799.field_8037);
		}
	}

	/** Spend one item: shrunk by one, replaced with its crafting remainder if used up. */
	protected void useOne(int index) {
		class_1799 source = internal.method_5438(index);
		if (source.method_7960())
			return;
		// The remainder is read before shrinking, while the stack still describes the item being
		// used.
		class_1799 remainder = ServerHooks.get().getCraftingRemainder(source);
		source.method_7934(1);
		// A stack of 1 becomes empty, so the remainder, possibly empty, takes its slot. A stack of
		// 3 instead drops to 2, and any remainder goes to the player's inventory.
		if (source.method_7960())
			internal.method_5447(index, remainder);
		else {
			internal.method_5447(index, source);
			if (!remainder.method_7960()) // the slot is still occupied, so the remainder goes to the player
				entity.method_31548().method_7398(remainder);
		}
	}

	/** The item at the passed index. */
	protected class_1799 item(int index) {
		return internal.method_5438(index);
	}

	private void updateResult(class_3218 level) {
		class_1799 now = computeResult(level);
		// The slot is written only when the stack differs, so unchanged results cause no slot
		// change on each broadcast.
		if (!class_1799.method_7973(now, result.method_5438(0)))
			result.method_5447(0, now);
	}

	@Override
	public void method_7623() {
		// Recomputes before the base broadcast so that a changed result goes out in the same pass.
		if (entity.method_37908() instanceof class_3218 level)
			updateResult(level);
		super.method_7623();
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		// Cleared after the base close handling; the result is only a preview of the inputs, which
		// stay in the block.
		result.method_5447(0, class_1799.field_8037);
	}
}
