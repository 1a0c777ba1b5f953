/*
 * Casting stores a rift at a fixed centre in a shared static list, and its damage is set from the
 * caster's upgrade level at that moment. Each server tick raises every rift's age. From age 5 the
 * rift pulls nearby items and unspared creatures toward its centre with a force that ramps up. At
 * age end() it collapses, damaging and flinging living entities within BLAST_RADIUS, and is
 * removed. The caster is never pulled or hit, and the client effect is sent with end() as its
 * duration.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.FallGuard;
import net.valronia.theabyss.util.RingMode;

/**
 * Secondary that opens a rift at the aimed spot. The rift pulls nearby items
 * and creatures toward its centre, then collapses, hurting and flinging
 * everything within {@value #BLAST_RADIUS} blocks.
 */
@EventBusSubscriber(modid = "theabyss")
public final class VoidRift {

	/** Reach of the cast, blocks. */
	public static final double RANGE = 30.0D;
	/** The rift hangs this far above the aimed spot, blocks. */
	public static final double HOVER = 1.6D;
	/** Forming ticks, counted into {@link #end()}. */
	public static final int FORM = 10;
	/** Pulling ticks, counted into {@link #end()}. */
	public static final int PULL = 40;
	/** Reach of the pull, blocks. */
	public static final double PULL_RADIUS = 9.0D;
	/** Reach of the detonation, blocks. */
	public static final double BLAST_RADIUS = 5.0D;

	private record Rift(class_3218 level, class_3222 caster, class_243 centre, float damage, int[] age) {
	}

	private static final List<Rift> RIFTS = new ArrayList<>();

	private VoidRift() {
	}

	/** Held damage at an upgrade level. */
	public static double damage(double upgrade) {
		return RingDamage.VOID_RIFT.at(upgrade);
	}

	/** Ticks until the finale. */
	public static int end() {
		return FORM + PULL;
	}

	static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_243 centre = Aim.spot(level, player, RANGE).method_1031(0.0D, HOVER, 0.0D);
		// ManaDamage is read only here, so later upgrades do not change a rift already open.
		RIFTS.add(new Rift(level, player, centre, (float) damage(vars.ManaDamage), new int[1]));

