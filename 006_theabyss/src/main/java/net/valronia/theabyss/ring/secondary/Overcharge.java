/*
 * Arms the caster for CHARGES hits within DURATION ticks; the state is kept per player UUID in
 * CHARGED. cast stores a fresh Charge and tells clients. onDamage reacts to a hit dealt directly
 * by a charged player: it spends one charge, updates clients and queues strike three ticks later.
 * strike deals lightning damage to the target and half that to living things crowding it. Expiry
 * is checked lazily against the level's game time, when charges is read and on the next hit.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDamageEvent;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Overcharge: the caster's next hits call down lightning.
 *
 * The lightning jumps to creatures standing near the struck target with half
 * the damage.
 */
@EventBusSubscriber(modid = "theabyss")
public final class Overcharge {
	/**
	 * CHARGES is the number of hits armed per cast, and DURATION the ticks they stay armed.
	 */
	public static final int CHARGES = 3, DURATION = 300, FLIGHT = 3;

	/**
	 * left is the number of hits still armed; until is the game time after which the charge is
	 * void.
	 */
	private record Charge(int left, long until) {
	}

	private static final Map<UUID, Charge> CHARGED = new HashMap<>();

	private Overcharge() {
	}

	/** How many hits are still armed. */
	public static int charges(class_3222 player) {
		Charge c = CHARGED.get(player.method_5667());
		// An expired entry reads as 0 even though it stays in the map until the next hit removes
		// it.
		return c == null || player.method_37908().method_8510() > c.until() ? 0 : c
				.left();
	}

	/** Lightning damage; see {@link RingDamage}. */
	public static double damage(double manaTotal) {
		return RingDamage.OVERCHARGE.at(manaTotal);
	}

	static boolean cast(class_3222 player, class_1799 stack,
	                    TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		// Recasting replaces any remaining charges and timer with a fresh set.
		CHARGED.put(player.method_5667(), new Charge(CHARGES, level.method_8510() + DURATION));

		RingVisuals.thunderStrike(level, player.method_19538());
		RingVisuals.sound(level, player.method_19538(),
				TheabyssModSounds.NIGHTBLADE_STORM_STRIKE.get(), 1.6f, 1.3f);
		RingVisuals.sound(level, player.method_19538(), class_3417.field_14891, 1f,
				1.8f);
		update(level, player, CHARGES, DURATION);
		return true;
	}

	/** Tell nearby clients how many charges are left and for how long. */
	private static void update(class_3218 level, class_3222 player,
	                    int left, int duration) {
		SpellFxMessage.around(level, player.method_19538(), 11,
				List.of(Integer.valueOf(player.method_5628())),
				List.of(Double.valueOf(left)), duration);
	}

	/** Each direct strike by the caster becomes lightning. Runs AFTER the hit lands. */
	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		class_1282 source = event.getSource();
		// Both entity getters of the source must return the player, so only hits the player deals
		// in person count. Lightning from strike has no direct entity and therefore never
		// re-triggers this handler.
		if (!(source.method_5529() instanceof class_3222 player
				&& source.method_5526() == player))
			return;
		Charge c = CHARGED.get(player.method_5667());
		class_3218 level = player.method_51469();
		// An expired charge is dropped on the first hit after until.
		if (c == null || level.method_8510() > c.until()) {
			CHARGED.remove(player.method_5667());
			return;
		}
		class_1309 target = event.getEntity();
		// A hit on a creature that RingMode.summon reports returns without spending a charge.
		if (RingMode.summon(target))
			return;
		// consume one charge
		int left = c.left() - 1;
		if (left <= 0)
			CHARGED.remove(player.method_5667());
		else
			CHARGED.put(player.method_5667(), new Charge(left, c.until()));
		SpellFxMessage.around(level, target.method_19538(), 12,
				List.of(Integer.valueOf(player.method_5628()), Integer.valueOf(target.method_5628())),
				List.of(Double.valueOf(left)), 11);
		// The time left is until minus now, so the client countdown keeps the original deadline.
		update(level, player, left, (int) (c.until() - level.method_8510()));
		// ManaDamage is read at hit time, so an upgrade made after the cast still counts.
		float damage = (float) damage(TheabyssModVariables.getPlayerVariables(player).ManaDamage);
		TheabyssMod
				.queueServerWork(3, () -> strike(level, player, target, damage));
	}

	private static void strike(class_3218 level, class_3222 player,
	                    class_1309 target, float damage) {
		// The target may have died or changed level during the three-tick delay; nothing happens
		// then.
		if (!target.method_5805() || target.method_37908() != level
				|| RingMode.summon(target))
			return;
		class_243 at = target.method_19538();
		RingVisuals.thunderStrike(level, at);
		RingVisuals.sound(level, at, TheabyssModSounds.NIGHTBLADE_STORM_STRIKE.get(),
				2f, 1.1f);
		// The damage type comes from the registry key class_8111.field_42336, with no direct
		// entity and the player as attacker, so the kill is credited to the player.
		class_1282 lightning = new class_1282(
				level.method_30349().method_46762(class_7924.field_42534).method_46747(class_8111.field_42336),
				null, player);
		target.field_6008 = 0;
		target.method_5643(lightning, damage);
		target.method_5639(3.0f);
		// and it jumps to whoever crowds the struck target
		class_238 near = new class_238(at, at).method_1014(2.5);
		for (class_1309 n : level.method_8390(class_1309.class, near,
				e -> e != target && e != player && e.method_5805()
						&& !RingMode.spares(player, e)
						&& !RingMode.summon(e))) {
			// Each neighbour within 2.5 blocks takes half; for example, a 10-damage strike deals
			// 5. The caster, the target, spared creatures and summons are left out.
			n.method_5643(lightning, damage * 0.5f);
		}
	}
}
