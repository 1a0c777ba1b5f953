/*
 * Incorythe armor pieces sharing one abstract base that applies the INCORYTHE material and
 * settings to the piece type each nested class picks. The chestplate and boots each add one
 * tooltip line and a server-side tick hook, gated the same way: the level must be class_3218, the
 * entity a player, and InventoryTickSlot must place this exact stack in a field_6178-type slot.
 * The chestplate calls IncorytheArmorBodyAbilityEvents, while the boots call the separate
 * IncorytheArmorAbilityEvents, so changing one piece's ability does not touch the other. Helmet
 * and leggings carry only the material.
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
import net.valronia.theabyss.events.IncorytheArmorAbilityEvents;
import net.valronia.theabyss.events.IncorytheArmorBodyAbilityEvents;

public abstract class IncorytheArmorItem extends class_1738 {
	public IncorytheArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
		super(TheabyssModArmorMaterials.INCORYTHE.holder(), type, TheabyssModArmorMaterials.INCORYTHE.properties(properties, type));
	}

	public static class Helmet extends IncorytheArmorItem {
		public Helmet(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41934, properties);
		}
	}

	public static class Chestplate extends IncorytheArmorItem {
		public Chestplate(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41935, properties);
		}

		@Override
		public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
			// Same single line for every chestplate; the parameters are not read.
			Consumer<class_2561> tooltip = tooltipLines::add;
			tooltip.accept(class_2561.method_43471("tooltip.theabyss.buff.strength"));
		}

		@Override
		public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
			// The super call comes first so the inherited tick runs on both sides before the
			// server-only check.
			super.method_7888(itemstack, level, entity, slotId, selected);
			if (!(level instanceof class_3218 world))
				return;
			// Identity lookup: a copy of this chestplate elsewhere in the inventory gives null and
			// is skipped.
			class_1304 slot = InventoryTickSlot.of(entity, itemstack);
			if (entity instanceof class_1657 && slot != null && slot.method_5925() == class_1304.class_1305.field_6178) {
				IncorytheArmorBodyAbilityEvents.execute(entity);
			}
		}
	}

	public static class Leggings extends IncorytheArmorItem {
		public Leggings(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41936, properties);
		}
	}

	public static class Boots extends IncorytheArmorItem {
		public Boots(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41937, properties);
		}

		@Override
		public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
			// One fixed line, independent of stack, context and flag.
			Consumer<class_2561> tooltip = tooltipLines::add;
			tooltip.accept(class_2561.method_43471("tooltip.theabyss.buff.speed"));
		}

		@Override
		public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
			super.method_7888(itemstack, level, entity, slotId, selected);
			// Same gate as the chestplate; client ticks stop here after the super call.
			if (!(level instanceof class_3218 world))
				return;
			class_1304 slot = InventoryTickSlot.of(entity, itemstack);
			if (entity instanceof class_1657 && slot != null && slot.method_5925() == class_1304.class_1305.field_6178) {
				// A different event class from the chestplate's, even though the gating is
				// identical.
				IncorytheArmorAbilityEvents.execute(entity);
			}
		}
	}
}
