/*
 * Launches one blade entity from the caster's hand toward a creature in range or, if there is
 * none, toward a point 1 above where the view lands. It then sends the casting circle, a trail
 * effect tied to the blade's id, and two sounds. Damage grows linearly with the player's upgrade
 * value. The same PASS ticks go to both the blade and the circle.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.valronia.theabyss.entity.NightbladeBladeEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.SpellCircle;

/**
 * The Abyss's secondary: a blade thrown from the caster's hand at the aimed creature, or at the spot the view
 * lands on when there is none.
 */
public final class BladeThrow {
	/**
	 * Reach used for both the creature search and the spot fallback.
	 */
	public static final double RANGE = 16;
	/** Ticks handed to the blade at launch. */
	public static final int PASS = 12;

	private BladeThrow() {
	}

	/** The blade's damage for an upgrade level. */
	public static double damage(final double upgrade) {
		// 6 plus 2 per upgrade level, so upgrade 0 gives 6 and upgrade 3 gives 12.
		return 6 + 2 * upgrade;
	}

	static boolean cast(final class_3222 player, final class_1799 stack, final TheabyssModVariables.PlayerVariables vars) {
		final class_3218 level = player.method_51469();
		/* Aim at the creature in range when there is one, otherwise at the spot the view lands on. */
		final class_1309 target = Aim.creature(level, player, RANGE);
		// The fallback spot is lifted by 1 on y before it is used as the aim point.
		final class_243 through = target != null ? target.method_5829().method_1005() : Aim.spot(level, player, RANGE).method_1031(0, 1, 0);
		final class_243 start = RingVisuals.hand(player);
		final NightbladeBladeEntity blade = TheabyssModEntities.NIGHTBLADE_BLADE.get().method_5883(level);
		// A failed creation returns false before anything is sent, so no effects play without a
		// blade.
		if (blade == null)
			return false;
		// Damage is narrowed to float, and the blade receives PASS ticks.
		blade.launchRing(player, start, through, (float) damage(vars.ManaDamage), PASS);
		level.method_8649(blade);
		SpellCircle.on(level, SpellCircle.SLASH, player, 0x4FF0C8, 1.4F, PASS);
		// Trail effect keyed to the blade's id, with both colours widened to doubles.
		SpellFxMessage.around(level, start, 14, List.of(blade.method_5628()), List.of((double) 0x4FF0C8, (double) 0xDFFFF6), 30);
		RingVisuals.sound(level, start, class_3417.field_15001.comp_349(), 1.4F, 0.8F);
		RingVisuals.sound(level, start, class_3417.field_14706, 1.2F, 0.6F);
		// The caller learns that the cast went through; this method itself checks no mana or
		// cooldown.
		return true;
	}
}
