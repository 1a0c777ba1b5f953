/*
 * Tests a menu with slots keyed 0 to 9 for a fixed layout and, when it fits, applies m_6201_(1) to
 * slots 0 through 8 and sets a new RING_OF_FIRESTRIKE stack into slot 9. The static execute method
 * gets the slots via the player's f_36096_ field, which must be a Supplier whose get() returns a
 * Map whose values are cast to Slot. Slot 0 must hold RING_OF_FIRE, slots 1, 3, 5 and 7
 * CRIMSON_CRYSTAL_SHARD, slots 2, 4, 6 and 8 Items.f_42585_, and slot 9 must pass m_41619_.
 * RING_OF_FIRE comes out of the Ring of Fire bench class, and this output is slot 0 of the
 * Firestorm bench layout.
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

public class RingOfFirestrikeBenchhandleevent {
	public static void execute(Entity entity) {
		// Null ends the call; a non-null entity that is not a ServerPlayer still goes through the
		// test with ItemStack.f_41583_ in place of every slot stack.
		if (entity == null)
			return;
		// Every operand repeats the instanceof chain and fetches the map anew, choosing the slot's
		// m_7993_ stack or ItemStack.f_41583_; && stops at the first slot that fails, so for
		// instance a grid without Items.f_42585_ in slot 2 is rejected without slots 3 to 9 being
		// read. Only slot 9 uses m_41619_ rather than m_41720_.
		if ((entity instanceof ServerPlayer _plr0 && _plr0.f_36096_ instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (0))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == TheabyssModItems.RING_OF_FIRE.get()
				&& (entity instanceof ServerPlayer _plr1 && _plr1.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (1))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
				&& (entity instanceof ServerPlayer _plr2 && _plr2.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (2))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Items.f_42585_
				&& (entity instanceof ServerPlayer _plr3 && _plr3.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (3))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
				&& (entity instanceof ServerPlayer _plr4 && _plr4.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (4))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Items.f_42585_
				&& (entity instanceof ServerPlayer _plr5 && _plr5.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (5))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
				&& (entity instanceof ServerPlayer _plr6 && _plr6.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (6))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Items.f_42585_
				&& (entity instanceof ServerPlayer _plr7 && _plr7.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (7))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get()
				&& (entity instanceof ServerPlayer _plr8 && _plr8.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (8))).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Items.f_42585_
				&& (entity instanceof ServerPlayer _plr9 && _plr9.f_36096_ instanceof Supplier _current
						&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (9))).m_7993_()
								: ItemStack.f_41583_).m_41619_()) {
			// Consume one item from each input slot 0-8, then place the result in slot 9
			if (entity instanceof ServerPlayer _player) {
				// Each block re-runs the type checks itself, so one failing block leaves its slot
				// alone without stopping the blocks after it.
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (0))).m_6201_(1);
					// m_38946_ is invoked on f_36096_ directly after each single change, making up
					// to ten calls in one run.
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
			// The output goes in only after all nine inputs are processed, and m_5852_ receives it
			// with no check past the m_41619_ test slot 9 passed first.
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					// m_41764_(1) is applied to a stack created fresh on each run and not kept
					// after the call.
					ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_FIRESTRIKE.get());
					_setstack.m_41764_(1);
					((Slot) _slots.get((int) (9))).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
	}
}
