/*
 * Drags the creature the caster is aiming at over to a point just in front of the caster. cast
 * checks the unlock level, the cooldown and the target, then queues a Pull in the shared PULLS
 * list. onServerTick then ages every Pull by one tick and runs tick on it. Each Pull waits until
 * the latch tick, then eases the target along an arc to the arrival point and holds it there for
 * GRACE ticks. A caster with the parry level can cut the pull short with a parry inside the window
 * before arrival, which calls strike. Clients get a TelekinesisMessage when a pull starts and
 * again when it ends.
 */
package net.valronia.theabyss.ring;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.valronia.theabyss.boss.nightblade.NightbladeParry;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.network.TelekinesisMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.fx.RingAccent;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.ring.fx.SpellCircle;
import net.valronia.theabyss.ring.secondary.Aim;
import net.valronia.theabyss.util.FallGuard;

/**
 * The Ring, Come Here: drag the aimed-at creature to the caster's feet. Damage level 2
 * unlocks it; from level 4 a parry during the arrival window strikes the target.
 */
@EventBusSubscriber(modid = "theabyss")
public final class ComeHere {
	public static final double RANGE = 25;
	public static final int LEVEL = 2;
	public static final int PARRY_LEVEL = 4;
	public static final double COST = 20;
	public static final int COOLDOWN = 20 * 20;
	// Ticks from the latch until the target arrives.
	public static final int PULL = 14;
	/**
	 * Ticks before arrival in which a parry is accepted. With PULL 14 the window opens 5 ticks
	 * after the latch, and it stays open until the pull strikes or is released.
	 */
	public static final int WINDOW = 9;
	/**
	 * Ticks the target is held at the arrival point before the pull is released.
	 */
	public static final int GRACE = 3;
	/**
	 * Blocks in front of the caster's feet where the target is set down, before half the target's
	 * width is added.
	 */
	private static final double STOP = 2.2;

	/**
	 * Keyed by caster UUID; holds the game time from which the caster may cast again. Entries are
	 * overwritten on each cast and are only removed by resetCooldown.
	 */
	private static final Map<UUID, Long> READY = new HashMap<>();
	/**
	 * Pulls in progress for all casters, shared by cast, pulling and onServerTick.
	 */
	private static final List<Pull> PULLS = new ArrayList<>();

	/**
	 * One running pull. age counts server ticks since the cast and starts at 1 on the first tick,
	 * because the tick handler increments it first. start is null until the latch tick.
	 */
	private static final class Pull {
		final class_3218 level;
		final class_3222 caster;
		final class_1309 target;
		final boolean parry;
		final float damage;
		int age;
		class_243 start;
		boolean struck;

		Pull(class_3218 level, class_3222 caster, class_1309 target, boolean parry, float damage) {
			this.level = level;
			this.caster = caster;
			this.target = target;
			this.parry = parry;
			this.damage = damage;
		}
	}

	private ComeHere() {
	}

	/**
	 * Ticks from the cast until the pull latches, taken from Telekinesis. arrival and release are
	 * offsets from it: with a latch at L, arrival is L+14 and release is L+17.
	 */
	public static int latch() {
		return Telekinesis.latch(0);
	}

	public static int arrival() {
		return latch() + PULL;
	}

	public static int release() {
		return arrival() + GRACE;
	}

	public static void resetCooldown(class_1657 player) {
		READY.remove(player.method_5667());
	}

	/** True while the caster has a parry-pull running that has not struck yet. */
	public static boolean pulling(class_1657 player) {
		// Compares the caster by identity, so the same player object must be passed that cast
		// queued.
		for (Pull pull : PULLS)
			if (pull.caster == player && pull.parry && !pull.struck)
				return true;
		return false;
	}

