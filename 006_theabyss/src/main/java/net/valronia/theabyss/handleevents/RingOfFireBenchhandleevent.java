/*
 * Checks a menu whose slots are keyed 0 to 9 against one fixed layout and, on a match, calls
 * m_6201_(1) on slots 0 through 8 and sets a new RING_OF_FIRE stack into slot 9. The static
 * execute method reaches the slots through the player's f_36096_ field, which has to be a Supplier
 * whose get() returns a Map whose values are cast to Slot. Slot 0 must hold RING_OF_RING, slots 1,
 * 3, 5 and 7 CRIMSON_POWDER, slots 2, 4, 6 and 8 Items.f_42585_, and slot 9 must pass m_41619_.
 * The Firestrike bench class takes RING_OF_FIRE in its slot 0, so this output feeds that layout.
 */
package net.valronia.theabyss.handleevents;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.valronia.theabyss.init.TheabyssModItems;

public class RingOfFireBenchhandleevent {
	public static void execute(Entity entity) {
		// Only a null entity returns here; any other entity that is not a ServerPlayer goes on to
		// the test below, where every slot lookup falls back to ItemStack.f_41583_.
		if (entity == null)
			return;
		// Each operand redoes the pattern match and calls get() again rather than sharing one map,
		// and the ternary falls back to ItemStack.f_41583_ when the entity or menu shape does not
		// match. The && chain stops at the first mismatch, so later slots are not read, and slot 9
		// is tested with m_41619_ instead of an item comparison.
		if ((entity instanceof ServerPlayer _plr0 && _plr0.f_36096_ instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (0))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == TheabyssModItems.RING_OF_RING.get()
				&& (entity instanceof ServerPlayer _plr1 && _plr1.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (1))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == TheabyssModItems.CRIMSON_POWDER.get()
				&& (entity instanceof ServerPlayer _plr2 && _plr2.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (2))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Items.f_42585_
				&& (entity instanceof ServerPlayer _plr3 && _plr3.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (3))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == TheabyssModItems.CRIMSON_POWDER.get()
				&& (entity instanceof ServerPlayer _plr4 && _plr4.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (4))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Items.f_42585_
				&& (entity instanceof ServerPlayer _plr5 && _plr5.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (5))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == TheabyssModItems.CRIMSON_POWDER.get()
				&& (entity instanceof ServerPlayer _plr6 && _plr6.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (6))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Items.f_42585_
				&& (entity instanceof ServerPlayer _plr7 && _plr7.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (7))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == TheabyssModItems.CRIMSON_POWDER.get()
				&& (entity instanceof ServerPlayer _plr8 && _plr8.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (8))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Items.f_42585_
				&& (entity instanceof ServerPlayer _plr9 && _plr9.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (9))).m_7993_()
								: ItemStack.f_41583_).m_41619_()) {
			// Consume one item from each input slot 0-8, then place the result in slot 9
			if (entity instanceof ServerPlayer _player) {
				// Each block repeats the ServerPlayer and Supplier/Map checks on its own, so one
				// that finds another shape changes nothing while the rest still run.
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (0))).m_6201_(1);
					// m_38946_ goes to the f_36096_ object itself after every slot change, up to
					// ten calls per run.
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (1))).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (2))).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (3))).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (4))).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (5))).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (6))).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (7))).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (8))).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			// The result is set last, after all nine input blocks, and m_5852_ is given it with no
			// new check, relying on the m_41619_ test slot 9 passed before anything changed.
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					// A fresh stack is built on each run, so runs do not share one; m_41764_(1) is
					// applied before it is stored.
					ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_FIRE.get());
					_setstack.m_41764_(1);
					((Slot) _slots.get((int) (9))).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
	}
}
