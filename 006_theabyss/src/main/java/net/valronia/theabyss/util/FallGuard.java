/*
 * Keeps a game-time deadline per entity UUID in a concurrent map and cancels fall events while the
 * entity's level time has not passed it. protect() also calls method_38785 on the entity. An
 * expired entry is dropped on the first fall after its deadline, so entities that never fall again
 * keep their entries.
 */
package net.valronia.theabyss.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingFallEvent;

/**
 * Fall-damage grace: after {@link #protect}, falls of that entity are cancelled until the given
 * game time. Entries are kept in memory only.
 */
@EventBusSubscriber(modid = "theabyss")
public final class FallGuard {
	private FallGuard() {
	}

	private static final Map<UUID, Long> UNTIL = new ConcurrentHashMap<>();

	/** {@code ticks} of fall-damage grace, measured on the entity's own level clock. */
	public static void protect(class_1309 entity, int ticks) {
		// A repeat call replaces the deadline, even with a shorter one. Example: at time 1000 with
		// 40 ticks, falls are cancelled through 1040 inclusive.
		UNTIL.put(entity.method_5667(), entity.method_37908().method_8510() + ticks);
		entity.method_38785();
	}

	@SubscribeEvent
	public static void onFall(LivingFallEvent event) {
		class_1309 entity = event.getEntity();
		Long until = UNTIL.get(entity.method_5667());
		if (until == null)
			return;
		if (entity.method_37908().method_8510() <= until)
			event.setCanceled(true);
		else
			UNTIL.remove(entity.method_5667()); // the grace has run out
	}
}