	public static void cast(class_3222 player, class_1799 ring) {
		// The checks run in order: lock, cooldown, target, then RingCast.start. A null RingCast
		// returns before the cooldown is stored, so a failed start costs nothing.
		if (ring.method_7960() || player.method_7325())
			return;
		var vars = TheabyssModVariables.getPlayerVariables(player);
		if (SomniumUpgrades.level(vars, SomniumUpgrades.Kind.DAMAGE) < LEVEL) {
			player.method_7353(class_2561.method_43469("ring.theabyss.telekinetic.come_here_locked", LEVEL), true);
			return;
		}
		class_3218 level = player.method_51469();
		long now = level.method_8510();
		Long ready = READY.get(player.method_5667());
		// The remaining time is shown in whole seconds, rounded up: 25 ticks left gives ceil(1.25)
		// = 2.
		if (ready != null && now < ready) {
			player.method_7353(class_2561.method_43469("ring.theabyss.telekinetic.come_here_cooldown", (int) Math.ceil((ready - now) / 20.0)), true);
			return;
		}
		class_1309 target = Aim.creature(level, player, RANGE);
		if (target == null) {
			player.method_7353(class_2561.method_43471("ring.theabyss.telekinetic.no_target"), true);
			return;
		}
		RingCast cast = RingCast.start(level, player, ring, COST, player.method_33571());
		if (cast == null)
			return;
		// The base cooldown of 400 ticks is scaled by the player's ManaCooldown: a factor of 0.5
		// allows the next cast 200 ticks later.
		READY.put(player.method_5667(), now + (long) (COOLDOWN * vars.ManaCooldown));
		boolean parry = SomniumUpgrades.level(vars, SomniumUpgrades.Kind.DAMAGE) >= PARRY_LEVEL;
		RingAccent.send(level, 19, player.method_19538(), player, List.of(target));
		SpellCircle.on(level, 0, player, 0xB45CFF, 1.4F, 20);
		SpellCircle.on(level, 4, target, 0xB45CFF, 1.4F, 16);
		// The parry damage is fixed here, from ManaDamage at the moment of casting.
		PULLS.add(new Pull(level, player, target, parry, (float) RingDamage.PARRY.at(vars.ManaDamage)));
		// Mode 3 marks a parry-capable pull and mode 2 a plain one; onServerTick sends mode 1 when
		// the pull ends.
		TelekinesisMessage.around(level, player.method_19538(), new TelekinesisMessage(parry ? 3 : 2, player.method_5628(), List.of(target.method_5628())));
		player.method_23667(hand(player, ring), true);
		sound(level, player.method_19538(), class_3417.field_24063, 1.4F, 0.6F);
		sound(level, player.method_19538(), class_3417.field_15001.comp_349(), 1F, 0.7F);
		cast.durability(TheabyssModItems.RING_OF_TELEKINETIC.get(), 1).sound("theabyss:spell_of_telekinetic").charge(COST);
	}

	private static class_1268 hand(class_1657 player, class_1799 ring) {
		// The off hand is chosen if it holds this exact ring stack. It is also chosen if the off
		// hand holds a gauntlet while the main hand holds neither a gauntlet nor the telekinetic
		// ring. Otherwise the main hand is used.
		if (player.method_6079() == ring || (Gauntlet.is(player.method_6079()) && !Gauntlet.is(player.method_6047()) && !player.method_6047().method_31574(TheabyssModItems.RING_OF_TELEKINETIC.get())))
			return class_1268.field_5810;
		return class_1268.field_5808;
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Pre event) {
		Iterator<Pull> it = PULLS.iterator();
		while (it.hasNext()) {
			Pull pull = it.next();
			pull.age++;
			// The pull is removed from the list as soon as tick returns false, so each one is
			// removed only once.
			if (!tick(pull)) {
				it.remove();
				TelekinesisMessage.around(pull.level, pull.target.method_19538(), new TelekinesisMessage(1, pull.caster.method_5628(), List.of(pull.target.method_5628())));
			}
		}
	}

