/*
 * On every server-side entity join, caps the Roka's base movement attribute and, for the five
 * listed classes, clears a custom name that exactly matches the string in OLD_NAMES while also
 * hiding the name tag. The lookup uses the exact runtime class, so subclasses of these entities
 * are not matched.
 */
package net.valronia.theabyss.entity;

import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1324;
import net.minecraft.class_5134;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;

/**
 * When a miniboss joins a server level, clears the old default name it may still carry as a
 * custom name, and caps the Roka's base movement speed.
 */
@EventBusSubscriber(modid = "theabyss")
public final class MiniBossNames {
	private MiniBossNames() {
	}

	private static final Map<Class<? extends class_1297>, String> OLD_NAMES = Map.of(
			TheRokaEntity.class, "Roka",
			AbyssaurEntity.class, "Abyssaur",
			MagicianEntity.class, "Magician",
			ElderEntity.class, "Elder",
			CrystalGolemEntity.class, "Crystal Golem");

	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent event) {
		class_1297 entity = event.getEntity();
		if (event.getLevel().method_8608())
			return;
		// Cap the Roka's base movement speed
		if (entity instanceof TheRokaEntity roka) {
			class_1324 speed = roka.method_5996(class_5134.field_23719);
			// Only values above 0.2626 are lowered; for example, 0.3 becomes 0.2625, while 0.26 is
			// left unchanged.
			if (speed != null && speed.method_6201() > 0.2626)
				speed.method_6192(0.2625);
		}
		if (!entity.method_16914())
			return;
		String old = OLD_NAMES.get(entity.getClass());
		// Only an exact match is cleared, so an entity renamed to anything else keeps its name.
		if (old != null && entity.method_5797() != null && old.equals(entity.method_5797().getString())) {
			entity.method_5665(null);
			entity.method_5880(false);
		}
	}
}
