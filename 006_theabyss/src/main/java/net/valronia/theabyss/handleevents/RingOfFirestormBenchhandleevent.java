/*
 * Matches a menu whose slots are keyed 0 to 9 against one layout and, when every slot fits, calls
 * m_6201_(1) on slots 0 to 8 and puts a new RING_OF_FIRESTORM stack into slot 9. The static
 * execute method reads each slot from the player's f_36096_ field, which must be a Supplier whose
 * get() yields a Map whose values are cast to Slot. Slot 0 must hold RING_OF_FIRESTRIKE, slots 1,
 * 3, 5 and 7 CRIMSON_CRYSTAL_SHARD, slots 2, 4, 6 and 8 Items.f_42585_, and slot 9 must pass
 * m_41619_. The layout matches the Firestrike bench class except for slot 0, which here takes that
 * class's output.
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

public class RingOfFirestormBenchhandleevent {
	public static void execute(Entity entity) {
		// A null entity stops here; a non-ServerPlayer entity is not rejected but reaches the
		// test, in which each lookup yields ItemStack.f_41583_ instead of a slot stack.
		if (entity == null)
			return;
		// The ternary in each operand checks the player, the Supplier and the Map again and calls
		// get() once more, with ItemStack.f_41583_ as the stack when any check fails. Because &&
		// short-circuits, a slot 0 holding any item other than RING_OF_FIRESTRIKE leaves slots 1
		// to 9 unread and the method ends without changes.
		if ((entity instanceof ServerPlayer _plr0 && _plr0.f_36096_ instanceof Supplier _current
				&& _current.get() instanceof Map _slots ? ((Slot) _slots.get((int) (0))).m_7993_() : ItemStack.f_41583_)
						.m_41720_() == TheabyssModItems.RING_OF_FIRESTRIKE.get()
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
				// The checks are repeated inside every block, so a block whose player or menu
				// shape does not fit skips its slot while the other blocks still act.
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get((int) (0))).m_6201_(1);
					// m_38946_ is called on f_36096_, not on the map, once after each slot change,
					// so up to ten times per run.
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
			// Slot 9 is written only after the nine inputs, through m_5852_, with no further test
			// beyond the m_41619_ check it passed at the start.
			if (entity instanceof ServerPlayer _player) {
				if (_player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_FIRESTORM.get());
					_setstack.m_41764_(1);
					((Slot) _slots.get((int) (9))).m_5852_(_setstack);
					_player.f_36096_.m_38946_();
				}
			}
		}
	}
}
