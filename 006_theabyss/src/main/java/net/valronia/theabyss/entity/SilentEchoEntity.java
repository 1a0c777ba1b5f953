/*
 * Implements a summoned echo that shadows one player. It stores the owner's UUID as synced text
 * and copies that player's gear and max health every five ticks. It dissolves through SilentEchoes
 * when the owner is missing, dead, spectating or in another dimension. Its goals switch between
 * bow play, melee and following according to holdsBow and isVessel, GuardGoal picks targets from
 * the owner's recent fights, and allowedTarget filters every target that is set. A vessel is a
 * frozen state entered by becomeVessel and ended by leaveVessel or by the tick loop once
 * EchoVision no longer confirms it; while in that state the echo lures nearby idle monsters.
 */
package net.valronia.theabyss.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1405;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1675;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6025;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.ring.echo.EchoVision;
import net.valronia.theabyss.ring.echo.SilentEchoes;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.util.RingMode;

import org.jspecify.annotations.Nullable;

public class SilentEchoEntity extends class_1314 {

	/**
	 * Owner UUID as text; the empty default means unbound, and ownerId also turns any unparsable
	 * value into null.
	 */
	public static final class_2940<String> OWNER = 
			class_2945.method_12791(SilentEchoEntity.class, class_2943.field_13326);
	/**
	 * True while the echo is a vessel; every movement and targeting goal except priority 0 checks
	 * it, so a vessel does nothing but stand.
	 */
	public static final class_2940<Boolean> VESSEL = 
			class_2945.method_12791(SilentEchoEntity.class, class_2943.field_13323);

	/**
	 * Slots copied from the owner; the constructor sets a zero drop chance for each of them, so
	 * mirrored gear is not dropped.
	 */
	private static final class_1304[] MIRRORED = {
			class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
			class_1304.field_6166, class_1304.field_6173, class_1304.field_6171};

	/**
	 * Blocks beyond which the tick loop blinks the echo back; it is compared against squared
	 * distance, so the real threshold is 576.
	 */
	private static final double CATCH_UP = 24;
	/**
	 * Ticks after the owner's last hit taken or dealt during which GuardGoal still treats that
	 * fight as recent; 100 ticks is five seconds at twenty per second.
	 */
	private static final int GUARD_MEMORY = 100;

	public SilentEchoEntity(class_1299<? extends SilentEchoEntity> type, class_1937 level) {
		super(type, level);
		for (class_1304 slot : MIRRORED)
			method_5946(slot, 0);
	}

	/**
	 * Max health 20 is only a starting value, since bind and mirror overwrite it with the owner's
	 * max health.
	 */
	public static class_5132.class_5133 createAttributes() {
		return class_1308.method_26828()
				.method_26868(class_5134.field_23716, 20.0)
				.method_26868(class_5134.field_23721, 1.0)
				.method_26868(class_5134.field_23719, 0.3)
				.method_26868(class_5134.field_23717, 32.0);
	}

