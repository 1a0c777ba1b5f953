/*
 * Adds server-side melee effects for three enchantments, keyed off damage and death events where a
 * player hit the victim directly with the main-hand item. A hit can schedule a delayed poison
 * burst on the target. A hit can also, by chance, schedule a second strike for half the damage,
 * and ECHOING stops that strike from setting off the handler again. A kill can schedule a blast on
 * nearby entities one tick later. Every deferred task carries ids rather than entity references
 * and looks them up again when it runs.
 */
package net.valronia.theabyss.enchant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDamageEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.RingMode;

/**
 * Server-side melee procs for the abyssal enchantments in {@link AbyssEnchantments}:
 * phantom venom and nightblade echo run on {@code LIVING_DAMAGE}, crystal shatter on
 * {@code LIVING_DEATH}.
 */
@EventBusSubscriber(modid = "theabyss")
public final class MeleeEnchantments {
	private MeleeEnchantments() {}

	/** Chance that a hit echoes. */
	private static final float ECHO_CHANCE = 0.25F;
	/**
	 * Used both as the wait before the second strike and as the last argument of the streak effect
	 * sent to clients, so the two line up.
	 */
	private static final int ECHO_DELAY = 6; // ticks
	private static final int SHATTER_GLOW = 0x5FF5F0;

	/**
	 * UUIDs of targets taking an echo strike right now. Entries exist only inside echo's try block
	 * and are shared by every level, on the server thread.
	 */
	private static final Set<UUID> ECHOING = new HashSet<>();

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		class_1309 target = event.getEntity();
		if (!(target.method_37908() instanceof class_3218 sl)) return;
		// The echo strike raises this event again. Leaving here stops an echo from rolling another
		// echo or another venom burst.
		if (ECHOING.contains(target.method_5667())) return;
		class_1282 source = event.getSource();
		// The attacker must be a player and the direct source must be that same player, so a
		// player's projectiles and indirect damage never trigger these procs.
		if (!(source.method_5529() instanceof class_1657 player) || source.method_5526() != player) return;

		// Phantom venom: one tick after the hit, a long poison on the target gets a purple burst.
		if (AbyssEnchantments.level(sl, AbyssEnchantments.PHANTOM_VENOM, player.method_6047()) > 0) {
			int targetId = target.method_5628();
			// Sends the id and not the entity, so venom resolves the target again next tick and
			// skips it if it is gone.
			TheabyssMod.queueServerWork(1, () -> venom(sl, targetId));
		}

