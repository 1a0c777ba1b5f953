/*
 * Plays a spell circle in a matching colour on any entity in a server level that finishes using
 * one of this mod's items listed here.
 */
package net.valronia.theabyss.ring;

import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingEntityUseItemEvent;

/** A flash of the spell-circle effect when an entity finishes using one of the mod's
 *  potions, in the potion's own colour. */
@EventBusSubscriber(modid = "theabyss")
public final class PotionCircle {
	/** Circle colour per item path. */
	private static final Map<String, Integer> COLOURS = Map.ofEntries(
			Map.entry("anti_fear_essence", 0xD856D3),
			Map.entry("anti_infect_essence", 0x56D8BF),
			Map.entry("bottle_of_somnium", 0x56D8BF),
			Map.entry("enchanted_bottle_of_somnium", 0x56D8BF),
			Map.entry("immortal_substance", 0xD86C51),
			Map.entry("lurker_juice", 0x7AD3D8),
			Map.entry("somnium_cooldown_upgrade", 0xD855A3),
			Map.entry("somnium_damage_upragde", 0xD8994B),
			Map.entry("somnium_regen_upgrade", 0x7C60D8),
			Map.entry("somnium_upgrade", 0x4AADD8),
			Map.entry("somnium_ward", 0x38C5DE),
			Map.entry("draught_of_stillness", 0x7C6CD8),
			Map.entry("shared_heart", 0xD83A55));

	private PotionCircle() {
	}

	@SubscribeEvent
	public static void onDrink(LivingEntityUseItemEvent.Finish event) {
		class_1309 entity = event.getEntity();
		// Client-side levels are skipped; the circle is only started from the server.
		if (!(entity.method_37908() instanceof class_3218 level))
			return;
		class_2960 id = class_7923.field_41178.method_10221(event.getItem().method_7909());
		if (!"theabyss".equals(id.method_12836()))
			return;
		Integer colour = COLOURS.get(id.method_12832());
		if (colour != null)
			RingVisuals.potionCircle(level, entity, colour);
	}
}
