/*
 * Keeps a shared list of effects, each tied to an entity and a key, and ticks them once per server
 * tick. start replaces any aura with the same entity and key, and stop removes it early.
 */
package net.valronia.theabyss.ring;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;

/**
 * Re-runs a keyed, entity-bound effect every server tick. Tick functions return whether
 * the aura continues; it also ends when its duration runs out, the entity dies or it is
 * no longer in a server level.
 */
@EventBusSubscriber(modid = "theabyss")
public final class RingAura {
	@FunctionalInterface
	public interface Tick {
		/** @return true to keep the aura alive another tick. */
		boolean tick(class_3218 level, class_1297 entity, int age);
	}

	private static final class Aura {
		final class_1297 entity;
		final int duration;
		final Tick tick;
		final String key;
		int age;

		Aura(class_1297 entity, int duration, Tick tick, String key) {
			this.entity = entity;
			this.duration = duration;
			this.tick = tick;
			this.key = key;
		}
	}

	/**
	 * Shared by start, stop and the tick handler; entities are matched by identity.
	 */
	private static final List<Aura> AURAS = new ArrayList<>();

	private RingAura() {
	}

	/** Starts a keyed aura, replacing any running one with the same key on the entity. */
	public static void start(class_1297 entity, String key, int duration, Tick tick) {
		AURAS.removeIf(a -> a.entity == entity && a.key.equals(key));
		AURAS.add(new Aura(entity, duration, tick, key));
	}

	/** Ends a keyed aura before its duration runs out. */
	public static void stop(class_1297 entity, String key) {
		AURAS.removeIf(a -> a.entity == entity && a.key.equals(key));
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		if (AURAS.isEmpty())
			return;
		// Iterate a snapshot: ticks may start or stop auras.
		List<Aura> running = new ArrayList<>(AURAS);
		for (Aura aura : running) {
			// The age is checked before the call, so an aura with duration 20 calls its tick at
			// most 20 times, with ages 0 to 19.
			boolean keep = aura.age < aura.duration && aura.entity.method_5805()
					&& aura.entity.method_37908() instanceof class_3218;
			if (keep)
				keep = aura.tick.tick((class_3218) aura.entity.method_37908(), aura.entity, aura.age++);
			if (!keep)
				AURAS.remove(aura);
		}
	}
}
