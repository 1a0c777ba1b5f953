/*
 * Ignisithe armor pieces built on one abstract base that applies the IGNISITHE material and
 * settings for the piece type each nested class supplies. Only the chestplate adds behaviour: a
 * single fire-resistance tooltip line, plus a server-side tick that calls
 * IgnisitheArmorBodyAbilityEvents with the wearer. That call happens only when InventoryTickSlot
 * finds this exact stack in a player slot of type class_1305.field_6178; helmet, leggings and
 * boots add nothing.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.valronia.theabyss.events.IgnisitheArmorBodyAbilityEvents;

public abstract class IgnisitheArmorItem extends class_1738 {
	public IgnisitheArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
		super(TheabyssModArmorMaterials.IGNISITHE.holder(), type, TheabyssModArmorMaterials.IGNISITHE.properties(properties, type));
	}

	public static class Helmet extends IgnisitheArmorItem {
		public Helmet(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41934, properties);
		}
	}

	public static class Chestplate extends IgnisitheArmorItem {
		public Chestplate(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41935, properties);
		}

		@Override
		public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
			// Fixed text: the stack, context and flag play no part in the line shown.
			Consumer<class_2561> tooltip = tooltipLines::add;
			tooltip.accept(class_2561.method_43471("tooltip.theabyss.buff.fire_resistance"));
		}

		@Override
		public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
			// The base tick runs before anything else, so its behaviour is kept even when the
			// checks below return early.
			super.method_7888(itemstack, level, entity, slotId, selected);
			if (!(level instanceof class_3218 world))
				return;
			// A null slot means the stack is not held or worn, for instance when it only sits in
			// the inventory, and the event is skipped.
			class_1304 slot = InventoryTickSlot.of(entity, itemstack);
			// Main-hand and offhand matches also fail here, because only a field_6178-type slot
			// passes the method_5925() check.
			if (entity instanceof class_1657 && slot != null && slot.method_5925() == class_1304.class_1305.field_6178) {
				IgnisitheArmorBodyAbilityEvents.execute(entity);
			}
		}
	}

	public static class Leggings extends IgnisitheArmorItem {
		public Leggings(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41936, properties);
		}
	}

	public static class Boots extends IgnisitheArmorItem {
		public Boots(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41937, properties);
		}
	}
}
