/*
 * A thrown crystal projectile that simulates itself on the server and draws a trail on the client.
 * Each server tick adds gravity and checks for a parry, then casts a ray to any block and sweeps
 * for bodies before it moves. A parry sets reflected, after which the shard homes on its owner
 * instead. On the client, tick only measures movement between positions for clientVelocity and the
 * sparkle trail. launch must supply owner, velocity and damage before the first server tick, or
 * the shard discards itself.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.valronia.theabyss.boss.nightblade.NightbladeParry;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.network.NightbladeImpactMessage;

/**
 * The golem's crystal shard: it flies under gravity until it strikes a block or a body, then
 * shatters with splash damage and a debris burst. A player parrying it in range sends it back at
 * the golem, which it then hurts and dazes.
 */
public class CrystalGolemShardEntity extends class_1297 {

	/** Pull applied each server tick in flight. */
	static final double GRAVITY = 0.05;
	/**
	 * Splash reach: a body counts when its centre lies within this distance plus half its width.
	 */
	static final double SPLASH = 2.5;
	/** How close the player must be to parry the shard. */
	private static final double PARRY_RANGE = 3.2;
	/**
	 * Age limit in ticks. An older shard is discarded without shattering.
	 */
	private static final int MAX_AGE = 120;

	/**
	 * Set only by launch. If it is null or dead, the shard is discarded on the next server tick.
	 */
	private CrystalGolemEntity owner;
	private class_243 velocity = class_243.field_1353;
	/**
	 * Default splash damage, used until launch replaces it.
	 */
	private float damage = 14f;
	private boolean reflected;
	// on the client, the motion measured from the change in position between ticks
	private class_243 clientVelocity = class_243.field_1353;
	private class_243 lastClientPos;

	public CrystalGolemShardEntity(class_1299<? extends CrystalGolemShardEntity> type, class_1937 world) {
		super(type, world);
		this.field_5960 = true; // it moves only by its own tick
		this.method_5875(true);
	}

	/**
	 * velocity is the displacement per tick, added to the position each server tick.
	 */
	void launch(CrystalGolemEntity golem, class_243 velocity, float damage) {
		this.owner = golem;
		this.velocity = velocity;
		this.damage = damage;
	}

	/**
	 * Stays zero on the server and on the client's first tick.
	 */
	public class_243 clientVelocity() {
		return clientVelocity;
	}

	protected void method_5693(class_2945.class_9222 builder) {
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (method_37908().method_8608()) {
			// a sparkle trail sampled along the real movement since the last tick
			class_243 at = method_19538();
			// The first client tick has no previous position, so it reports zero and draws no
			// trail. After that, the value is the distance moved since the last tick.
			clientVelocity = lastClientPos == null ? class_243.field_1353 : at.method_1020(lastClientPos);
			if (lastClientPos != null) {
				for (int i = 0; i < 3; i++) {
					// Each of the three sparkles sits at a random fraction of the segment moved.
					// The first is pale, the others pink, and all are raised 0.3.
					class_243 sample = lastClientPos.method_35590(at, field_5974.method_43058());
					method_37908().method_8406(TheabyssModParticleTypes.FX_SPARKLE.get()
							.of(i == 0 ? CrystalGolemFx.PALE : CrystalGolemFx.PINK, 0.16f, 10, 0b10), sample.field_1352, sample.field_1351 + 0.3, sample.field_1350, 0, 0.01, 0);
				}
			}
			lastClientPos = at;
			return;
		}
		class_3218 level = (class_3218) method_37908();
		if (owner == null || !owner.method_5805() || this.field_6012 > MAX_AGE) {
			method_31472();
			return;
		}
		// Gravity applies only before a reflection. The parry check runs after gravity and returns
		// before any movement. A reflected shard re-aims every tick at 1.1 blocks per tick toward
		// a point 1.8 above the owner's feet, and hits within 1.6 of it.
		if (!reflected) {
			velocity = velocity.method_1031(0, -GRAVITY, 0);
			if (tryParry(level)) {
				return;
			}
		} else {
			class_243 target = owner.method_19538().method_1031(0, 1.8, 0);
			class_243 toTarget = target.method_1020(method_19538());
			if (toTarget.method_1033() < 1.6) {
				hitGolem(level);
				return;
			}
			velocity = toTarget.method_1029().method_1021(1.1);
		}

		class_243 pos = method_19538();
		class_243 next = pos.method_1019(velocity);
		// The block ray also runs for a reflected shard, so a wall between the shard and the golem
		// shatters it before it arrives.
		class_3965 block = level.method_17742(new class_3959(pos, next, class_3959.class_3960.field_17558,
				class_3959.class_242.field_1348, this));
		if (block.method_17783() != class_239.class_240.field_1333) {
			method_33574(block.method_17784());
			shatter(level);
			return;
		}
		if (!reflected) {
			// Only a shard that has not been reflected hits bodies. The swept box is this tick's
			// path grown by 0.6. The first hittable body moves the shard to that body's centre
			// before it shatters.
			class_238 sweep = new class_238(pos, next).method_1014(0.6);
			for (class_1309 hit : level.method_8390(class_1309.class, sweep, this::hittable)) {
				// it struck: shatter on the body
				method_33574(hit.method_5829().method_1005());
				shatter(level);
				return;
			}
		}
		method_33574(next);
	}

