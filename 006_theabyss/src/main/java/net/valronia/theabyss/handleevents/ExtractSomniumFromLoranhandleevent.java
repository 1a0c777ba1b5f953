/*
 * Works on a server player's open container, reached when f_36096_ is a Supplier whose value is a
 * Map from slot index to Slot. The step runs when slot 2 holds LORAN_ENERGY, slot 0 holds LORAN,
 * and slot 1 does not hold exactly 64 items. It then removes one item from slot 0, may damage the
 * slot 2 stack, and puts SOMNIUM into slot 1 with a count one higher than slot 1 had. m_38946_ is
 * called on the menu after each slot write.
 */
package net.valronia.theabyss.handleevents;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.valronia.theabyss.init.TheabyssModItems;

public class ExtractSomniumFromLoranhandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A non-ServerPlayer, or a menu without that Supplier and Map shape, reads as
		// ItemStack.f_41583_, so the item checks fail.
		if ((entity instanceof ServerPlayer _plr ? _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(2)).m_7993_() : ItemStack.f_41583_
				: ItemStack.f_41583_).m_41720_() == TheabyssModItems.LORAN_ENERGY.get()
				&& (entity instanceof ServerPlayer _plr ? _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(0)).m_7993_() : ItemStack.f_41583_
						: ItemStack.f_41583_).m_41720_() == TheabyssModItems.LORAN.get()
				&& !(new Object() {
					// Returns the slot's count, or 0 when the menu shape does not match or the
					// stack is null.
					public int getAmount(int sltid) {
						if (entity instanceof ServerPlayer _server) {
							if (_server.f_36096_ instanceof Supplier _mi && _mi.get() instanceof Map _slots) {
								ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
								if (stack != null)
									return stack.m_41613_();
							}
						}
						return 0;
					}
				}.getAmount(1) == 64)) {
			if (entity instanceof ServerPlayer _ent && _ent.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(0)).m_6201_(1);
				_ent.f_36096_.m_38946_();
			}
			ItemStack slotStack = (entity instanceof ServerPlayer _plr ? _plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots ? ((Slot) _slots.get(2)).m_7993_() : ItemStack.f_41583_
					: ItemStack.f_41583_);
			// m_220157_ is called with 1. When it returns true, the energy stack is shrunk by one
			// and m_41721_ is given 0.
			if (slotStack.m_220157_(1, RandomSource.m_216327_(), null)) {
				slotStack.m_41774_(1);
				slotStack.m_41721_(0);
			}
			if (entity instanceof ServerPlayer _ent && _ent.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				ItemStack _setstack = new ItemStack(TheabyssModItems.SOMNIUM.get());
				// The count is read from slot 1 before the slot is replaced, whatever item it
				// held. For example, 5 of any item become 6 SOMNIUM.
				_setstack.m_41764_(new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof ServerPlayer _server) {
							if (_server.f_36096_ instanceof Supplier _mi && _mi.get() instanceof Map _slots) {
								ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
								if (stack != null)
									return stack.m_41613_();
							}
						}
						return 0;
					}
				}.getAmount(1) + 1);
				((Slot) _slots.get(1)).m_5852_(_setstack);
				_ent.f_36096_.m_38946_();
			}
		}
	}
}
