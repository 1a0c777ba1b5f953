/*
 * Runs a needle that flies straight and stops at the first living entity or block it reaches. The
 * server decides the hit: it ray-casts blocks first, then looks for entities only along the
 * shortened segment with firstCrossed, damages the nearest one through strike, and shatter writes
 * the current age into the synced STOP value. Clients move the needle themselves and predict the
 * stop into stoppedAt. stopTick merges the two values so the needle is drawn stopping at whichever
 * stop came first. After a stop, the server keeps the entity for FADE more ticks before it
 * discards it.
 */
package net.valronia.theabyss.entity;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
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
 * 真っすぐ飛ぶ結晶の針。当たったモブだけじゃなく、ブロックに刺さってもその場で止まる。
 * <p/>
 * 刺さったtickを sync して止まることで、描画側も同じtickで止められる。
 */
public class CrystalNeedleEntity extends class_1297 {

	public static final double SPEED = 2.5;

	/**
	 * 発射してから消えるまでのtick数。
	 */
	private static final int MAX_AGE = 40;

	/**
	 * 刺さった後に消えるまでの猶予。
	 */
	public static final int FADE = 5;

	/**
	 * 刺さったtick(負数なら自由飛行中)。
	 */
	private static final class_2940<Integer> STOP = class_2945.method_12791(CrystalNeedleEntity.class, class_2943.field_13327);

	/**
	 * 発射時に固定する向きの角度。
	 */
	private static final class_2940<Float> ROLL = class_2945.method_12791(CrystalNeedleEntity.class, class_2943.field_13320);

	/**
	 * Only launch sets this, and it is never synced. The client path never reads it, and on the
	 * server a null owner discards the needle on its next tick.
	 */
	private class_1309 owner;

	private float damage = 2.0F;

	/**
	 * クライアント側で止まったtick(負数ならまだ飛んでいる)。
	 */
	private int stoppedAt = -1;

	private class_1309 lastCrossed;

	/**
	 * This is static, so every needle shares it. shatter plays its sound only for the first needle
	 * that shatters at a given game time, so five needles breaking on the same tick make one
	 * sound.
	 */
	private static long lastSoundTick = -1L;

	public CrystalNeedleEntity(class_1299<? extends CrystalNeedleEntity> type, class_1937 level) {
		super(type, level);
		this.field_5960 = true;
		this.method_5875(true);
	}

	/**
	 * Call this before the first server tick, or owner is null and the needle is discarded. roll
	 * goes through synced data so every client draws the same angle. velocity is used unchanged as
	 * the step taken each tick.
	 */
	public void launch(class_1309 caster, class_243 velocity, float damage, float roll) {
		this.owner = caster;
		this.damage = damage;
		this.method_18799(velocity);
		this.field_6011.method_12778(ROLL, roll);
	}

	/**
	 * 発射時の向き。クライアントの各自の乱数ではなく、引き金側で決めた1つの値を使う。
	 */
	public float roll() {
		return this.field_6011.method_12789(ROLL);
	}

	/**
	 * Returns the earlier of the server's synced stop tick and the client's own predicted one,
	 * ignoring whichever is still negative. For example, synced -1 with stoppedAt 12 gives 12, and
	 * synced 14 with stoppedAt 12 also gives 12. When both are negative the result is negative,
	 * meaning the needle is still flying.
	 */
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
		builder.method_56912(ROLL, 0.0F);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		class_243 from = this.method_19538();
		class_243 velocity = this.method_18798();
		class_243 to = from.method_1019(velocity);

