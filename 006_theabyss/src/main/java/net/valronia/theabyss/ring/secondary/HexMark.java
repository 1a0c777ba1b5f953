/*
 * Keeps a shared table from entity id to mark. cast aims at a creature within RANGE and marks it
 * for DURATION ticks. onIncomingDamage multiplies every hit on a live mark by MORE. onDeath
 * removes the mark and, below GENERATIONS, schedules JUMP_DURATION marks on up to JUMPS nearby
 * creatures. onServerTick sweeps out stale entries and draws the curse effect on the rest. Expiry
 * is stored as an absolute game time and checked in every handler, so an expired entry has no
 * effect even before the sweep removes it.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.RingMode;

/**
 * Marks a creature so it takes more damage. When a marked creature dies, the mark jumps to
 * the nearest unmarked creatures around it, for a limited number of generations.
 */
@EventBusSubscriber(modid = "theabyss")
public final class HexMark {

	private static final double CASTER_SOUND_DISTANCE = 8.0;
	public static final double RANGE = 30.0;
	public static final int DURATION = 200;
	public static final int JUMP_DURATION = 120;
	public static final float MORE = 1.5f;
	public static final int JUMPS = 3;
	public static final double JUMP_RANGE = 8.0;
	public static final int GENERATIONS = 2;

	/**
	 * until is level time at marking plus the duration. generation is 0 for a cast mark and rises
	 * by one per jump. The caster is kept as a UUID so onDeath can look them up again when the
	 * mark jumps.
	 */
	private record Mark(class_3218 level, UUID caster, long until, int generation) {
	}

	/**
	 * A new mark on the same creature replaces the old one. Entries stay past expiry until the
	 * tick sweep or a death removes them.
	 */
	private static final Map<Integer, Mark> MARKS = new HashMap<>();

	private HexMark() {
	}

	/**
	 * Expiry is compared with the creature's own level time, so a stale entry still waiting for
	 * the sweep reads as unmarked.
	 */
	public static boolean marked(class_1309 e) {
		Mark mark = MARKS.get(e.method_5628());
		return mark != null && e.method_37908().method_8510() <= mark.until();
	}

