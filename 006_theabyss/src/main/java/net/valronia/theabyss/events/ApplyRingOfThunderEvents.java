/*
 * Casts the thunder ring on every living entity within 20 blocks of the cast point, except the
 * caster, spared entities and summons. The nearest targets come first. Each target gets a charge
 * circle and sound, two ticks after the previous target's. Its strike lands the charge delay
 * later: direct damage to the target, plus splash damage and fire to everything around it. Both
 * delayed steps first check that the target is alive and still in the same level.
 */
package net.valronia.theabyss.events;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.NightbladeStormMessage;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.SpellCircle;
import net.valronia.theabyss.util.RingMode;

public class ApplyRingOfThunderEvents {
	// ticks between the announcements of successive targets
	private static final int GAP = 2;
	// wind-up ticks between a target's charge circle and its strike
	private static final int CHARGE = 14;
	/**
	 * Multiplier on the upgrade in the divisor of the splash ratio.
	 */
	private static final float STRENGTH = 1.25F;
	/**
	 * Numerator of the splash ratio and the floor of its divisor.
	 */
	private static final float AREA = 6.25F;

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		class_243 centre = new class_243(x, y, z);
		RingCast cast = RingCast.start(world, entity, itemstack, 60d, centre);
		if (cast == null)
			return;
		class_3218 level = cast.server();
		if (level != null) {
			SpellCircle.at(level, 0, entity.method_19538(), 7336959, 2.2f, 26);
			float damage = targetDamage(cast.vars().ManaDamage);
			// Splash equals damage while 3 * upgrade * 1.25 stays at or below 6.25; at upgrade 4
			// the divisor is 15, so splash is damage * 6.25 / 15, about 42% of it.
			float area = damage * AREA / oldTarget(cast.vars().ManaDamage);
			// nearest targets are struck first
			List<class_1309> targets = level.method_8390(class_1309.class, new class_238(centre, centre).method_1014(20d),
					e -> e != entity && !RingMode.spares(entity, e) && !RingMode.summon(e)).stream()
					.sorted(Comparator.comparingDouble(e -> e.method_5707(centre))).toList();
			// Target i is announced at tick 1 + 2i and struck 14 ticks after that; the third
			// target (i = 2) is announced at tick 5 and struck at tick 19.
			for (int i = 0; i < targets.size(); i++) {
				class_1309 target = targets.get(i);
				TheabyssMod.queueServerWork(1 + i * GAP, () -> announce(level, entity, target, damage, area));
			}
		}
		// Durability, cooldown and charge are applied to any started cast, even one with no server
		// level.
		cast.durability(TheabyssModItems.RING_OF_THUNDER.get(), 1).cooldown(140).charge(60d);
	}

	private static void announce(class_3218 level, class_1297 caster, class_1309 target, float damage, float area) {
		if (!target.method_5805() || target.method_37908() != level)
			return;
		class_243 at = target.method_19538();
		NightbladeStormMessage.around(level, caster.method_5628(), at, CHARGE, false, true);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, TheabyssModSounds.NIGHTBLADE_STORM_CIRCLE.get(),
				class_3419.field_15248, 1.2f, 0.9f + level.method_8409().method_43057() * 0.2f);
		TheabyssMod.queueServerWork(CHARGE, () -> strike(level, caster, target, damage, area));
	}

	public static float targetDamage(double upgrade) {
		return (float) RingDamage.THUNDER.at(upgrade);
	}

	/**
	 * Never below AREA, so the splash never exceeds the direct damage.
	 */
	private static float oldTarget(double upgrade) {
		return Math.max(AREA, (float) (3.0 * upgrade) * STRENGTH);
	}

	private static void strike(class_3218 level, class_1297 caster, class_1297 target, float damage, float area) {
		if (!target.method_5805() || target.method_37908() != level)
			return;
		// The strike point is the bottom centre of the block the target stands in.
		class_243 at = class_243.method_24955(class_2338.method_49637(target.method_23317(), target.method_23318(), target.method_23321()));
		RingVisuals.thunderStrike(level, at);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, TheabyssModSounds.NIGHTBLADE_STORM_STRIKE.get(),
				class_3419.field_15248, 3.0f, 0.9f + level.method_8409().method_43057() * 0.2f);
		class_1282 lightning = new class_1282(level.method_30349().method_46762(class_7924.field_42534)
				.method_46747(class_8111.field_42336));
		// 3 blocks each way horizontally, 3 below and 9 above the strike point.
		class_238 box = new class_238(at.field_1352 - 3, at.field_1351 - 3, at.field_1350 - 3, at.field_1352 + 3, at.field_1351 + 9, at.field_1350 + 3);
		// splash around the strike, sparing the caster and whoever RingMode spares
		for (class_1309 hit : level.method_8390(class_1309.class, box,
				e -> e.method_5805() && e != caster && !RingMode.spares(caster, e) && !RingMode.summon(e))) {
			// Fire for 8 seconds, then the splash damage; the target lies inside the box, so it
			// takes the splash before the direct hit.
			hit.method_5639(8.0f);
			hit.method_5643(lightning, area);
		}
		target.method_5643(lightning, damage);
	}
}