		if (this.method_37908().method_8608()) {
			if (this.stopTick() >= 0) {
				return;
			}
			// 飛んでいる間だけ、トレイルに粉を残す。止まって以降は描かない。
			if (this.field_5974.method_43048(5) < 2) {
				double dx = (this.field_5974.method_43058() * 2.0 - 1.0) * 0.05;
				double dy = (this.field_5974.method_43058() * 2.0 - 1.0) * 0.05;
				double dz = (this.field_5974.method_43058() * 2.0 - 1.0) * 0.05;
				this.method_37908().method_8406(TheabyssModParticleTypes.CRYSTAL_DROP.get(), from.field_1352 + dx, from.field_1351 + dy, from.field_1350 + dz, dx, dy, dz);
			}
			// Blocks are checked first and entities only up to that hit, so a mob behind a wall is
			// never chosen. Unlike canHit, this filter skips every player and does not know the
			// owner, so the predicted stop can differ from the server's.
			class_239 block = this.method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
			class_243 end = block.method_17783() == class_239.class_240.field_1333 ? to : block.method_17784();
			class_243 at = firstCrossed(from, end, e -> e instanceof class_1309 living
					&& (living.method_5805() && e.method_5863() && !e.method_7325() && !(e instanceof class_1657)));
			if (at == null && block.method_17783() == class_239.class_240.field_1333) {
				this.method_33574(to);
				return;
			}
			this.method_33574(at != null ? at : end);
			// The local stop makes stopTick freeze the needle now, without waiting for the synced
			// STOP to arrive.
			this.stoppedAt = this.field_6012;
			return;
		}

		class_3218 level = (class_3218) this.method_37908();
		int stop = this.field_6011.method_12789(STOP);
		if (stop >= 0) {
			// 刺さった後もすぐには消さない。
			if (this.field_6012 >= stop + FADE) {
				this.method_31472();
			}
			return;
		}

		if (this.owner == null || this.field_6012 > MAX_AGE) {
			this.method_31472();
			return;
		}

		class_239 block = level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
		class_243 end = block.method_17783() == class_239.class_240.field_1333 ? to : block.method_17784();
		class_1309 victim = null;
		class_243 victimAt = firstCrossed(from, end, this::canHit);
		if (victimAt != null) {
			victim = this.lastCrossed;
		}
		if (victim != null) {
			strike(level, victim, victimAt);
			return;
		}
		if (block.method_17783() != class_239.class_240.field_1333) {
			shatter(level, block.method_17784());
			return;
		}
		this.method_33574(to);
	}

	/**
	 * 少し広げた当たり箱と線分の交点のうち、一番手前のものを返す。
	 * 見つけたエンティティは lastCrossed に残す。
	 */
	private class_243 firstCrossed(class_243 from, class_243 end, Predicate<class_1297> filter) {
		class_243 found = null;
		double best = Double.MAX_VALUE;
		this.lastCrossed = null;
		for (class_1297 e : this.method_37908().method_8333(this, new class_238(from, end).method_1014(1.0), filter)) {
			Optional<class_243> crossing = e.method_5829().method_1014(0.3).method_992(from, end);
			if (crossing.isPresent() && from.method_1025(crossing.get()) < best) {
				best = from.method_1025(crossing.get());
				found = crossing.get();
				this.lastCrossed = (class_1309) e;
			}
		}
		return found;
	}

	/**
	 * Requiring pickability also keeps needles from hitting each other, because method_5863
	 * returns false for them.
	 */
	private boolean canHit(class_1297 e) {
		return e instanceof class_1309 living
				&& (living.method_5805() && e != this.owner && e.method_5863() && !e.method_7325() && !RingMode.spares(this.owner, living));
	}

	private void strike(class_3218 level, class_1309 victim, class_243 at) {
		float before = victim.method_6032();
		victim.field_6008 = 0;
		class_1282 source = this.method_48923().method_48815(this, this.owner);
		if (victim.method_5643(source, this.damage)) {
			// The heal comes from health actually lost, not from the damage value. A 2.0 hit on a
			// victim with 1.0 health left gives dealt 1.0 and heals the owner 0.25.
			float dealt = Math.max(0.0F, before - victim.method_6032());
			if (dealt > 0.0F && this.owner.method_5805()) {
				this.owner.method_6025(dealt * 0.25F);
			}
		}
		shatter(level, at);
	}

	private void shatter(class_3218 level, class_243 at) {
		if (lastSoundTick != level.method_8510()) {
			lastSoundTick = level.method_8510();
			level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_26942, class_3419.field_15248,
					1.6F, 1.2F + this.field_5974.method_43057() * 0.3F);
		}
		level.method_14199(TheabyssModParticleTypes.CRYSTAL_DROP.get(), at.field_1352, at.field_1351, at.field_1350, 3, 0.1, 0.1, 0.1, 0.18);
		this.method_33574(at);
		// The stop tick written here drives both the server's fade countdown and stopTick on
		// clients.
		this.field_6011.method_12778(STOP, this.field_6012);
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
