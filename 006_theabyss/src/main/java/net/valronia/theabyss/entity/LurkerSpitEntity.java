/*
 * Runs a lobbed glob. launch gives it an owner and a starting velocity. Each server tick then adds
 * gravity, sweeps the path for living entities and then for blocks, and on a hit applies effects
 * and hands a puddle to LurkerPuddles before discarding itself. The client only sees the position
 * the server moves it to: it derives a per-tick velocity for clientVelocity and scatters trail
 * particles between its last and current positions. owner and velocity exist only on the server,
 * and the save methods do not restore them.
 */
package net.valronia.theabyss.entity;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.events.InfectHandlerEvents;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

/**
 * The Jungle Lurker's spit - a slow, visible, gravity-lobbed glob: it arcs into the air, falls
 * under gravity, and bursts on whatever it hits - leaving a puddle that slows and sticks anything
 * standing in it.
 *
 * Server runs gravity + hit-detection (its own swept check, since the entity has no clip and no
 * gravity of its own); the client only draws a particle trail.
 */
public class LurkerSpitEntity extends class_1297 {
	/**
	 * Age limit in ticks; once field_6012 passes 80 the spit is discarded without leaving a
	 * puddle.
	 */
	private static final int MAX_AGE = 80;
	/**
	 * Subtracted from the vertical speed before every move. For example, a launch with an upward
	 * speed of 0.5 keeps rising for about 14 ticks (0.5 / 0.035 ≈ 14.3) before it starts to fall.
	 */
	static final double GRAVITY = 0.035; // the lob's arc
	private static final float DAMAGE = 4.0f;
	private static final int SLOW_TICKS = 100;
	private static final int INFECTION_BOOST_TICKS = 100;
	/**
	 * Stays null until launch is called; a null owner makes the next server tick discard the spit.
	 */
	private JungleLurkerEntity owner;
	private class_243 velocity = class_243.field_1353;
	private class_243 clientVelocity = class_243.field_1353;
	/**
	 * Null until the first client tick, so that tick reports zero velocity and draws no trail.
	 */
	private class_243 lastClientPos;

	public LurkerSpitEntity(class_1299<? extends LurkerSpitEntity> type, class_1937 level) {
		super(type, level);
		this.field_5960 = true; // we do our own swept collision in tick()
		this.method_5875(true); // gravity applied manually so the lob visibly arcs
	}

	/**
	 * Must be called before the first server tick; otherwise the null owner discards the entity at
	 * once.
	 */
	void launch(JungleLurkerEntity lurker, class_243 velocity) {
		this.owner = lurker;
		this.velocity = velocity;
	}

	/** Movement per tick as seen on the client. */
	public class_243 clientVelocity() {
		return this.clientVelocity;
	}