	static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_1309 target = Aim.creature(level, player, RANGE);
		if (target == null) {
			player.method_7353(class_2561.method_43469("ring.theabyss.secondary.no_target",
					class_2561.method_43471("tooltip.theabyss.ring_of_curse.secondary.ability")), true);
			return false;
		}
		class_243 hand = RingVisuals.hand(player);
		mark(level, player.method_5667(), target, hand, DURATION, 0);
		float pitch = RingVisuals.castPitch(player.method_59922());
		RingVisuals.sound(level, target.method_19538(), TheabyssModSounds.SPELL_OF_HEX_MARK.get(), 1.0F, pitch);
		// Compared as squared distances: a target more than 8 blocks away (squared 64) also plays
		// the sound at the caster.
		if (target.method_5858(player) > CASTER_SOUND_DISTANCE * CASTER_SOUND_DISTANCE)
			RingVisuals.sound(level, player.method_19538(), TheabyssModSounds.SPELL_OF_HEX_MARK.get(), 1.0F, pitch);
		return true;
	}

	private static void mark(class_3218 level, UUID caster, class_1309 target, class_243 from, int ticks,
			int generation) {
		// Overwrites any existing mark on the target, so re-marking resets both the end time and
		// the generation.
		MARKS.put(target.method_5628(), new Mark(level, caster, level.method_8510() + ticks, generation));
		SpellFxMessage.around(level, target.method_19538(), 8, List.of(target.method_5628()),
				SpellFxMessage.points(from), ticks);
	}

	@SubscribeEvent
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		class_1309 victim = event.getEntity();
		Mark mark = MARKS.get(victim.method_5628());
		if (mark == null || !(victim.method_37908() instanceof class_3218 level)
				|| level.method_8510() > mark.until())
			return;
		// The "more" part: the hit that follows, whoever lands it.
		event.setAmount(event.getAmount() * MORE);
		class_243 at = victim.method_19538().method_1031(0, victim.method_17682() * 0.6, 0);
		RingFx.burst(level, RingVisuals.wisp(0xFF3DD8, 0.28F, 14).gravity(-0.004F), at, 6, 0.25, 0.08);
		RingFx.burst(level, RingVisuals.sparkle(0xFFC8F4, 0.14F, 16).flags(18), at, 8,
				0.2, 0.18);
		RingVisuals.sound(level, at, class_3417.field_26944, 1.0F, 0.6F);
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		class_1309 dead = event.getEntity();
		// The mark is removed on every death, expired or not, so the id of a dead creature never
		// keeps it.
		Mark mark = MARKS.remove(dead.method_5628());
		if (mark == null || !(dead.method_37908() instanceof class_3218 level) || level.method_8510() > mark.until())
			return;
		class_243 from = dead.method_19538().method_1031(0, dead.method_17682() * 0.6, 0);
		SpellFxMessage.around(level, from, 9, List.of(dead.method_5628()),
				SpellFxMessage.points(from), 20);
		RingFx.implode(level, from, 3.0F, 8, 0xFF3DD8);
		RingVisuals.sound(level, from, TheabyssModSounds.SPELL_OF_BLACKSTRIKE_HIT.get(), 1.0F,
				RingVisuals.castPitch(dead.method_59922()));
		// With GENERATIONS 2, a cast mark (0) jumps, its children (1) jump again, and
		// grandchildren (2) only show the death effects. One cast can spread to at most 3 + 9
		// creatures.
		if (mark.generation() >= GENERATIONS)
			return;
		// Null when the caster is not found in this level; then the RingMode spare check is
		// skipped for the jump.
		class_1297 caster = level.method_14190(mark.caster());
		// Candidates are sorted by squared distance from a point 0.6 of the dead creature's height
		// up, nearest first, and capped at JUMPS. The distance filter trims the cube box to a
		// sphere of radius JUMP_RANGE.
		List<class_1309> next = level.method_8390(class_1309.class,
				new class_238(from, from).method_1014(JUMP_RANGE),
				e -> e != dead && e.method_5805() && !e.method_7325() && e != caster && !MARKS.containsKey(e.method_5628())
						&& (caster == null || !RingMode.spares(caster, e))
						&& e.method_19538().method_1025(from) <= JUMP_RANGE * JUMP_RANGE)
				.stream().sorted(Comparator.comparingDouble(e -> e.method_19538().method_1025(from)))
				.limit(JUMPS).toList();
		for (int i = 0; i < next.size(); i++) {
			class_1309 target = next.get(i);
			// Nearest first, three ticks apart.
			TheabyssMod.queueServerWork(3 + i * 3, () -> {
				// Checked again when the task runs, since the target may die during the 3, 6 or 9
				// tick delay. A mark placed on it in the meantime is overwritten.
				if (target.method_5805()) {
					mark(level, mark.caster(), target, from, JUMP_DURATION, mark.generation() + 1);
					RingVisuals.sound(level, target.method_19538(), TheabyssModSounds.SPELL_OF_HEX_MARK.get(), 0.6F,
							RingVisuals.castPitch(target.method_59922()));
				}
			});
		}
	}

	/**
	 * Ids are collected first and removed after the loop. A mark is dropped when its entity is
	 * missing from the mark's level, dead or past until; every other mark gets the cursed effect
	 * each tick.
	 */
	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		if (MARKS.isEmpty())
			return;
		List<Integer> dead = new ArrayList<>();
		var it = MARKS.entrySet().iterator();
		while (it.hasNext()) {
			var entry = it.next();
			Mark mark = entry.getValue();
			class_1297 e = mark.level().method_8469(entry.getKey());
			if (e == null || !e.method_5805() || mark.level().method_8510() > mark.until()) {
				dead.add(entry.getKey());
				continue;
			}
			RingVisuals.cursedTick(mark.level(), e);
		}
		dead.forEach(MARKS::remove);
	}
}
