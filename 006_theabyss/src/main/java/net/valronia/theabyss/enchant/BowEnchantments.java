/*
 * Marks arrows fired by server players when they spawn, based on the enchantments of the weapon
 * stack the arrow records. Seeker and light become boolean tags, and a paid Somnium Draw becomes a
 * float multiplier. Each tick, onTick reads those tags to steer seeker arrows. When an arrow is
 * the direct source of damage, onIncoming reads them again to scale the damage and play the hit
 * effects. The arrow's persistent NBT is the only state the handlers share, so the tags must be
 * written in onJoin before the other two can act on them.
 */
package net.valronia.theabyss.enchant;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.tick.EntityTickEvent;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.RingMode;

/**
 * Three bow enchantments: Somnium Draw spends mana on a fully charged shot to
 * multiply its damage, Seeker Shot steers an arrow toward the best hostile in
 * its forward cone, and Piercing Light marks the arrow's hits. The effects are
 * carried on the arrow's persistent NBT.
 */
@EventBusSubscriber(modid = "theabyss")
public final class BowEnchantments {
	/**
	 * These are NBT keys on the arrow. SEEKER and LIGHT hold booleans, DRAW holds the damage
	 * multiplier as a float, and LOCK holds the entity id of the current steering target.
	 */
	static final String SEEKER = "theabyss_seeker";
	static final String DRAW = "theabyss_somnium_draw";
	static final String LIGHT = "theabyss_piercing_light";
	static final String LOCK = "theabyss_seek_lock";

	private static final int LIGHT_GLOW = 0xd8fffa;
	private static final int SEEK_GLOW = 0xb896ff;

	/**
	 * Used both to size the search box and as the spherical distance limit.
	 */
	private static final double SEEK_RANGE = 16.0;
	/** 35° forward cone. */
	private static final double SEEK_COS = Math.cos(Math.toRadians(35.0));
	/**
	 * Each tick the flight direction is blended 18% toward the target.
	 */
	private static final double SEEK_TURN = 0.18;
	/** Steering stops after this many ticks of flight. */
	private static final int SEEK_TICKS = 80;
	private static final int DRAW_GLOW = 0x30d8c8;

	private BowEnchantments() {
	}

	/** Mana cost of a drawn shot per Somnium Draw level. */
	public static double drawCost(int level) {
		// Level 1 costs 24 and level 2 or higher costs 32.
		return level >= 2 ? 32 : 24;
	}

