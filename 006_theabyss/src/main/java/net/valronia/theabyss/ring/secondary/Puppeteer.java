/*
 * Hands one aimed mob to the caster for DURATION ticks and steers it at the nearest non-player
 * creature within HUNT_RANGE. cast replaces any control already on that mob and records a Puppet.
 * onServerTick ages each Puppet, calls control while it lasts and calls release once it expires,
 * dies or leaves its level. control re-picks the victim, writes it into the mob's target and brain
 * memory, and walks mobs that have no attack-damage attribute up to the victim to ram it.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingVisuals;

/**
 * Puppeteer: seize one creature and turn it on whatever lives nearby.
 */
@EventBusSubscriber(modid = "theabyss")
public final class Puppeteer {
	/**
	 * RANGE is the aim reach; HUNT_RANGE is how far the box used to search for victims extends
	 * from the mob in every direction.
	 */
	public static final double RANGE = 25, HUNT_RANGE = 16;
	/** ticks the creature stays under control */
	public static final int DURATION = 160;
	/** damage of each ram */
	private static final float RAM = 3.0f;

	/** one soul on loan */
	private static final class Puppet {
		final class_3218 level;
		final class_3222 caster;
		final class_1308 mob;
		int age;
		/**
		 * The current victim, re-checked by control. lastRam holds the game time of the last ram
		 * and starts at 0, so the first ram is not delayed.
		 */
		class_1309 victim;
		long lastRam;

		Puppet(class_3218 level, class_3222 caster, class_1308 mob) {
			this.level = level;
			this.caster = caster;
			this.mob = mob;
		}
	}

	private static final List<Puppet> PUPPETS = new ArrayList<>();

	private Puppeteer() {
	}

	static boolean cast(class_3222 player, class_1799 stack,
	                    TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_1309 t = Aim.creature(level, player, RANGE);
		// Only class_1308 mobs can be controlled; any other result, including null, gets the
		// no-target message and the cast fails.
		if (!(t instanceof class_1308)) {
			player.method_7353(class_2561.method_43469("ring.theabyss.secondary.no_target",
					new Object[]{class_2561.method_43471("tooltip.theabyss.ring_of_possession.secondary.ability")}), true);
			return false;
		}
		class_1308 mob = (class_1308) t;
		PUPPETS.removeIf(p -> p.mob == mob); // recasting on the same mob restarts its control
		PUPPETS.add(new Puppet(level, player, mob));
		SpellFxMessage.around(level, mob.method_19538(), 4,
				List.of(Integer.valueOf(player.method_5628()), Integer.valueOf(mob.method_5628())), List.of(),
				DURATION);
		RingVisuals.possessionEnter(level, player, mob);
		RingVisuals.sound(level, mob.method_19538(),
				class_3417.field_14545, 1.4f, 0.8f);
		RingVisuals.sound(level, mob.method_19538(),
				class_3417.field_24063, 1f, 1.6f);
		return true;
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		Iterator<Puppet> it = PUPPETS.iterator();
		while (it.hasNext()) {
			Puppet p = it.next();
			p.age++;
			// age is tested after the increment, so control runs on ticks 1 to DURATION and
			// release happens on tick DURATION+1.
			if (p.age > DURATION || !p.mob.method_5805() || p.mob.method_37908() != p.level) {
				release(p);
				it.remove();
				continue;
			}
			control(p);
		}
	}

	private static void control(Puppet p) {
		class_1308 mob = p.mob;
		// rehunt every second, or at once if the last victim is gone
		if (p.victim == null || !p.victim.method_5805() || p.victim.method_37908() != p.level
				|| p.age % 20 == 0) {
			// Picks the nearest candidate by squared distance, excluding the mob itself, the
			// caster, all players and entities for which method_7325 is true. The result is null
			// when none is found.
			class_1309 next = p.level.method_8390(
					class_1309.class,
					new class_238(mob.method_19538(), mob.method_19538())
							.method_1014(HUNT_RANGE),
					e -> e != mob && e != p.caster && e.method_5805()
							&& !(e instanceof class_1657)
							&& !e.method_7325())
					.stream()
					.min(Comparator
							.comparingDouble(e -> e.method_5858(mob)))
					.orElse(null);
			// Clients are told only when the victim changes; when the victim is lost, -1 is sent
			// in place of an entity id.
			if (next != p.victim) {
				p.victim = next;
				// everyone should see who the monster is hunting, not only the wearer
				SpellFxMessage.around(p.level, mob.method_19538(), 5,
						List.of(Integer.valueOf(mob.method_5628()),
								Integer.valueOf(next == null ? -1 : next.method_5628())),
						List.of(), 0);
			}
		}
		class_1309 victim = p.victim;
		if (victim == null)
			return; // nothing near: leave its own mind alone this tick
		// the focus is ours now
		mob.method_5980(victim);
		// The brain memory is written only when the brain already has it or reports it in state
		// class_4141.field_18458, so brains without that memory are left untouched.
		if (mob.method_18868().method_18896(class_4140.field_22355)
				|| mob.method_18868().method_18876(class_4140.field_22355, class_4141.field_18458))
			mob.method_18868().method_18878(class_4140.field_22355, victim);
		// mobs without an attack of their own are walked to the victim and ram it
		if (mob.method_5996(class_5134.field_23721) == null) {
			mob.method_5942().method_6335(victim, 1.4);
			long now = p.level.method_8510();
			// A squared distance under 2.6 means about 1.6 blocks, and the 20-tick gap caps rams
			// at one RAM of 3 per second. The damage is credited to the mob.
			if (mob.method_5858(victim) < 2.6 && now - p.lastRam >= 20) {
				p.lastRam = now;
				victim.method_5643(p.level.method_48963().method_48812(mob), RAM);
				// The victim is pushed 0.5 horizontally away from the mob and 0.25 up; if both
				// stand on the same spot, there is no sideways push.
				class_243 away = victim.method_19538()
						.method_1020(mob.method_19538()).method_18805(1, 0, 1);
				away = away.method_1027() < 1.0e-4 ? class_243.field_1353 : away.method_1029().method_1021(0.5);
				victim.method_5762(away.field_1352, 0.25, away.field_1350);
				RingVisuals.sound(p.level, victim.method_19538(),
						class_3417.field_14999, 1f, 0.8f);
			}
		}
	}

	private static void release(Puppet p) {
		// A dead mob needs no cleanup. A living one has its target and attack-target memory
		// cleared so it stops hunting when control ends.
		if (!p.mob.method_5805())
			return;
		p.mob.method_5980(null);
		if (p.mob.method_18868().method_18896(class_4140.field_22355))
			p.mob.method_18868().method_18875(class_4140.field_22355);
		RingVisuals.possessionRelease(p.level, p.mob);
		RingVisuals.sound(p.level, p.mob.method_19538(),
				class_3417.field_24065, 1f, 1.4f);
	}

	/** True while the creature is under control. */
	public static boolean isPuppet(class_1309 e) {
		// Linear scan by identity over the active puppets.
		for (Puppet p : PUPPETS)
			if (p.mob == e)
				return true;
		return false;
	}
}
