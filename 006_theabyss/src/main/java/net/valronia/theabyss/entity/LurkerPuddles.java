/*
 * Tracks the puddles that LurkerSpitEntity leaves and, on every server tick, draws each live one.
 * Every tenth level tick it also slows and sticks grounded entities within a puddle's horizontal
 * radius. All dimensions share two static collections: add and stick fill them, and onServerTick
 * drains them as their expiry ticks pass. Expiry values are absolute level ticks from
 * method_8510(), so a puddle lives until that counter exceeds its until value.
 */
package net.valronia.theabyss.entity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;

/**
 * The pools left behind where LurkerSpitEntity lands, kept on a static list (oldest dropped once
 * it is full). Anything grounded standing in one is slowed and has its feet stuck. The puddle is
 * drawn with particles. The first-hit effects are applied by LurkerSpitEntity itself; this
 * handles the standing-in-it part.
 */
@EventBusSubscriber(modid = "theabyss")
public final class LurkerPuddles {
	private LurkerPuddles() {
	}

	/**
	 * dim is stored so each tick can look the level up again from the server, and until is an
	 * absolute tick rather than a duration.
	 */
	private record Puddle(class_5321<class_1937> dim, class_243 at, double radius, long until, class_1309 owner) {
	}

	private static final List<Puddle> PUDDLES = new ArrayList<>();
	// Entities whose feet are stuck in the muck, with the tick it wears off
	private static final Map<class_1309, Long> STUCK = new WeakHashMap<>();
	// The server the tracked puddles belong to; both collections are emptied when it changes
	private static WeakReference<Object> lastServer = new WeakReference<>(null);
	/**
	 * Cap on tracked puddles; add evicts index 0 first, so adding a 65th puddle drops the oldest
	 * one.
	 */
	private static final int MAX = 64;

	/**
	 * until is the current tick plus ticks: at tick 5000 with ticks 120, the puddle is removed on
	 * the first pass after tick 5120. Appending keeps the list oldest-first, which the eviction by
	 * index 0 relies on.
	 */
	static void add(class_3218 level, class_243 at, double radius, int ticks, class_1309 owner) {
		claim(level.method_8503());
		if (PUDDLES.size() >= MAX)
			PUDDLES.remove(0);
		PUDDLES.add(new Puddle(level.method_27983(), at, radius, level.method_8510() + ticks, owner));
	}

	/** Marks the victim as stuck for the given number of ticks. */
	static void stick(class_1309 victim, int ticks) {
		// put replaces any earlier expiry for the same victim, even a later one, so the most
		// recent call always decides when the stuck effect ends.
		STUCK.put(victim, victim.method_37908().method_8510() + ticks);
	}

	private static void claim(Object server) {
		if (lastServer.get() != server) {
			lastServer = new WeakReference<>(server);
			PUDDLES.clear();
			STUCK.clear();
		}
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		claim(event.getServer());
		// Skips the server lookups entirely on ticks when nothing is tracked.
		if (PUDDLES.isEmpty() && STUCK.isEmpty())
			return;
		Iterator<Puddle> it = PUDDLES.iterator();
		while (it.hasNext()) {
			Puddle p = it.next();
			class_3218 level = event.getServer().method_3847(p.dim());
			// A puddle whose dimension is no longer returned by the server is dropped together
			// with the expired ones.
			if (level == null || level.method_8510() > p.until()) {
				it.remove();
				continue;
			}
			// The modulo keeps the tick in 0..1199 so it fits an int for LurkerFx. Because 1200 is
			// a multiple of 10, the check below still falls on every tenth tick across the wrap.
			int tick = (int) (level.method_8510() % 1200L);
			LurkerFx.puddle(level, p.at(), p.radius(), tick);
			if (tick % 10 != 0)
				continue; // gut-check every half second
			// The box reaches radius sideways and 0.8 up and down from the center, so it is a
			// square column. The distance test inside the loop trims its corners down to a circle.
			class_238 box = new class_238(p.at(), p.at()).method_1009(p.radius(), 0.8, p.radius());
			for (class_1309 e : level.method_8390(class_1309.class, box,
					e -> e.method_5805() && !(e instanceof JungleLurkerEntity) && !(e instanceof class_1657 pl
							&& (pl.method_7337() || pl.method_7325()))
							// Only grounded feet get slowed & stuck - airborne mobs stay clean
							&& e.method_24828())) {
				// Horizontal distance from the puddle's center
				if (e.method_19538().method_1020(p.at()).method_37267() <= p.radius()) {
					// Slow and stick anything inside the radius
					e.method_37222(new class_1293(class_1294.field_5909, 30, 2, false, true),
							p.owner());
					// Refreshed on every check while the entity stays in range, so standing in the
					// puddle keeps it stuck; leaving lets it lapse 30 ticks later.
					STUCK.put(e, level.method_8510() + 30);
				}
			}
		}
		// Show the stuck effect until it wears off
		Iterator<java.util.Map.Entry<class_1309, Long>> stuck = STUCK.entrySet().iterator();
		// An entry is removed once the entity is dead, removed, no longer in a server level, or
		// past its expiry. The WeakHashMap also lets entries go once nothing else holds the
		// entity.
		while (stuck.hasNext()) {
			java.util.Map.Entry<class_1309, Long> entry = stuck.next();
			class_1309 e = entry.getKey();
			if (e.method_5805() && !e.method_31481() && e.method_37908() instanceof class_3218 level
					&& level.method_8510() <= entry.getValue()) {
				LurkerFx.stuck(level, e);
			} else {
				stuck.remove();
			}
		}
	}
}