	/** Pulls the target to the caster's feet. True while it should run. */
	private static boolean tick(Pull pull) {
		class_1309 t = pull.target;
		class_3222 caster = pull.caster;
		// A pull ends when the target dies, or when the target or the caster leaves the level the
		// pull was cast in.
		if (!t.method_5805() || t.method_37908() != pull.level || caster.method_31481() || caster.method_37908() != pull.level)
			return false;
		int age = pull.age;
		if (age < latch())
			return true;
		// This runs on exactly one tick, and every later tick reads pull.start.
		if (age == latch()) {
			// Latch: remember where the pull starts and protect the target's fall.
			pull.start = t.method_19538();
			sound(pull.level, t.method_19538(), class_3417.field_24062, 1.6F, 0.55F);
			sound(pull.level, t.method_19538(), class_3417.field_14833, 0.4F, 0.7F);
			sound(pull.level, caster.method_19538(), class_3417.field_24065, 1F, 0.6F);
			FallGuard.protect(t, 77);
			caster.method_23667(RingMagic.swingHand(caster), true);
		}
		// The parry is checked before the release test, so a parry in the window ends the pull
		// through strike. consume gets the number of ticks since the window opened, which is 0 on
		// the first tick of the window.
		if (pull.parry && !pull.struck && age >= arrival() - WINDOW && NightbladeParry.consume(caster, age - (arrival() - WINDOW))) {
			strike(pull);
			return false;
		}
		if (age >= release())
			return false;
		// The feet point: STOP ahead along the look, so the foe settles in front not on the player.
		class_243 look = caster.method_5720().method_18805(1, 0, 1);
		// If the look is almost straight up or down, its flat part is close to zero, so +Z is used
		// instead. This avoids normalising a zero vector.
		look = look.method_1027() < 1.0E-4 ? new class_243(0, 0, 1) : look.method_1029();
		// With STOP 2.2 and a target 0.6 wide, the arrival point is 2.5 blocks ahead of the
		// caster.
		class_243 dest = caster.method_19538().method_1019(look.method_1021(STOP + t.method_17681() * 0.5));
		double k = Math.min(1, (age - latch()) / (double) PULL);
		// Smoothstep easing, 3k² − 2k³: at k 0.25 the target has covered about 16% of the path, at
		// 0.5 half, at 1 all of it. k is capped at 1, so during the grace ticks the wanted point
		// stays fixed.
		double ease = k * k * (3 - 2 * k);
		// Adds a hop of sin(kπ) × 1.3 blocks. The hop is zero at the start and at arrival, and 1.3
		// blocks at mid-pull.
		class_243 want = pull.start.method_1019(dest.method_1020(pull.start).method_1021(ease)).method_1031(0, Math.sin(k * Math.PI) * 1.3, 0);
		class_243 pos = t.method_19538();
		// The velocity is set to the gap to the wanted point, so the target chases it every tick.
		// The factor is 0.9 while moving and 0.5 during the grace ticks, which holds it more
		// softly.
		t.method_18799(want.method_1020(pos).method_1021(age < arrival() ? 0.9 : 0.5));
		t.method_38785();
		t.field_6007 = true;
		t.field_6037 = true;
		// A whoosh plays every 4 ticks from the latch, and its pitch rises from 0.6 to 1.1 as k
		// goes from 0 to 1.
		if (age < arrival() && (age - latch()) % 4 == 0)
			sound(pull.level, t.method_19538(), class_3417.field_24064, 1F, 0.6F + (float) k * 0.5F);
		if (age == arrival())
			sound(pull.level, t.method_19538(), class_3417.field_24061, 1.2F, 0.6F);
		return true;
	}

	/** The level-4 parry: a heavy cut that knocks the target away from the caster. */
	private static void strike(Pull pull) {
		// struck is set first so that pulling reports false from now on.
		pull.struck = true;
		class_3218 level = pull.level;
		class_3222 caster = pull.caster;
		class_1309 t = pull.target;
		class_243 at = t.method_5829().method_1005();
		caster.method_23667(RingMagic.swingHand(caster), true);
		t.field_6008 = 0;
		t.method_5643(level.method_48963().method_48815(caster, caster), pull.damage);
		class_243 away = t.method_19538().method_1020(caster.method_19538()).method_18805(1, 0, 1);
		// If the target is right on top of the caster, the caster's flat look direction is used as
		// the knockback direction.
		away = away.method_1027() < 1.0E-4 ? caster.method_5720().method_18805(1, 0, 1) : away;
		away = away.method_1029();
		// Sets the velocity to 1.6 horizontally away from the caster, with 0.55 upward.
		t.method_18800(away.field_1352 * 1.6, 0.55, away.field_1350 * 1.6);
		t.field_6007 = true;
		t.field_6037 = true;
		NightbladeImpactMessage.send(caster, true);
		NightbladeShakeMessage.around(level, at, 16, 0.9F, 0.4F);
		RingFx.wave(level, at, 4.5F, 16, 0x9A3CF0);
		sound(level, at, class_3417.field_15016, 1.6F, 0.7F);
		sound(level, at, class_3417.field_49924, 1.5F, 0.9F);
		sound(level, at, class_3417.field_14833, 0.7F, 1.6F);
		sound(level, at, class_3417.field_24065, 1.4F, 0.5F);
	}

	private static void sound(class_3218 level, class_243 at, class_3414 sound, float volume, float pitch) {
		// All sounds go through here; the pitch is clamped to between 0.5 and 2.0.
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, sound, class_3419.field_15248, volume, class_3532.method_15363(pitch, 0.5F, 2.0F));
	}
}
