/*
 * Runs a slash that flies straight and widens each tick into a horizontal band across its path,
 * passing through mobs and stopping at the first wall. Only the server deals damage. Each tick it
 * gathers eligible living entities in a box around the band and cuts each one once through the hit
 * set. It then ray-casts blocks and writes the age into the synced STOP on a wall. Clients scatter
 * particles along the band and predict the wall stop into stoppedAt, which stopTick merges with
 * STOP by taking the earlier value.
 */
package net.valronia.theabyss.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.util.RingMode;

/**
 * 飛ぶにつれて横幅が広がっていく結晶の斬撃。
 * <p>
 * 見た目は各自のクライアントでも伸ばして描くけど、当たり判定はサーバーだけが持つ。
 */
public class CrystalSlashEntity extends class_1297 {

	public static final double SPEED = 1.0;

	public static final int MAX_AGE = 24;

	/**
	 * 止まった後に消えるまでの猶予。
	 */
	public static final int FADE = 6;

	private static final class_2940<Integer> STOP = class_2945.method_12791(CrystalSlashEntity.class, class_2943.field_13327);

	/**
	 * 当たり判定を上下に広げる量。
	 */
	private static final double HEIGHT = 0.5;

	private class_1309 owner;

	private float damage = 6.0F;

	/**
	 * Ids of entities already cut by this slash. Entries are only added, never removed.
	 */
	private final Set<Integer> hit = new HashSet<>();

	private int stoppedAt = -1;

	public CrystalSlashEntity(class_1299<? extends CrystalSlashEntity> type, class_1937 level) {
		super(type, level);
		this.field_5960 = true;
		this.method_5875(true);
	}

	public void launch(class_1309 caster, class_243 velocity, float damage) {
		this.owner = caster;
		this.damage = damage;
		this.method_18799(velocity);
	}

	/**
	 * 年を取るほど広がり、3.0で頭打ちになる。当たり判定もこの半幅の帯に広がる。
	 */
	public static double halfWidth(float age) {
		// Grows 0.12 per tick from 0.6: age 0 gives 0.6, age 10 gives 1.8, and age 20 reaches the
		// 3.0 cap. That cap then holds until MAX_AGE 24.
		return Math.min(3.0, 0.6 + 0.12 * age);
	}

	public int stopTick() {
		int synced = this.field_6011.method_12789(STOP);
		if (this.stoppedAt < 0) {
			return synced;
		}
		return synced < 0 ? this.stoppedAt : Math.min(synced, this.stoppedAt);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(STOP, -1);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		class_243 from = this.method_19538();
		class_243 velocity = this.method_18798();
		class_243 to = from.method_1019(velocity);
		// 帯は飛んでいく方向に直角の水平軸を持つ。
		double half = halfWidth(this.field_6012);
		// A quarter turn of velocity in the horizontal plane gives the band axis, so velocity (0,
		// 0, 1) yields side (-1, 0, 0). A vertical or zero velocity has no horizontal part, so the
		// x axis is used instead of normalizing a near-zero vector.
		class_243 side = new class_243(-velocity.field_1350, 0.0, velocity.field_1352);
		side = side.method_1027() < 1.0E-6 ? new class_243(1.0, 0.0, 0.0) : side.method_1029();

		if (this.method_37908().method_8608()) {
			// 止まった後は粉を出さない。
			if (this.stopTick() >= 0) {
				return;
			}
			// 帯に沿って1.25間隔で粉を散らす。
			for (double s = -half + this.field_5974.method_43058() * 1.25; s <= half; s += 1.25) {
				class_243 at = from.method_1019(side.method_1021(s));
				this.method_37908().method_8406(TheabyssModParticleTypes.CRYSTAL_DROP.get(), at.field_1352, at.field_1351, at.field_1350,
						(this.field_5974.method_43058() * 2.0 - 1.0) * 0.1, (this.field_5974.method_43058() * 2.0 - 1.0) * 0.1, (this.field_5974.method_43058() * 2.0 - 1.0) * 0.1);
			}
			// 壁に当たったら止まる(見た目だけ)。
			class_239 block = this.method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
			if (block.method_17783() != class_239.class_240.field_1333) {
				this.method_33574(block.method_17784());
				this.stoppedAt = this.field_6012;
				return;
			}
			this.method_33574(to);
			return;
		}

		class_3218 level = (class_3218) this.method_37908();
		int stop = this.field_6011.method_12789(STOP);
		if (stop >= 0) {
			// 止まった後もすぐには消さない。
			if (this.field_6012 >= stop + FADE) {
				this.method_31472();
			}
			return;
		}
		if (this.owner == null || this.field_6012 > MAX_AGE) {
			this.method_31472();
			return;
		}

		// 帯に重なったモブを刻む。一振りで1度だけ。
		class_238 box = new class_238(from, to).method_1009(Math.abs(side.field_1352) * half + 0.3, HEIGHT, Math.abs(side.field_1350) * half + 0.3);
		for (class_1297 e : level.method_8333(this, box, this::canHit)) {
			class_1309 victim = (class_1309) e;
			// add returns false for an id already present, so a mob the box sees on several ticks
			// is cut only once per slash.
			if (this.hit.add(victim.method_5628())) {
				cut(level, victim);
			}
		}

		// 壁に当たったらそこで止める。モブは貫通する。
		class_239 block = level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
		if (block.method_17783() != class_239.class_240.field_1333) {
			this.method_33574(block.method_17784());
			this.field_6011.method_12778(STOP, this.field_6012);
			return;
		}
		this.method_33574(to);
	}

	/**
	 * Unlike the needle's check, this does not require the target to be pickable.
	 */
	private boolean canHit(class_1297 e) {
		return e instanceof class_1309 living
				&& (living.method_5805() && e != this.owner && !e.method_7325() && !RingMode.spares(this.owner, living));
	}

	private void cut(class_3218 level, class_1309 victim) {
		float before = victim.method_6032();
		class_1282 source = this.method_48923().method_48815(this, this.owner);
		if (victim.method_5643(source, this.damage)) {
			// Heals the owner by 15 percent of the health actually lost, so a full 6.0 cut heals
			// 0.9.
			float dealt = Math.max(0.0F, before - victim.method_6032());
			if (dealt > 0.0F && this.owner.method_5805()) {
				this.owner.method_6025(dealt * 0.15F);
			}
		}
		// The sound and particles play for every victim, even when the hurt call returned false.
		class_243 feet = victim.method_19538();
		level.method_43128(null, feet.field_1352, feet.field_1351, feet.field_1350, class_3417.field_26979, class_3419.field_15248,
				1.2F, 0.9F + this.field_5974.method_43057() * 0.3F);
		level.method_14199(TheabyssModParticleTypes.CRYSTAL_DROP.get(), feet.field_1352, feet.field_1351, feet.field_1350, 10, 0.0, 0.0, 0.0, 0.5);
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (this.method_37908() instanceof class_3218 level) {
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

	@Override
	public void method_5749(class_2487 inputTag) {
		ValueInput.of(inputTag, this.method_56673());
	}

	@Override
	public void method_5652(class_2487 outputTag) {
		ValueOutput.of(outputTag, this.method_56673());
	}

}