	/**
	 * Registers the synced defaults of no owner and not a vessel, which is what ownerId and
	 * isVessel read before bind runs.
	 */
	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(OWNER, "");
		builder.method_56912(VESSEL, false);
	}

	/**
	 * Lower numbers run first; BowGoal and StrikeGoal exclude each other through holdsBow, and the
	 * wrapped look, wander and retaliate goals switch off for a vessel.
	 */
	@Override
	protected void method_5959() {
		// the vessel only stands still
		field_6201.method_6277(0, new class_1347(this));
		field_6201.method_6277(1, new BowGoal(this));
		field_6201.method_6277(2, new StrikeGoal(this));
		field_6201.method_6277(3, new FollowGoal(this));
		field_6201.method_6277(4, new class_1361(this, class_1657.class, 8) {
			@Override
			public boolean method_6264() {
				return !isVessel() && super.method_6264();
			}
		});
		field_6201.method_6277(5, new class_1376(this) {
			@Override
			public boolean method_6264() {
				return !isVessel() && super.method_6264();
			}
		});
		// GuardGoal outranks retaliation, so the owner's fights are chosen before the echo's own
		// attackers.
		field_6185.method_6277(1, new GuardGoal(this));
		field_6185.method_6277(2, new class_1399(this) {
			@Override
			public boolean method_6264() {
				return !isVessel() && super.method_6264();
			}
		});
	}

	/**
	 * Returns null both for the empty default and for malformed text, instead of throwing.
	 */
	@Nullable
	public UUID ownerId() {
		String raw = field_6011.method_12789(OWNER);
		if (raw.isEmpty()) return null;
		try {
			return UUID.fromString(raw);
		} catch (IllegalArgumentException broken) {
			return null;
		}
	}

	/**
	 * Resolves only on the server and only while the player is in the server's player list; a null
	 * result makes the tick loop dissolve the echo.
	 */
	@Nullable
	public class_3222 owner() {
		UUID id = ownerId();
		if (id == null || !(method_37908() instanceof class_3218 server)) return null;
		return server.method_8503().method_3760().method_14602(id);
	}

	public boolean isVessel() {
		return field_6011.method_12789(VESSEL);
	}

	/**
	 * Max health becomes the owner's, and current health copies the owner's but is never below 1;
	 * e.g. an owner at 7 of 30 gives an echo at 7 of 30, then mirror copies the gear.
	 */
	public void bind(class_3222 owner) {
		field_6011.method_12778(OWNER, owner.method_5667().toString());
		class_1324 health = method_5996(class_5134.field_23716);
		if (health != null)
			health.method_6192(owner.method_6063());
		method_6033(Math.max(1, owner.method_6032()));
		mirror(owner);
	}

	/** Turns the echo into a still vessel at the given spot and facing. */
	public void becomeVessel(class_243 at, float yaw, float headYaw, float health) {
		field_6011.method_12778(VESSEL, true);
		// Clears the target, navigation, motion and the aggressive flag, so nothing moves the
		// vessel out of the pose set below.
		method_5980(null);
		method_5942().method_6340();
		method_18799(class_243.field_1353);
		method_19540(false);
		method_6021();
		method_5859(at.field_1352, at.field_1351, at.field_1350);
		method_36456(yaw);
		method_5636(yaw);
		method_5847(headYaw);
		method_36457(0);
		// Health is clamped to between 1 and max; e.g. passing 50 with max 20 gives 20, and
		// passing 0 gives 1.
		method_6033(Math.max(1, Math.min(health, method_6063())));
	}

	/** Ends the vessel state and places the echo at the given spot with the given health. */
	public void leaveVessel(class_243 at, float yaw, float health) {
		// Unlike becomeVessel, the current target is kept and the head turns to the body yaw.
		field_6011.method_12778(VESSEL, false);
		method_5942().method_6340();
		method_18799(class_243.field_1353);
		method_5859(at.field_1352, at.field_1351, at.field_1350);
		method_36456(yaw);
		method_5636(yaw);
		method_5847(yaw);
		method_6033(Math.max(1, Math.min(health, method_6063())));
	}

	/** Copies the owner's equipment and max health onto the echo. */
	private void mirror(class_3222 owner) {
		for (class_1304 slot : MIRRORED) {
			class_1799 want = owner.method_6118(slot);
			// A slot is replaced only when the stacks differ, and a copy is stored, so later
			// changes to the owner's stack leave the echo's alone.
			if (!class_1799.method_7973(method_6118(slot), want))
				method_5673(slot, want.method_7972());
		}
		class_1324 health = method_5996(class_5134.field_23716);
		// Max health changes only when it differs; a lower max also clamps current health, e.g. 25
		// health with max dropping from 30 to 20 leaves 20.
		if (health != null && health.method_6201() != owner.method_6063()) {
			health.method_6192(owner.method_6063());
			if (method_6032() > method_6063())
				method_6033(method_6063());
		}
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// The client side only draws motes; all ownership, vessel and distance logic runs on the
		// server.
		if (method_37908().method_8608()) {
			motes();
			return;
		}
		// Once the echo is removed or dead the tick stops here, so dissolve is not reached again
		// from this path.
		if (method_31481() || method_29504())
			return;
		class_3222 owner = owner();
		if (owner == null || !owner.method_5805() || owner.method_7325()) {
			SilentEchoes.dissolve(this, method_19538());
			return;
		}
		if (isVessel()) {
			// When EchoVision stops confirming the vessel, only the flag is cleared; position and
			// health stay, unlike leaveVessel.
			if (!EchoVision.isVessel(owner, this)) {
				field_6011.method_12778(VESSEL, false);
			} else {
				method_5942().method_6340();
				// Luring runs once every 20 ticks rather than every tick.
				if (field_6012 % 20 == 0)
					lure();
			}
		} else {
			if (owner.method_37908() != method_37908()) {
				// the owner changed dimension
				SilentEchoes.dissolve(this, method_19538());
				return;
			}
			if (method_5858(owner) > CATCH_UP * CATCH_UP)
				catchUp(owner);
		}
		// Runs for vessels and followers alike, so a vessel still reflects the owner's gear
		// changes.
		if (field_6012 % 5 == 0)
			mirror(owner);
	}

	/** Client-side sparkles around the echo, denser while it is a vessel. */
	private void motes() {
		// Only a roll of 0 passes, giving on average one mote every 4 ticks as a vessel and one
		// every 9 otherwise.
		if (field_5974.method_43048(isVessel() ? 4 : 9) != 0)
			return;
		// Spreads motes over 1.6 times the width horizontally and over the full height, centred on
		// the echo.
		double x = method_23317() + (field_5974.method_43058() - 0.5) * method_17681() * 1.6;
		double y = method_23318() + field_5974.method_43058() * method_17682();
		double z = method_23321() + (field_5974.method_43058() - 0.5) * method_17681() * 1.6;
		int colour = field_5974.method_43056() ? 0xE8E2FB : 0xB47CFF;
		FxOptions mote = TheabyssModParticleTypes.FX_SPARKLE.get()
				.of(colour, 0.07f, 26, 2)
				.gravity(-0.002f);
		method_37908().method_8406(mote, x, y, z, 0, 0.01, 0);
	}

	/** Makes idle monsters nearby that can see the vessel target it. */
	private void lure() {
		// Only monsters within 16 blocks that are alive, have no target and can see the echo are
		// redirected; monsters already hunting keep their target.
		for (class_1588 monster : method_37908().method_8390(class_1588.class,
				method_5829().method_1014(16), m -> m.method_5805() && m.method_5968() == null && m.method_6057(this)))
			monster.method_5980(this);
	}

	/** Blinks to a free spot on solid ground close to the owner. */
	private void catchUp(class_3222 owner) {
		// Tries up to 12 random spots within 3 blocks sideways and 1 vertically of the owner; if
		// none fits, the echo stays put and the next tick tries again.
		for (int i = 0; i < 12; i++) {
			double x = owner.method_23317() + field_5974.method_39332(-3, 3);
			double z = owner.method_23321() + field_5974.method_39332(-3, 3);
			double y = owner.method_23318() + field_5974.method_39332(-1, 1);
			class_2338 below = class_2338.method_49637(x, y - 0.5, z);
			// Skips spots within 1.5 blocks of the owner on both axes; e.g. offsets (1, -1) are
			// skipped and (2, 0) are kept.
			if (Math.abs(x - owner.method_23317()) < 1.5 && Math.abs(z - owner.method_23321()) < 1.5)
				continue;
			// The block under the feet must have a full top face.
			if (!method_37908().method_8320(below).method_26206(method_37908(), below, class_2350.field_11036))
				continue;
			class_243 at = new class_243(Math.floor(x) + 0.5, Math.floor(y), Math.floor(z) + 0.5);
			// Moves the echo's current box to the candidate spot and blinks only if that box
			// collides with nothing.
			if (method_37908().method_8587(this, method_5829().method_997(at.method_1020(method_19538())))) {
				SilentEchoes.blink(this, at);
				method_5942().method_6340();
				return;
			}
		}
	}

	/**
	 * Null always passes, so clearing a target is never refused. The echo itself, dead entities,
	 * other echoes, the owner, the owner's pets, creative or spectator players and anything
	 * RingMode spares are refused, and with no owner id everything else is refused too.
	 */
	public boolean allowedTarget(@Nullable class_1309 target) {
		if (target == null)
			return true;
		if (target == this || !target.method_5805() || target instanceof SilentEchoEntity)
			return false;
		UUID owner = ownerId();
		if (owner == null || owner.equals(target.method_5667()))
			return false;
		if (target instanceof class_6025 pet && pet.method_6139() != null
				&& owner.equals(pet.method_6139()))
			return false;
		if (target instanceof class_1657 player && (player.method_7337() || player.method_7325()))
			return false;
		class_3222 caster = owner();
		return caster == null || !RingMode.spares(caster, target);
	}

	@Override
	public void method_5980(@Nullable class_1309 target) {
		// Every target assignment, including ones from the inherited goals, goes through
		// allowedTarget, and a refused target becomes null.
		super.method_5980(allowedTarget(target) ? target : null);
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Client-side calls and hits whose source entity is the owner deal no damage.
		if (!(method_37908() instanceof class_3218)) return false;
		UUID owner = ownerId();
		if (owner != null && source.method_5529() != null && owner.equals(source.method_5529().method_5667()))
			return false;
		return super.method_5643(source, amount);
	}

	@Override
	protected void method_6108() {
		// dissolves instead of the usual death animation
		if (!method_37908().method_8608())
			SilentEchoes.dissolve(this, method_19538());
	}

	@Override
	public void method_5650(class_1297.class_5529 reason) {
		super.method_5650(reason);
		// SilentEchoes is notified only on the server and only for removals that destroy the
		// entity rather than unload it.
		if (!method_37908().method_8608() && reason.method_31486())
			SilentEchoes.gone(this);
	}

	@Override
	protected int method_6110() {
		return 0;
	}

	@Override
	public boolean method_31746() {
		return false;
	}

	/**
	 * Never despawns, whatever its distance to the nearest player.
	 */
	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public boolean method_5931() {
		return false;
	}

	/** A bow-handed echo backs off and shoots from a distance; otherwise it strikes in melee. */
	boolean holdsBow() {
		// Both bows and crossbows count, and only the main-hand stack is checked.
		class_1799 hand = method_6047();
		return hand.method_7909() instanceof class_1753 || hand.method_7909() instanceof class_1764;
	}

	/**
	 * Melee chase at speed 1.25; the vessel and bow checks run both at start and on every continue
	 * check, so picking up a bow mid-fight hands control to BowGoal.
	 */
	private static final class StrikeGoal extends class_1366 {
		private final SilentEchoEntity echo;

		StrikeGoal(SilentEchoEntity echo) {
			super(echo, 1.25, true);
			this.echo = echo;
		}

		@Override
		public boolean method_6264() {
			return !echo.isVessel() && !echo.holdsBow() && super.method_6264();
		}

		@Override
		public boolean method_6266() {
			return !echo.isVessel() && !echo.holdsBow() && super.method_6266();
		}
	}

	private static final class BowGoal extends class_1352 {
		private final SilentEchoEntity echo;
		/**
		 * Ticks left before the next shot: 20 before the first and 30 between shots.
		 */
		private int reload;
		/**
		 * Consecutive ticks the target has been in sight; a shot needs more than 5.
		 */
		private int seen;

		BowGoal(SilentEchoEntity echo) {
			this.echo = echo;
			method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
		}

		@Override
		public boolean method_6264() {
			class_1309 target = echo.method_5968();
			return !echo.isVessel() && echo.holdsBow() && target != null && target.method_5805();
		}

		@Override
		public void method_6269() {
			// The aggressive flag stays set for the whole fight; stopping clears it and resets
			// seen, while reload is reset on the next start.
			echo.method_19540(true);
			reload = 20;
		}

		@Override
		public void method_6270() {
			echo.method_19540(false);
			seen = 0;
		}

		@Override
		public boolean method_38846() {
			// The goal ticks every game tick, so reload and seen count real ticks.
			return true;
		}

		@Override
		public void method_6268() {
			class_1309 target = echo.method_5968();
			if (target == null)
				return;
			double distance = echo.method_5858(target);
			boolean sees = echo.method_5985().method_6369(target);
			seen = sees ? seen + 1 : 0;
			// close in when far or out of sight, back off when too close, otherwise hold still
			if (distance > 14 * 14 || !sees) {
				echo.method_5942().method_6335(target, 1.2);
			} else if (distance < 5 * 5) {
				// The retreat point lies 4 blocks from the echo, straight away from the target;
				// e.g. with the target 3 blocks east it is 4 blocks west.
				class_243 away = echo.method_19538().method_1020(target.method_19538()).method_1029().method_1021(4)
						.method_1019(echo.method_19538());
				echo.method_5942().method_6337(away.field_1352, away.field_1351, away.field_1350, 1.2);
			} else {
				echo.method_5942().method_6340();
			}
			echo.method_5988().method_6226(target, 30, 30);
			// reload keeps falling while the echo waits for sight, so it can fire as soon as the
			// streak passes 5.
			if (--reload <= 0 && sees && seen > 5) {
				shoot(target);
				reload = 30;
			}
		}

		private void shoot(class_1309 target) {
			class_1799 weapon = echo.method_6047();
			class_1665 arrow = class_1675.method_18813(echo, new class_1799(class_1802.field_8107), 1.0f, weapon);
			double dx = target.method_23317() - echo.method_23317();
			// Aims at a third of the target's height and adds 0.2 per horizontal block to arc the
			// shot; e.g. 10 blocks away adds 2.
			double dy = target.method_23323(0.3333) - arrow.method_23318();
			double dz = target.method_23321() - echo.method_23321();
			double flat = Math.sqrt(dx * dx + dz * dz);
			arrow.method_7485(dx, dy + flat * 0.2, dz, 1.6f, 2);
			arrow.field_7572 = class_1665.class_1666.field_7594;
			echo.method_37908().method_8649(arrow);
			// Pitch is 1 over a random value from 0.8 to 1.2, so roughly 0.83 to 1.25.
			echo.method_5783(class_3417.field_14600, 1.0f, 1.0f / (echo.method_59922().method_43057() * 0.4f + 0.8f));
		}
	}

	/**
	 * Follows only when idle: it starts beyond 4 blocks (16 squared) and keeps going until within
	 * 2.5 (6.25), and the gap keeps it from toggling at one threshold.
	 */
	private static final class FollowGoal extends class_1352 {
		private final SilentEchoEntity echo;
		/**
		 * Captured when the goal starts so continue checks don't resolve it again; cleared on
		 * stop.
		 */
		private class_3222 owner;

		FollowGoal(SilentEchoEntity echo) {
			this.echo = echo;
			method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
		}

		@Override
		public boolean method_6264() {
			if (echo.isVessel() || echo.method_5968() != null)
				return false;
			class_3222 owner = echo.owner();
			if (owner == null || owner.method_37908() != echo.method_37908() || echo.method_5858(owner) < 16)
				return false;
			this.owner = owner;
			return true;
		}

		@Override
		public boolean method_6266() {
			return !echo.isVessel() && echo.method_5968() == null && owner != null && owner.method_5805()
					&& owner.method_37908() == echo.method_37908() && echo.method_5858(owner) > 6.25;
		}

		@Override
		public void method_6270() {
			owner = null;
			echo.method_5942().method_6340();
		}

		@Override
		public void method_6268() {
			if (owner == null)
				return;
			echo.method_5988().method_6226(owner, 10, echo.method_5978());
			// Re-paths every fifth tick rather than every tick.
			if (echo.field_6012 % 5 == 0) {
				// run when more than 10 blocks behind
				double speed = echo.method_5858(owner) > 100 ? 1.5 : 1.2;
				echo.method_5942().method_6335(owner, speed);
			}
		}
	}

	/** Targets the owner's recent attacker, recent victim, or a monster hunting the owner. */
	private static final class GuardGoal extends class_1405 {
		private final SilentEchoEntity echo;
		/**
		 * Chosen in canStart and applied in start, so it relies on that call order.
		 */
		private class_1309 found;

		GuardGoal(SilentEchoEntity echo) {
			super(echo, false);
			this.echo = echo;
			method_6265(EnumSet.of(class_1352.class_4134.field_18408));
		}

		@Override
		public boolean method_6264() {
			if (echo.isVessel()) return false;
			class_3222 owner = echo.owner();
			if (owner == null || owner.method_37908() != echo.method_37908())
				return false;
			class_1309 attacker = owner.method_6065();
			// Age difference since the owner was last hit; e.g. hit at tick 1000 and now 1080
			// gives 80, still under 100.
			if (attacker != null && owner.field_6012 - owner.method_6117() < GUARD_MEMORY
					&& fits(attacker)) {
				found = attacker;
				return true;
			}
			class_1309 victim = owner.method_6052();
			if (victim != null && owner.field_6012 - owner.method_6083() < GUARD_MEMORY
					&& fits(victim)) {
				found = victim;
				return true;
			}
			// Fallback: the first live monster within 12 blocks of the owner that targets the
			// owner and fits.
			for (class_1588 monster : echo.method_37908().method_8390(class_1588.class,
					owner.method_5829().method_1014(12), m -> m.method_5805() && m.method_5968() == owner)) {
				if (fits(monster)) {
					found = monster;
					return true;
				}
			}
			return false;
		}

		private boolean fits(class_1309 target) {
			// Excludes the current target, so the goal starts only for a new one, and limits range
			// to 24 blocks (576 squared).
			return target != echo.method_5968() && echo.allowedTarget(target) && echo.method_5858(target) < 24 * 24;
		}

		@Override
		public void method_6269() {
			echo.method_5980(found);
			// Stores found in the inherited field as well, so the base goal's continue checks
			// track the same entity.
			field_6664 = found;
			super.method_6269();
		}
	}
}
