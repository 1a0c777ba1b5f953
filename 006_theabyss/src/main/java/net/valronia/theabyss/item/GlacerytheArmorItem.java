/*
 * Glacerythe armor pieces: the abstract base applies the shared GLACERYTHE material and settings
 * to whichever class_8051 piece type a nested class passes in. Only the helmet and boots add
 * behaviour: each shows one translated buff line in its tooltip and, on every server-side
 * inventory tick, calls its own ability event with the wearer. The tick only acts when
 * InventoryTickSlot finds the exact stack in a player slot whose method_5925() is
 * class_1305.field_6178, so a copy carried loose in the inventory yields null and does nothing.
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
import net.valronia.theabyss.events.GlacerytheArmorBootsAbilityEvents;
import net.valronia.theabyss.events.GlacerytheArmorHelmetAbilityEvents;

public abstract class GlacerytheArmorItem extends class_1738 {
	public GlacerytheArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
		// Both the material holder and the item settings come from the same GLACERYTHE entry;
		// properties(...) also receives the piece type along with the caller's settings.
		super(TheabyssModArmorMaterials.GLACERYTHE.holder(), type, TheabyssModArmorMaterials.GLACERYTHE.properties(properties, type));
	}

	public static class Helmet extends GlacerytheArmorItem {
		public Helmet(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41934, properties);
		}

		@Override
		public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
			// The stack, context and flag are ignored, so every helmet shows the same single
			// translatable line.
			Consumer<class_2561> tooltip = tooltipLines::add;
			tooltip.accept(class_2561.method_43471("tooltip.theabyss.buff.conduit_power"));
		}

		@Override
		public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
			// super runs first so the base class_1738 tick behaviour is kept whatever the checks
			// below decide.
			super.method_7888(itemstack, level, entity, slotId, selected);
			// Only a class_3218 level goes on to the ability check; on any other level the method
			// ends after the super call.
			if (!(level instanceof class_3218 world))
				return;
			// Null unless this exact stack object sits in the player's main hand, an armor slot or
			// the first offhand entry.
			class_1304 slot = InventoryTickSlot.of(entity, itemstack);
			// The main-hand and offhand results fail the method_5925() comparison, so the event
			// fires only for a worn slot.
			if (entity instanceof class_1657 && slot != null && slot.method_5925() == class_1304.class_1305.field_6178) {
				GlacerytheArmorHelmetAbilityEvents.execute(entity);
			}
		}
	}

	public static class Boots extends GlacerytheArmorItem {
		public Boots(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41937, properties);
		}

		@Override
		public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
			// Like the helmet, the boots show one fixed line regardless of stack, context or flag.
			Consumer<class_2561> tooltip = tooltipLines::add;
			tooltip.accept(class_2561.method_43471("tooltip.theabyss.buff.dolphins_grace"));
		}

		@Override
		public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
			super.method_7888(itemstack, level, entity, slotId, selected);
			// Same gate as the helmet: class_3218 level, player entity, stack found in a
			// field_6178-type slot; only the event class differs.
			if (!(level instanceof class_3218 world))
				return;
			class_1304 slot = InventoryTickSlot.of(entity, itemstack);
			if (entity instanceof class_1657 && slot != null && slot.method_5925() == class_1304.class_1305.field_6178) {
				GlacerytheArmorBootsAbilityEvents.execute(entity);
			}
		}
	}

	/**
	 * Leggings and chestplate override nothing, so they give no tooltip line and trigger no event
	 * while worn.
	 */
	public static class Leggings extends GlacerytheArmorItem {
		public Leggings(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41936, properties);
		}
	}

	public static class Chestplate extends GlacerytheArmorItem {
		public Chestplate(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41935, properties);
		}
	}
}
