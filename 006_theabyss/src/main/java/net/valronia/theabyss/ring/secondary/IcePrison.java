/*
 * Cages one aimed creature for HOLD ticks and then shatters the cage for damage. cast picks the
 * target and records a Prison in the static PRISONS list. It applies FROZEN and, for a mob whose
 * AI was on, turns AI off and tags the mob, then spawns frost spikes and effects. On each server
 * tick, onServerTick ages every Prison, pins the body to its recorded spot and facing, and calls
 * release: early and without damage if the target died or left its level, or at HOLD with damage.
 * onJoin frees tagged mobs that no live Prison holds, and jailed lets other code ask whether a
 * creature is caged.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;
import net.valronia.theabyss.entity.NightbladeSpikeEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.AbyssTeleport;

/**
 * Ice Prison: cage one creature in ice, then shatter the cage for damage.
 */
@EventBusSubscriber(modid = "theabyss")
public final class IcePrison {
	/**
	 * Reach in blocks passed to Aim.creature when picking the target.
	 */
	public static final double RANGE = 25;
	/** ticks the tomb holds */
	public static final int HOLD = 100;
	/** ticks for the dome to form */
	public static final int FORM = 6;

	/** one live tomb */
	private static final class Prison {
		final class_3218 level;
		final class_3222 caster;
		final class_1309 target;
		/**
		 * Position and body yaw are captured once, at cast. onServerTick keeps pulling the target
		 * back to these values for the whole hold.
		 */
		final class_243 at;
		final float yaw, damage;
		/**
		 * True when the mob already had AI off before the cast, so release leaves that flag as it
		 * found it instead of switching AI on.
		 */
		final boolean hadNoAi;
		/**
		 * Ticks since the cast, raised once per server tick; the tomb shatters when it reaches
		 * HOLD.
		 */
		int age;
		Prison(class_3218 level, class_3222 caster,
		       class_1309 target, float damage) {
			this.level = level;
			this.caster = caster;
			this.target = target;
			this.at = target.method_19538();
			this.yaw = target.method_36454();
			this.damage = damage;
			this.hadNoAi = target instanceof class_1308 mob && mob.method_5987();
		}
	}