	private boolean tryParry(class_3218 level) {
		for (class_3222 player : level.method_8390(class_3222.class,
				method_5829().method_1014(PARRY_RANGE), this::hittable)) {
			// Only the first player in range for whom consume returns true reflects the shard. The
			// range is the shard's box grown by PARRY_RANGE.
			if (NightbladeParry.consume(player, 15)) {
				reflected = true;
				NightbladeParry.playParryEffect(level, method_19538());
				NightbladeImpactMessage.send(player, true);
				return true;
			}
		}
		return false;
	}

	private void hitGolem(class_3218 level) {
		class_243 at = method_19538();
		CrystalGolemFx.shardShatter(level, at);
		// The source carries this shard and a null attacker. The amount goes through halfHearts at
		// twice the launch damage, so the default 14 becomes 28 before conversion.
		class_1282 source = method_48923().method_48811(this, null);
		owner.method_5643(source, CrystalGolemEntity.halfHearts(damage * 2.0f));
		owner.dazeFromReflectedShard();
		method_31472();
	}

	private void shatter(class_3218 level) {
		class_243 at = method_19538();
		CrystalGolemFx.shardShatter(level, at);
		level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_27159.method_9564()),
				at.field_1352, at.field_1351 + 0.2, at.field_1350, 30, 0.5, 0.3, 0.5, 0.2);
		// The box query is a cube of radius SPLASH, and the distance test then trims its corners.
		// A body 0.6 wide is hit out to 2.8. The damage does not fall off with distance, and
		// hittable keeps the owner out.
		for (class_1309 hit : level.method_8390(class_1309.class,
				new class_238(at, at).method_1014(SPLASH), this::hittable)) {
			if (hit.method_5829().method_1005().method_1022(at) <= SPLASH + hit.method_17681() * 0.5) {
				hit.method_5643(method_48923().method_48800(this, owner), damage);
			}
		}
		method_31472();
	}

	// players in creative or spectator mode and hostile mobs are spared
	private boolean hittable(class_1309 entity) {
		return entity.method_5805() && entity != owner && !(entity instanceof CrystalGolemEntity)
				&& (entity instanceof class_1657 player
						? !player.method_7337() && !player.method_7325()
						: !(entity instanceof class_1588));
	}

	// The shard ignores all damage.
	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (method_37908() instanceof class_3218 level) {
			return false;
		}
		return false;
	}

	@Override
	public boolean method_5863() {
		return false;
	}

	public boolean method_31746() {
		return false;
	}

	public void method_5749(class_2487 inputTag) {
		ValueInput.of(inputTag, method_56673());
	}

	public void method_5652(class_2487 outputTag) {
		ValueOutput.of(outputTag, method_56673());
	}

}