	protected void method_5693(class_2945.class_9222 builder) {
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (this.method_37908().method_8608()) {
			// Client: a trailing residue behind the falling glob, so you can read it mid-arc.
			class_243 cur = this.method_19538();
			// The difference between two client ticks is the distance moved in one tick, which is
			// what clientVelocity exposes.
			this.clientVelocity = this.lastClientPos == null ? class_243.field_1353 : cur.method_1020(this.lastClientPos);
			if (this.lastClientPos != null) {
				for (int i = 0; i < 2; i++) {
					// Two particles per tick, one in each colour, placed between the previous and
					// current position using a random value.
					class_243 at = this.lastClientPos.method_35590(cur, this.field_5974.method_43058());
					int color = i == 0 ? 0x38C5DE : 0x80FFDB;
					this.method_37908().method_8406(TheabyssModParticleTypes.FX_ORB.get().of(color, 0.08f, 14, 4)
									.gravity(0.03f),
							at.field_1352, at.field_1351 + 0.15, at.field_1350, 0, -0.02, 0);
				}
			}
			this.lastClientPos = cur;
			return;
		}
		class_3218 level = (class_3218) this.method_37908();
		// The owner check comes first, which also guarantees that hittable can call
		// owner.method_5968() without a null owner.
		if (this.owner == null || this.field_6012 > MAX_AGE) {
			this.method_31472();
			return;
		}
		// Gravity arc.
		this.velocity = this.velocity.method_1031(0.0, -GRAVITY, 0.0);
		class_243 from = this.method_19538();
		class_243 to = from.method_1019(this.velocity);

		// Swept entity hit - first hittable living entity along the path.
		class_238 sweep = new class_238(from, to).method_1014(0.35);
		List<class_1309> hits = level.method_8390(class_1309.class, sweep, this::hittable);
		if (!hits.isEmpty()) {
			// Takes the first entry the query returns; the list is not sorted by distance.
			class_1309 victim = hits.iterator().next();
			// The spit is moved to the victim's box center first, so the splash in hitEntity
			// spawns there.
			this.method_33574(victim.method_5829().method_1005());
			this.hitEntity(level, victim);
			return;
		}

		// Block hit - land, burst, leave the puddle.
		class_3965 block = level.method_17742(new class_3959(from, to,
				class_3959.class_3960.field_17558, class_3959.class_242.field_1347, this));
		// Any result type other than field_1333 counts as a landing, and the spit moves to the hit
		// point before hitGround reads it.
		if (block.method_17783() != class_239.class_240.field_1333) {
			this.method_33574(block.method_17784());
			this.hitGround(level, block);
			return;
		}
		// Nothing was hit, so the spit simply advances by this tick's velocity.
		this.method_33574(to);
	}

	private void hitEntity(class_3218 level, class_1309 victim) {
		// The source carries both the spit and its owner.
		class_1282 source = this.method_48923().method_48800(this, owner);
		victim.method_5643(source, DAMAGE);
		victim.method_37222(new class_1293(class_1294.field_5909, SLOW_TICKS, 1), owner);
		LurkerFx.splash(level, this.method_19538(), true);
		// Smaller and shorter than a ground puddle (1.4 radius for 120 ticks, against 1.6 for
		// 160), centred on the victim's feet rather than the impact point.
		LurkerPuddles.add(level, victim.method_19538(), 1.4, 120, owner); // a big burst where it lands
		LurkerPuddles.stick(victim, 100); // the muck traps the wounded struggling in it
		if (victim instanceof class_3222 player)
			InfectHandlerEvents.boost(player, INFECTION_BOOST_TICKS); // the spit also quickens infection
		this.method_31472();
	}

	private void hitGround(class_3218 level, class_3965 block) {
		class_243 at = block.method_17784();
		LurkerFx.splash(level, at, false);
		// A bigger, longer-lived pool - the area you either avoid or get caught in.
		// Snap the pool to the actual floor below (not the splash point, which can hover in the
		// air on a slab) so anything standing near the hit still steps into it.
		class_243 floor = level.method_17742(new class_3959(at.method_1031(0, 0.5, 0), at.method_1031(0, -3.0, 0),
				class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this)).method_17784();
		LurkerPuddles.add(level, floor, 1.6, 160, owner);
		this.method_31472();
	}

	/**
	 * The checks run in order: dead, owner, any lurker, players matched by the method_7337 or
	 * method_7325 test, then class_1588 mobs. Only after all of these is everything else hittable.
	 */
	private boolean hittable(class_1309 e) {
		if (!e.method_5805() || e == owner || e instanceof JungleLurkerEntity)
			return false;
		if (e instanceof class_1657 p && (p.method_7337() || p.method_7325()))
			return false;
		// other hostile mobs are spared unless it's the one the lurker is targeting
		if (e instanceof class_1588)
			return e == owner.method_5968();
		return true;
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	@Override
	public boolean method_5863() {
		return false;
	}

	public boolean method_31746() {
		return false;
	}

	/**
	 * Only builds the wrapper and restores nothing, so a reloaded spit has a null owner and is
	 * discarded on its next server tick.
	 */
	public void method_5749(class_2487 inputTag) {
		ValueInput.of(inputTag, this.method_56673());
	}

	public void method_5652(class_2487 outputTag) {
		ValueOutput.of(outputTag, this.method_56673());
	}
}