	/**
	 * Live tombs, held only in server memory and lost on restart; the scoreboard tag lets onJoin
	 * undo what that loss leaves behind.
	 */
	private static final List<Prison> PRISONS = new ArrayList<>();
	/** mobs we pinned this way also carry the scoreboard tag, so a reload (which
	     clears the runtime list) can tell who to set free */
	private static final String NO_AI_TAG = "theabyss_ice_prison";

	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent event) {
		// Runs only on the server side. A joining mob that carries the tag but is held by no live
		// Prison is left over from a tomb whose record is gone, so its AI is restored and the tag
		// is removed. The noneMatch check keeps a mob that a live tomb still holds pinned.
		if (!event.getLevel().method_8608() && event.getEntity() instanceof class_1308 mob
				&& mob.method_5752().contains(NO_AI_TAG) && PRISONS.stream().noneMatch(p -> p.target == mob)) {
			mob.method_5977(false);
			mob.method_5738(NO_AI_TAG);
		}
	}

	private IcePrison() {
	}

	/** Damage of the final shatter for the given mana damage upgrade. */
	public static double damage(double manaTotal) {
		return RingDamage.ICE_PRISON.at(manaTotal);
	}

	static boolean cast(class_3222 player, class_1799 stack,
	                    TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		// A null result means nothing was aimed at. The player is then sent the no-target message
		// and cast returns false.
		class_1309 t = Aim.creature(level, player, RANGE);
		if (t == null) {
			player.method_7353(class_2561.method_43469("ring.theabyss.secondary.no_target",
					new Object[]{class_2561.method_43471("tooltip.theabyss.ring_of_freeze.secondary.ability")}), true);
			return false;
		}
		// A creature holds at most one tomb. Recasting on a caged target fails instead of starting
		// a second timer.
		for (Prison p : PRISONS)
			if (p.target == t)
				return false; // already caged
		// Damage is fixed now from the caster's ManaDamage, so a later upgrade does not change
		// this tomb's shatter.
		PRISONS.add(new Prison(level, player, t, (float) damage(vars.ManaDamage)));
		// FROZEN lasts HOLD ticks, the same span as the tomb; release removes it anyway in case
		// the tomb ends early.
		t.method_6092(new class_1293(TheabyssModMobEffects.FROZEN.getDelegate(), HOLD, 0, false, false));
		// Only a mob whose AI is on gets AI switched off and the tag. This matches the hadNoAi
		// check in release, which restores AI only for these mobs.
		if (t instanceof class_1308 mob && !mob.method_5987()) {
			mob.method_5977(true);
			mob.method_5780(NO_AI_TAG);
		}

		SpellFxMessage.around(level, t.method_19538(), 19,
				List.of(Integer.valueOf(t.method_5628())),
				SpellFxMessage.points(
						RingVisuals.hand(player)), HOLD);
		RingVisuals.freezeBurst(level, player.method_19538());
		RingVisuals.freezeBurst(level, t.method_19538());
		// Five spikes evenly spaced around the target. Spike i sits at i·72° plus up to 0.4 rad of
		// jitter, at radius half the target's width plus 0.9. For example, that is 1.2 blocks for
		// a 0.6-wide target. Aim.ground settles each spike from 1.5 blocks up.
		int spikes = 5;
		for (int i = 0; i < spikes; i++) {
			double a = i * Math.PI * 2 / spikes + level.method_8409().method_43058() * 0.4;
			double r = t.method_17681() * 0.5 + 0.9;
			class_243 sp = Aim.ground(level,
					t.method_19538().method_1031(Math.cos(a) * r, 1.5, Math.sin(a) * r), 4);
			NightbladeSpikeEntity spike = TheabyssModEntities.NIGHTBLADE_SPIKE
					.get().method_5883(level);
			// method_5883 may return null, and that spike is then skipped.
			if (spike != null) {
				spike.method_5814(sp.field_1352, sp.field_1351, sp.field_1350);
				// The two timing arguments always add up to HOLD: 2+i and HOLD−2−i give 2 and 98
				// for the first spike and 6 and 94 for the last.
				spike.setupFrost(player, 2 + i, HOLD - 2 - i, (float) Math.toDegrees(a) + 90);
				level.method_8649(spike);
			}
		}
		RingFx.wave(level, t.method_19538().method_1031(0, 0.1, 0), 4f, 12, 0xB5F7FF);
		RingVisuals.sound(level, t.method_19538(),
				class_3417.field_43154, 1.6f, 0.5f);
		RingVisuals.sound(level, t.method_19538(),
				class_3417.field_14843, 1.2f, 0.6f);
		// The mod's own sound is looked up in the registry by id and played only if it is
		// registered.
		class_3414 freeze = class_7923.field_41172
				.method_10223(class_2960.method_60654("theabyss:spell_of_freeze"));
		if (freeze != null)
			RingVisuals.sound(level, t.method_19538(), freeze, 1f, 1.2f);
		return true;
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		// The explicit iterator lets finished tombs be removed while the list is being walked.
		Iterator<Prison> it = PRISONS.iterator();
		while (it.hasNext()) {
			Prison p = it.next();
			p.age++;
			class_1309 t = p.target;
			// A dead target, or one now in another level, ends the tomb with effects but without
			// damage.
			if (!t.method_5805() || t.method_37908() != p.level) {
				release(p, false);
				it.remove();
				continue;
			}
			// age is raised before this test, so the shatter fires on the HOLDth tick after the
			// cast.
			if (p.age >= HOLD) {
				release(p, true);
				it.remove();
				continue;
			}
			// A squared distance above 0.01 means the target drifted more than 0.1 blocks, and it
			// is teleported back.
			if (t.method_19538().method_1025(p.at) > 0.01)
				AbyssTeleport.to(t, p.at.field_1352, p.at.field_1351, p.at.field_1350);
			// lock the body in place and in the direction it was facing
			t.method_18800(0, Math.min(0, t.method_18798().field_1351), 0);
			t.method_36456(p.yaw);
			t.method_5847(p.yaw);
			t.method_5636(p.yaw);
			t.field_6007 = true;
		}
	}

	/**
	 * Undoes the cage in every case. It restores AI only where the cast turned it off, removes
	 * FROZEN and plays the shatter effects at the body's mid-height; damage is dealt only when
	 * burst is true and the target still lives.
	 */
	private static void release(Prison p, boolean burst) {
		class_1309 t = p.target;
		if (t instanceof class_1308 mob && !p.hadNoAi) {
			mob.method_5977(false);
			mob.method_5738(NO_AI_TAG);
		}
		t.method_6016(TheabyssModMobEffects.FROZEN.getDelegate());
		class_243 c = t.method_19538().method_1031(0, t.method_17682() * 0.5, 0);
		SpellFxMessage.around(p.level, c, 20,
				List.of(Integer.valueOf(t.method_5628())),
				SpellFxMessage.points(c), 18);
		p.level.method_14199(new class_2388(
				class_2398.field_11217,
				class_2246.field_10225.method_9564()), c.field_1352, c.field_1351, c.field_1350,
				40, t.method_17681() * 0.5, t.method_17682() * 0.4, t.method_17681() * 0.5, 0.15);
		RingVisuals.sound(p.level, c,
				class_3417.field_15081, 1.6f, 0.7f);
		RingVisuals.sound(p.level, c,
				class_3417.field_26942, 1.2f, 0.6f);
		if (burst && t.method_5805()) {
			// field_6008 is set to 0 before each hit in these ring spells, so the shatter lands
			// even right after another hit.
			t.field_6008 = 0;
			t.method_5643(p.level.method_48963().method_48815(p.caster, p.caster), p.damage);
		}
	}

	/** True while a tomb holds this creature. */
	public static boolean jailed(class_1309 e) {
		// Linear scan by identity over the live tombs.
		for (Prison p : PRISONS)
			if (p.target == e)
				return true;
		return false;
	}
}