		SpellFxMessage.around(level, centre, 15, List.of(player.method_5628()), SpellFxMessage.points(centre), end());
		RingVisuals.sound(level, centre, TheabyssModSounds.SPELL_OF_VOID_CHARGE.get(), 1.0F, 0.5F);
		RingVisuals.sound(level, centre, class_3417.field_14981, 0.3F, 1.6F);
		RingVisuals.sound(level, player.method_19538(), class_3417.field_14588, 0.35F, 0.6F);
		RingVisuals.sound(level, centre, TheabyssModSounds.SPELL_OF_BLACKHOLE_SPAWN.get(), 2.0F,
				RingVisuals.castPitch(player.method_59922()));
		return true;
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Pre event) {
		for (Iterator<Rift> it = RIFTS.iterator(); it.hasNext(); ) {
			Rift rift = it.next();
			int age = ++rift.age()[0];
			// Collapse is checked first, so pulling runs only at ages 5 through 49.
			if (age >= end()) {
				collapse(rift);
				it.remove();
				continue;
			}
			if (age >= 5) {
				pull(rift, age);
			}
		}
	}

	private static void pull(Rift rift, int age) {
		class_243 c = rift.centre();
		// Grip rises linearly from 0 at age 5 to 1 at age 15, for example 0.5 at age 10. At age 5
		// there is no inward force, though velocity is still damped.
		double grip = Math.min(1.0D, (age - 5) / 10.0D);
		class_238 box = new class_238(c, c).method_1014(PULL_RADIUS);
		// The cube query is trimmed to a sphere below, measured from mid-body.
		for (class_1297 e : rift.level().method_8333((class_1297) null, box,
				t -> t.method_5805() && t != rift.caster() && !t.method_7325()
						&& (t instanceof class_1542
						|| t instanceof class_1309 && !RingMode.spares(rift.caster(), t)))) {
			class_243 at = e.method_19538().method_1031(0.0D, e.method_17682() * 0.5D, 0.0D);
			class_243 to = c.method_1020(at);
			double d = to.method_1033();
			// Entities almost exactly at the centre are skipped because dividing by d below would
			// blow up.
			if (d > PULL_RADIUS || d < 1.0E-3D) {
				continue;
			}
			class_243 dir = to.method_1021(1.0D / d);
			class_243 v = e.method_18798();
			// Half the offset as velocity moves the entity halfway to the centre each tick.
			if (d < 1.4D) {
				// Carried all the way home.
				e.method_18799(to.method_1021(0.5D));
			} else {
				// At full grip this runs from 0.09 at the edge to about 0.225 at 1.4 blocks.
				double strength = grip * (0.09D + 0.16D * (1.0D - d / PULL_RADIUS)); // stronger close in
				// A little swirl keeps the rush from being a straight stream.
				class_243 swirl = new class_243(-dir.field_1350, 0.0D, dir.field_1352).method_1021(strength * 0.35D);
				// Keeps 78% of the current speed, then adds 2.2 × strength inward, the swirl, and
				// a 0.04 upward nudge.
				e.method_18799(v.method_1021(0.78D).method_1019(dir.method_1021(strength * 2.2D)).method_1019(swirl)
						.method_1031(0.0D, 0.04D, 0.0D));
			}
			e.method_38785();
			e.field_6007 = true;
			if (e instanceof class_1309 living) {
				FallGuard.protect(living, 60);
			}
			e.field_6037 = true;
		}
		// The pitch climbs 0.01 per tick, from 0.6 at age 10 to 0.9 at age 40.
		if (age % 10 == 0) {
			RingVisuals.sound(rift.level(), c, class_3417.field_23115, 1.6F, 0.5F + age * 0.01F);
		}
		// Plays once, at age 42, eight ticks before the collapse.
		if (age == end() - 8) {
			RingVisuals.sound(rift.level(), c, class_3417.field_19344, 2.0F, 0.5F);
		}
	}

	private static void collapse(Rift rift) {
		class_3218 level = rift.level();
		class_243 c = rift.centre();
		// Only living entities are hurt, so items are left where the pull brought them.
		for (class_1309 victim : level.method_8390(class_1309.class, new class_238(c, c).method_1014(BLAST_RADIUS),
				e -> e.method_5805() && e != rift.caster() && !RingMode.spares(rift.caster(), e))) {
			class_243 at = victim.method_19538().method_1031(0.0D, victim.method_17682() * 0.5D, 0.0D);
			double d = at.method_1022(c);
			if (d > BLAST_RADIUS) {
				continue;
			}
			// Zeroing this counter lets the hit land even on a creature damaged moments before.
			victim.field_6008 = 0;
			victim.method_5643(level.method_48963().method_48815(rift.caster(), rift.caster()), rift.damage());
			// Flung clear of the centre, harder for the closer.
			class_243 out = at.method_1020(c);
			// A victim exactly at the centre is thrown straight up instead of normalizing a zero
			// vector.
			out = out.method_1027() < 1.0E-4D ? new class_243(0.0D, 1.0D, 0.0D) : out.method_1029();
			// Falls from 1.9 at the centre to 0.5 at the edge; at d = 2.5 it is 1.2.
			double push = 1.4D * (1.0D - d / BLAST_RADIUS) + 0.5D;
			// Vertical speed is 0.45 plus half of any upward part, so victims below the centre
			// still rise.
			victim.method_18800(out.field_1352 * push, 0.45D + Math.max(0.0D, out.field_1351) * 0.5D, out.field_1350 * push);
			victim.field_6007 = true;
			victim.field_6037 = true;
			// 80 ticks here, against 60 during the pull.
			FallGuard.protect(victim, 80);
		}
		RingFx.implode(level, c, 6.0F, 10, 0xE040FF);
		// A second wave along the ground a few ticks later, and a screen shake nearby.
		TheabyssMod.queueServerWork(4, () -> RingFx.wave(level, Aim.ground(level, c, 8).method_1031(0.0D, 0.1D, 0.0D), 10.0F, 20, 0xE040FF));
		NightbladeShakeMessage.around(level, c, 28.0D, 1.2F, 0.5F);
		RingVisuals.sound(level, c, TheabyssModSounds.SPELL_OF_VOID_BOOM.get(), 1.0F, 0.6F);
		RingVisuals.sound(level, c, TheabyssModSounds.SPELL_OF_VOID_EXPLODE.get(), 1.0F, 0.5F);
		RingVisuals.sound(level, c, TheabyssModSounds.SPELL_OF_VOID_DEPLETE.get(), 1.0F, 0.6F);
	}
}
