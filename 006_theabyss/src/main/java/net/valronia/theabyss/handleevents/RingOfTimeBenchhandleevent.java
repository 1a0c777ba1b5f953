/*
 * Checks a ten-slot crafting layout in a player's open menu and, when it matches, turns the
 * ingredients into one RING_OF_TIME. The menu is reached through the player's f_36096_, which must
 * be a Supplier whose get() returns a Map of Slot looked up by index 0 to 9. execute first runs
 * every item check, then hasPowderCounts, then the slot 9 test. Only then does it call m_6201_ on
 * slots 0 to 8 in order and place the ring in slot 9. Nothing changes unless every check passes,
 * so a partial recipe leaves all slots as they were.
 */
package net.valronia.theabyss.handleevents;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.valronia.theabyss.init.TheabyssModItems;

public class RingOfTimeBenchhandleevent {
	/**
	 * Does nothing for a null entity. The condition is one chain of &&, so it stops at the first
	 * failing check; hasPowderCounts and the slot 9 test run only once all nine item types match.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// All checks must pass: slot 9 is empty, slot 0 holds RING_OF_FREEZE, slots 1, 3, 5 and 7 hold
		// HOLLOW_POWDER, and slots 2, 4, 6 and 8 hold INCORYTHE_GEM. Item types are compared, and
		// each powder slot must hold at least 8. For a non-ServerPlayer, or an f_36096_ that is not a Supplier of a
		// Map, each check compares ItemStack.f_41583_ instead.
		if ((entity instanceof ServerPlayer _plrSlotChk1 && _plrSlotChk1.f_36096_ instanceof Supplier _slotSet
				&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == TheabyssModItems.RING_OF_FREEZE.get()
				&& (entity instanceof ServerPlayer _plrSlotChk2 && _plrSlotChk2.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(1)).m_7993_() : ItemStack.f_41583_)
								.m_41720_() == TheabyssModItems.HOLLOW_POWDER.get()
				&& (entity instanceof ServerPlayer _plrSlotChk3 && _plrSlotChk3.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(2)).m_7993_() : ItemStack.f_41583_)
								.m_41720_() == TheabyssModItems.INCORYTHE_GEM.get()
				&& (entity instanceof ServerPlayer _plrSlotChk4 && _plrSlotChk4.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(3)).m_7993_() : ItemStack.f_41583_)
								.m_41720_() == TheabyssModItems.HOLLOW_POWDER.get()
				&& (entity instanceof ServerPlayer _plrSlotChk5 && _plrSlotChk5.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(4)).m_7993_() : ItemStack.f_41583_)
								.m_41720_() == TheabyssModItems.INCORYTHE_GEM.get()
				&& (entity instanceof ServerPlayer _plrSlotChk6 && _plrSlotChk6.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(5)).m_7993_() : ItemStack.f_41583_)
								.m_41720_() == TheabyssModItems.HOLLOW_POWDER.get()
				&& (entity instanceof ServerPlayer _plrSlotChk7 && _plrSlotChk7.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(6)).m_7993_() : ItemStack.f_41583_)
								.m_41720_() == TheabyssModItems.INCORYTHE_GEM.get()
				&& (entity instanceof ServerPlayer _plrSlotChk8 && _plrSlotChk8.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(7)).m_7993_() : ItemStack.f_41583_)
								.m_41720_() == TheabyssModItems.HOLLOW_POWDER.get()
				&& (entity instanceof ServerPlayer _plrSlotChk9 && _plrSlotChk9.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(8)).m_7993_() : ItemStack.f_41583_)
								.m_41720_() == TheabyssModItems.INCORYTHE_GEM.get()
				&& hasPowderCounts(entity)
				&& (entity instanceof ServerPlayer _plrSlotChk10 && _plrSlotChk10.f_36096_ instanceof Supplier _slotSet
						&& _slotSet.get() instanceof Map _slots ? ((Slot) _slots.get(9)).m_7993_() : ItemStack.f_41583_).m_41619_()) {
			// Consume the ingredients in slots 0-8 and put the result into slot 9
			if (entity instanceof ServerPlayer _plr) {
				// Each slot gets its own block because the pattern variables _plr, _slotSet and
				// _slots exist only inside one if. The Map is fetched again each time, and a block
				// whose tests fail skips just that slot.
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(0);
					_slot.m_6201_(1);
					// m_38946_ is called on the menu after each slot change, ten times in a full
					// craft, not once at the end.
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(1);
					// Powder slots 1, 3, 5 and 7 pass 8 to m_6201_, the same 8 that
					// hasPowderCounts requires, while the gem and ring slots pass 1. A slot
					// holding 12 powder passes the check and gets m_6201_(8).
					_slot.m_6201_(8);
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(2);
					_slot.m_6201_(1);
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(3);
					_slot.m_6201_(8);
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(4);
					_slot.m_6201_(1);
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(5);
					_slot.m_6201_(8);
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(6);
					_slot.m_6201_(1);
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(7);
					_slot.m_6201_(8);
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					Slot _slot = (Slot) _slots.get(8);
					_slot.m_6201_(1);
					_plr.f_36096_.m_38946_();
				}
			}
			if (entity instanceof ServerPlayer _plr) {
				if (_plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
					// Runs only after all nine removals; slot 9 was empty, so it now holds this
					// single ring.
					ItemStack _setstack = new ItemStack(TheabyssModItems.RING_OF_TIME.get());
					_setstack.m_41764_(1);
					((Slot) _slots.get(9)).m_5852_(_setstack);
					_plr.f_36096_.m_38946_();
				}
			}
		}
	}

	/**
	 * Returns false as soon as any of slots 1, 3, 5 and 7 reports fewer than 8 through m_41613_ on
	 * its stack. If the entity is not a ServerPlayer, or the menu is not a Supplier of a Map, the
	 * loop is skipped and the result is true, so the outcome rests on the item checks in execute.
	 */
	private static boolean hasPowderCounts(Entity entity) {
		if (entity instanceof ServerPlayer _plr && _plr.f_36096_ instanceof Supplier _slotSet && _slotSet.get() instanceof Map _slots) {
			// i takes the values 1, 3, 5 and 7 and stops at 9, so only the four powder slots are
			// read. For counts 8, 8, 7 and 20 the loop returns false at i = 5.
			for (int i = 1; i <= 7; i += 2) {
				if (((Slot) _slots.get(i)).m_7993_().m_41613_() < 8)
					return false;
			}
		}
		return true;
	}
}