	/** Arrow damage multiplier per Somnium Draw level. */
	public static float drawMultiplier(int level) {
		// Level 1 multiplies damage by 1.25 and level 2 or higher by 1.5.
		return level >= 2 ? 1.5F : 1.25F;
	}

	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent event) {
		// Arrows loaded from disk are skipped, so reloading a world never charges mana again or
		// re-tags an arrow. The shooter must be a server player.
		if (event.loadedFromDisk() || !(event.getEntity() instanceof class_1665 arrow)
				|| !(event.getLevel() instanceof class_3218 level)
				|| !(arrow.method_24921() instanceof class_3222 shooter))
			return;
		class_1799 bow = arrow.method_59958();
		if (bow == null || bow.method_7960())
			return;
		class_2487 data = PersistentData.get(arrow);
		boolean seeker = AbyssEnchantments.level(level, AbyssEnchantments.SEEKER_SHOT, bow) > 0;
		boolean light = AbyssEnchantments.level(level, AbyssEnchantments.PIERCING_LIGHT, bow) > 0;
		if (seeker)
			data.method_10556(SEEKER, true);
		if (light)
			data.method_10556(LIGHT, true);

		int power = AbyssEnchantments.level(level, AbyssEnchantments.SOMNIUM_DRAW, bow);
		// Thanks to short-circuiting, pay only runs, and so only spends mana, when the weapon has
		// Somnium Draw and the arrow's flag is set.
		boolean draw = power > 0 && arrow.method_7443() && pay(shooter, power);
		// Glow doubles as the in-flight tell of the enchantments: draw wins the
		// color, then light, then seeker.
		int glow = draw ? DRAW_GLOW : light ? LIGHT_GLOW : seeker ? SEEK_GLOW : 0;
		if (glow != 0)
			SpellFxMessage.around(level, arrow.method_19538(), 14, List.of(arrow.method_5628()),
					List.of((double) glow, (double) 0xffffff), 60);
		if (draw) {
			// This stored multiplier is what onIncoming later applies to the damage.
			data.method_10548(DRAW, drawMultiplier(power));
			class_243 at = arrow.method_19538();
			SpellFxMessage.around(level, at, 36, List.of(), SpellFxMessage.points(at, arrow.method_18798()), 0);
			RingFx.wave(level, at, 2.5F, 10, DRAW_GLOW);
			level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14891,
					class_3419.field_15248, 0.8F, 1.6F);
		}
	}

	/** Spends the upgrade-scaled draw cost from the shooter's mana; false if there is too little. */
	private static boolean pay(class_3222 shooter, int power) {
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(shooter);
		// The base cost is scaled by the upgrade factor. For example, a factor of 0.5 would make a
		// level 2 shot cost 16 mana.
		double cost = drawCost(power) * SomniumUpgrades.costFactor(vars);
		if (vars.Mana < cost)
			return false;
		double left = vars.Mana - cost; // captured before the lambda
		TheabyssModVariables.updatePlayerVariables(shooter, capability -> {
			capability.Mana = left;
			capability.syncPlayerVariables(shooter);
		});
		return true;
	}

	@SubscribeEvent
	public static void onTick(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_1665 arrow) || !(arrow.method_37908() instanceof class_3218 level))
			return;
		class_2487 data = PersistentData.get(arrow);
		// Missing tags read as false and 0, so untagged arrows leave at the next check.
		boolean seeker = NbtCompat.getBooleanOr(data, SEEKER, false);
		float draw = NbtCompat.getFloatOr(data, DRAW, 0.0F);
		if (!seeker && draw <= 0.0F)
			return;
		class_243 velocity = arrow.method_18798();
		// A squared speed under 0.05 means less than about 0.22 blocks per tick.
		if (velocity.method_1027() < 0.05)
			return; // stuck in the ground
		// Steering happens only while the arrow's age counter is 80 or lower.
		if (seeker && arrow.field_6012 <= SEEK_TICKS)
			steer(level, arrow, velocity);
	}

	private static void steer(class_3218 level, class_1665 arrow, class_243 velocity) {
		class_243 dir = velocity.method_1029();
		class_243 from = arrow.method_19538();
		class_1309 best = null;
		double bestScore = Double.MAX_VALUE;
		for (class_1309 e : level.method_18467(class_1309.class,
				new class_238(from, from).method_1014(SEEK_RANGE))) {
			// A candidate must be a class_1569, must pass the two entity checks, and must not be
			// the arrow's owner.
			if (!(e instanceof class_1569) || !e.method_5805() || e.method_7325()
					|| e == arrow.method_24921())
				continue;
			// When a player shot the arrow, targets that RingMode.spares reports for that player
			// are skipped.
			if (arrow.method_24921() instanceof class_1657 sniper && RingMode.spares(sniper, e))
				continue;
			class_243 to = e.method_5829().method_1005().method_1020(from);
			double dist = to.method_1033();
			if (dist < 0.5 || dist > SEEK_RANGE)
				continue;
			// This is the cosine of the angle between the flight direction and the unit vector
			// toward the target's box centre.
			double cos = to.method_1021(1 / dist).method_1026(dir);
			if (cos < SEEK_COS)
				continue;
			// A target 10 blocks dead ahead scores 10. One 8 blocks away at the 35° edge scores 8
			// × (2 − 0.819) ≈ 9.45, so it wins.
			double score = dist * (2 - cos); // distance discounted by alignment
			if (score < bestScore) {
				bestScore = score;
				best = e;
			}
		}
		if (best == null)
			return;
		// A missing lock reads as −1. The marker effect and sound fire only when the target
		// changes, not on every tick.
		if (NbtCompat.getIntOr(PersistentData.get(arrow), LOCK, -1) != best.method_5628()) {
			PersistentData.get(arrow).method_10569(LOCK, best.method_5628());
			class_243 c = best.method_5829().method_1005();
			SpellFxMessage.around(level, c, 38, List.of(best.method_5628()), SpellFxMessage.points(c), 0);
			level.method_43128(null, c.field_1352, c.field_1351, c.field_1350, class_3417.field_28081,
					class_3419.field_15248, 0.7F, 1.4F);
		}
		class_243 want = best.method_5829().method_1005().method_1020(from).method_1029();
		// Blends 82% of the current direction with 18% of the direction to the target,
		// renormalises, and restores the original speed. A target at 90° turns the arrow about
		// 12.4° per tick.
		class_243 turned = dir.method_1021(1 - SEEK_TURN).method_1019(want.method_1021(SEEK_TURN)).method_1029()
				.method_1021(velocity.method_1033());
		arrow.method_18799(turned);
		arrow.field_6007 = true; // yaw follows the new track
	}

	/** Drawn arrows hit harder; lit arrows mark their hits. */
	@SubscribeEvent
	public static void onIncoming(LivingIncomingDamageEvent event) {
		// Only hits whose direct source is an arrow on a server level are handled.
		if (!(event.getSource().method_5526() instanceof class_1665 arrow)
				|| !(event.getEntity().method_37908() instanceof class_3218 level))
			return;
		class_2487 data = PersistentData.get(arrow);
		float draw = NbtCompat.getFloatOr(data, DRAW, 0.0F);
		// The effect point is the hit entity's position raised by half its height.
		class_243 at = event.getEntity().method_19538().method_1031(0, event.getEntity().method_17682() * 0.5, 0);
		class_243 dir = arrow.method_18798();
		// The light effect plays whether or not the arrow was drawn.
		if (NbtCompat.getBooleanOr(data, LIGHT, false))
			SpellFxMessage.around(level, at, 39, List.of(), SpellFxMessage.points(at, dir), 0);
		if (draw <= 0.0F)
			return;
		// A 6-point hit from a level 2 drawn arrow becomes 9.
		event.setAmount(event.getAmount() * draw);
		SpellFxMessage.around(level, at, 37, List.of(), SpellFxMessage.points(at, dir), 0);
		RingFx.wave(level, at, 3.5F, 12, DRAW_GLOW);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14917,
				class_3419.field_15248, 1.0F, 0.6F);
	}
}
