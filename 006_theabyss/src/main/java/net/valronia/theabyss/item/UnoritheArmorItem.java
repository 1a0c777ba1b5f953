/*
 * Unorithe armor pieces built on the shared UNORITHE material, with one nested subclass per armor
 * type. Leggings and boots add one tooltip line. On each inventory tick on a class_3218 level,
 * they run their ability event for a player whose slot's method_5925 is
 * class_1304.class_1305.field_6178.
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
import net.valronia.theabyss.events.UnoritheArmorBootsAbilityEvents;
import net.valronia.theabyss.events.UnoritheArmorLeggingsAbilityEvents;

public abstract class UnoritheArmorItem extends class_1738 {
	public UnoritheArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
		// Holder and durability-derived properties both come from UNORITHE, so changing that
		// material changes every piece.
		super(TheabyssModArmorMaterials.UNORITHE.holder(), type, TheabyssModArmorMaterials.UNORITHE.properties(properties, type));
	}

	public static class Helmet extends UnoritheArmorItem {
		public Helmet(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41934, properties);
		}
	}

	public static class Chestplate extends UnoritheArmorItem {
		public Chestplate(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41935, properties);
		}
	}

	public static class Leggings extends UnoritheArmorItem {
		public Leggings(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41936, properties);
		}

		@Override
		public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
			// super.method_7851 is not called, so this key is the only line added here.
			var tooltip = (Consumer<class_2561>) tooltipLines::add;
			
			tooltip.accept(class_2561.method_43471("tooltip.theabyss.buff.speed"));
		}

		@Override
		public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
			// The superclass tick runs on every side first; the ability check below runs only for
			// class_3218 levels.
			super.method_7888(itemstack, level, entity, slotId, selected);

			if (!(level instanceof class_3218 world))
				return;

			// A null slot from InventoryTickSlot.of skips the ability.
			var slot = InventoryTickSlot.of(entity, itemstack);

			// Non-player entities never trigger the ability, whatever slot holds the stack.
			if (entity instanceof class_1657 && slot != null && slot.method_5925() == class_1304.class_1305.field_6178) {
				UnoritheArmorLeggingsAbilityEvents.execute(entity);
			}
		}
	}

	public static class Boots extends UnoritheArmorItem {
		public Boots(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41937, properties);
		}

		@Override
		public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
			var tooltip = (Consumer<class_2561>) tooltipLines::add;
			
			tooltip.accept(class_2561.method_43471("tooltip.theabyss.buff.jump_boost"));
		}

		@Override
		public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
			super.method_7888(itemstack, level, entity, slotId, selected);

			if (!(level instanceof class_3218 world))
				return;

			var slot = InventoryTickSlot.of(entity, itemstack);

			// Same gate as Leggings; only the event run differs.
			if (entity instanceof class_1657 && slot != null && slot.method_5925() == class_1304.class_1305.field_6178) {
				UnoritheArmorBootsAbilityEvents.execute(entity);
			}
		}
	}
}