		// Nightblade echo: by chance the target takes half the damage again after ECHO_DELAY.
		// The resume re-resolves player + target from the level by UUID/id.
		if (AbyssEnchantments.level(sl, AbyssEnchantments.NIGHTBLADE_ECHO, player.method_6047()) > 0
				&& sl.method_8409().method_43057() < ECHO_CHANCE) {
			float amount = event.getInflictedDamage() * 0.5F; // 50% of what actually stuck
			// For example, 7 inflicted damage gives 3.5. A hit that was fully absorbed gives 0,
			// and no echo is scheduled.
			if (amount <= 0) return;
			UUID playerId = player.method_5667();
			int targetId = target.method_5628();
			// Afterimage streak to the struck target
			class_243 at = target.method_19538().method_1031(0, target.method_17682() * 0.55, 0);
			SpellFxMessage.around(sl, at, 34, java.util.List.of(targetId),
					SpellFxMessage.points(player.method_33571(), at), ECHO_DELAY);
			// The amount is fixed now, and the player and target are found again after the delay.
			TheabyssMod.queueServerWork(ECHO_DELAY, () -> echo(sl, playerId, targetId, amount));
		}
	}

	/** Plays a purple burst if the target still carries a poison of at least 96 ticks. */
	private static void venom(class_3218 sl, int targetId) {
		// The target may have died or unloaded during the one-tick wait.
		if (!(sl.method_8469(targetId) instanceof class_1309 t) || !t.method_5805()) return;
		class_1293 eff = t.method_6112(class_1294.field_5899);
		// A missing poison, or one with fewer than 96 ticks left, gives no burst.
		if (eff == null || eff.method_5584() < 96) return;
		class_243 at = t.method_19538().method_1031(0, t.method_17682() * 0.55, 0);
		SpellFxMessage.around(sl, at, 26, java.util.List.of(-1),
				SpellFxMessage.points(at), 0);
		sl.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_15148, class_3419.field_15248, 0.8F, 0.7F);
	}

	/** +ECHO_DELAY: the second strike lands. */
	private static void echo(class_3218 sl, UUID playerId, int targetId, float amount) {
		class_1297 raw = sl.method_8469(targetId);
		class_1657 p = sl.method_18470(playerId);
		if (!(raw instanceof class_1309 t) || !t.method_5805() || p == null
				|| t.method_37908() != sl) return;
		class_243 at = t.method_19538().method_1031(0, t.method_17682() * 0.5, 0);
		sl.method_14199(class_2398.field_11233, at.field_1352, at.field_1351, at.field_1350, 6, 0.25, 0.3, 0.25, 0.03);
		sl.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14706, class_3419.field_15248, 0.8F, 0.6F);
		sl.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14879, class_3419.field_15248, 0.35F, 1.7F);
		// ECHOING keeps the echoed hit from triggering onDamage again.
		ECHOING.add(t.method_5667());
		try {
			// Resetting this to 0 right before the hit keeps the strike from being blocked by the
			// cooldown left over from the first hit, which landed only ECHO_DELAY ticks earlier.
			t.field_6008 = 0;
			t.method_5643(sl.method_48963().method_48815(p, p), amount);
		} finally {
			// Removing the UUID in finally means an exception thrown during the damage call can't
			// leave the target out of procs for good.
			ECHOING.remove(t.method_5667());
		}
	}

	/** Killing-blow shatter: a burst of shards that damages everything nearby. */
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		class_1309 dead = event.getEntity();
		if (!(dead.method_37908() instanceof class_3218 sl)) return;
		if (!(event.getSource().method_5529() instanceof class_1657 player)
				|| event.getSource().method_5526() != player) return;
		// The power comes from the killer's main-hand item, and 0 means the enchantment is absent.
		int power = AbyssEnchantments.level(sl, AbyssEnchantments.CRYSTAL_SHATTER, player.method_6047());
		if (power <= 0) return;
		class_243 at = dead.method_19538().method_1031(0, dead.method_17682() * 0.5, 0);
		double radius = 2 + power;        // I: 3 block, II: 4 block, III: 5 block
		float damage = 2.0F + 2.0F * power; // I: 4.0, II: 6.0, III: 8.0
		sl.method_14199(new class_2392(class_2398.field_11218,
				new class_1799(TheabyssModItems.ABYSS_CRYSTAL_SHARD.get())),
				at.field_1352, at.field_1351, at.field_1350, 16, 0.25, 0.25, 0.25, 0.3);
		// Shatter burst effect on the clients
		SpellFxMessage.around(sl, at, 35, java.util.List.of(),
				java.util.List.of(at.field_1352, at.field_1351, at.field_1350, radius), 0);
		// A quick ring out past the blast radius
		RingFx.wave(sl, at, (float) radius + 1.0F, 12, SHATTER_GLOW);
		sl.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_15081, class_3419.field_15248, 1.0F, 0.55F);
		sl.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_15210, class_3419.field_15248, 0.8F, 0.7F);
		UUID playerId = player.method_5667();
		int deadId = dead.method_5628();
		// The blast runs one tick later with the values captured here, and by then the killer may
		// have gone.
		TheabyssMod.queueServerWork(1, () -> shatter(sl, playerId, deadId, at, radius, damage));
	}

	/** +1: blast every other living entity in range, except the dead one and those the
	 *  player's ring mode spares. */
	private static void shatter(class_3218 sl, UUID playerId, int deadId, class_243 at, double radius, float damage) {
		class_1657 p = sl.method_18470(playerId);
		// Without the player nothing happens, because the damage source and the ring-mode check
		// both need the player.
		if (p == null) return;
		List<class_1309> hits = new ArrayList<>();
		// The query is a cube of half-size radius around the point, and the next checks narrow it
		// down.
		for (class_1309 e : sl.method_18467(class_1309.class, new class_238(at, at).method_1014(radius))) {
			if (e == p || e.method_5628() == deadId || !e.method_5805() || e.method_7325()) continue;
			// This trims the cube to a sphere. With radius 3, an entity at offset (3, 3, 0) has
			// squared distance 18, which is more than 9, so it is skipped.
			if (e.method_5707(at) > radius * radius) continue;
			if (RingMode.spares(p, e)) continue;
			hits.add(e);
		}
		// Damage is applied only after the query loop ends, so kills made by this blast don't
		// change the collection while it is being walked.
		for (class_1309 e : hits) e.method_5643(sl.method_48963().method_48815(p, p), damage);
	}
}
