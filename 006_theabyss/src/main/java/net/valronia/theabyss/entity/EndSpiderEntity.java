/*
 * Runs a hostile mob that fights players in melee and blinks to spots behind a target. The server
 * AI tick counts down blinkCooldown while a living target is held. When the target is between
 * BLINK_MIN and BLINK_MAX away, it charges for BLINK_CHARGE ticks and then calls blinkTo. A landed
 * hit can also call blinkTo directly. blinkTo tries points in a half circle behind the target
 * through teleportSpider, which drops to a floor in randomTeleportAvoiding and checks the spot in
 * checkPositionAndTeleport.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1560;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2784;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

public class EndSpiderEntity extends class_1560 {

	/**
	 * Blocks with this tag are refused both as the landing floor and anywhere inside the landing
	 * box.
	 */
	private static final class_6862<class_2248> DOES_NOT_TELEPORT_TO = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("theabyss", "enderman_does_not_teleport_to"));

	private static final class_2960 ENDERMAN_ATTACK_SPEED = class_2960.method_60656("attacking");

	private static final double BLINK_MIN = 6.0;

	private static final double BLINK_MAX = 24.0;

	private static final int BLINK_CHARGE = 10;

	/**
	 * blinkTo resets the cooldown to 100 plus 0 to 59, so blinks come 100 to 159 counted ticks
	 * apart. Ticks are counted only while a live target is held and no charge is running.
	 */
	private static final int BLINK_COOLDOWN = 100;

	private static final int BLINK_COOLDOWN_SPREAD = 60;

	private static final int BLINK_TRIES = 12;

	/**
	 * 殴られたら転移してみる確率。
	 */
	private static final float BLINK_ON_HIT = 0.35F;

	/**
	 * Starts full, so a new spider first counts BLINK_COOLDOWN ticks with a target before either
	 * kind of blink.
	 */
	private int blinkCooldown = BLINK_COOLDOWN;

	private int blinkCharge;

	public EndSpiderEntity(class_1299<EndSpiderEntity> type, class_1937 world) {
		super(type, world);
		this.field_6194 = 6;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	public void method_5980(@Nullable class_1309 target) {
		// Removes any speed modifier with the "attacking" id after the super call, so having a
		// target leaves no such boost on the speed attribute.
		super.method_5980(target);
		class_1324 speed = this.method_5996(class_5134.field_23719);
		if (speed != null) {
			speed.method_6200(ENDERMAN_ATTACK_SPEED);
		}
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.spider.ambient"));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (this.method_37908() instanceof class_3218 level) {
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566) || damagesource.method_49708(class_8111.field_42345) || damagesource.method_49708(class_8111.field_42344))
				return false;
			// 飛び道具は、乗り物に乗っていなければ攻撃者の打撃として受け直す。
			boolean hurt = damagesource.method_48789(class_8103.field_42247) && !this.method_5765()
					? super.method_5643(struck(level, damagesource), amount)
					: super.method_5643(damagesource, amount);
			// 殴られたら一定の確率で攻撃者のそばへ転移する。
			if (hurt && this.method_5805() && this.blinkCooldown <= 0 && this.blinkCharge == 0
					&& damagesource.method_5529() instanceof class_1309 attacker && attacker != this
					&& this.field_5974.method_43057() < BLINK_ON_HIT) {
				blinkTo(attacker);
			}
			return hurt;
		}
		return false;
	}

	public void method_7030() {
	}

	/**
	 * 攻撃者に応じた打撃のダメージ源に置き換える。
	 */
	private static class_1282 struck(class_3218 level, class_1282 source) {
		class_1297 attacker = source.method_5529();
		if (attacker instanceof class_1657 player) {
			return level.method_48963().method_48802(player);
		}
		if (attacker instanceof class_1309 living) {
			return level.method_48963().method_48812(living);
		}
		return level.method_48963().method_48830();
	}

	@Override
	protected void method_5958() {
		class_3218 level = (class_3218) this.method_37908();
		super.method_5958();
		// 狙っている相手が程よく離れていたら、溜めてから転移する。
		class_1309 target = this.method_5968();
		if (target == null || !target.method_5805() || this.method_5765()) {
			this.blinkCharge = 0;
			return;
		}
		if (this.blinkCharge > 0) {
			this.blinkCharge--;
			// The progress passed to the effect runs from 1 to 10. The blink fires on the tick the
			// counter reaches 0.
			EndSpiderFx.charge(level, this, BLINK_CHARGE - this.blinkCharge);
			if (this.blinkCharge == 0) {
				blinkTo(target);
			}
			return;
		}
		if (this.blinkCooldown > 0) {
			this.blinkCooldown--;
			return;
		}
		// Both ends are exclusive: a target exactly 6.0 or 24.0 away never starts a charge.
		double distance = this.method_5739(target);
		if (distance > BLINK_MIN && distance < BLINK_MAX) {
			this.blinkCharge = BLINK_CHARGE;
		}
	}

	/**
	 * 相手の背後側の半円から足場を探し、最初に転移できた場所へ出る。
	 */
	private void blinkTo(class_1309 target) {
		this.blinkCooldown = BLINK_COOLDOWN + this.field_5974.method_43048(BLINK_COOLDOWN_SPREAD);
		class_243 look = target.method_5720();
		double behind = Math.atan2(-look.field_1350, -look.field_1352);
		for (int i = 0; i < BLINK_TRIES; i++) {
			double angle = behind + (this.field_5974.method_43058() - 0.5) * Math.PI;
			double radius = 2.0 + this.field_5974.method_43058() * 1.5;
			double x = target.method_23317() + Math.cos(angle) * radius;
			double y = target.method_23318() + this.field_5974.method_43048(3) - 1;
			double z = target.method_23321() + Math.sin(angle) * radius;
			if (teleportSpider(x, y, z))
				break;
		}
	}

	public boolean teleportSpider(double x, double y, double z) {
		// On success it emits the teleport game event at the old position and plays the effect
		// from the old position to the new one.
		if (this.method_5765() || !(this.method_37908() instanceof class_3218 level))
			return false;
		class_243 from = this.method_19538();
		boolean result = randomTeleportAvoiding(x, y, z);
		if (result) {
			level.method_32888(class_5712.field_39446, from, class_5712.class_7397.method_43285(this));
			EndSpiderFx.teleport(level, this, from, this.method_19538());
		}
		return result;
	}

	/**
	 * 転移先に選ばないブロックか。
	 */
	private static boolean avoided(class_2680 state) {
		return state.method_26164(DOES_NOT_TELEPORT_TO);
	}

	private boolean randomTeleportAvoiding(double targetX, double targetY, double targetZ) {
		double y = targetY;
		class_1937 level = this.method_37908();
		class_2784 border = level.method_8621();
		// Clamps x and z into the world border. Subtracting 1.0E-5 keeps the upper edge itself out
		// of range.
		double cx = class_3532.method_15350(targetX, border.method_11976(), border.method_11963() - 1.0E-5F);
		double cz = class_3532.method_15350(targetZ, border.method_11958(), border.method_11977() - 1.0E-5F);
		class_2338.class_2339 pos = class_2338.method_49637(cx, y, cz).method_25503();
		if (!level.method_22340(pos))
			return false;
		// Each pass moves pos one block down and tests it, and y is lowered only after the test,
		// so y stays one block above pos. The spider lands on the first motion-blocking block and
		// keeps the fractional part. For example, targetY 64.3 with air at 63 and a solid block at
		// 62 lands at y 63.3. The starting block is never tested, and reaching the minimum height
		// returns false.
		while (pos.method_10264() > level.method_31607()) {
			pos.method_10098(class_2350.field_11033);
			class_2680 state = level.method_8320(pos);
			if (state.method_51366()) {
				return checkPositionAndTeleport(cx, y, cz, state, level);
			}
			y--;
		}
		return false;
	}

	/**
	 * Rejects an avoided floor, any collision or fluid in the spider's box, any avoided block the
	 * box overlaps, and water under the feet. Only after all of these does it move the spider and
	 * clear its path.
	 */
	private boolean checkPositionAndTeleport(double x, double y, double z, class_2680 state, class_1937 level) {
		if (avoided(state))
			return false;
		class_238 aabb = this.method_18377(this.method_18376()).method_30757(new class_243(x, y, z));
		if (!level.method_18026(aabb) || level.method_22345(aabb))
			return false;
		class_2338 min = class_2338.method_49637(aabb.field_1323, aabb.field_1322, aabb.field_1321);
		class_2338 max = class_2338.method_49637(aabb.field_1320, aabb.field_1325, aabb.field_1324);
		for (class_2338 p : class_2338.method_10097(min, max)) {
			if (avoided(level.method_8320(p)))
				return false;
		}
		class_2680 below = level.method_8320(class_2338.method_49637(x, y, z).method_10074());
		if (below.method_26227().method_15767(class_3486.field_15517))
			return false;
		this.method_5859(x, y, z);
		this.method_5942().method_6340();
		return true;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// Replaces any existing rule. A spawn needs a difficulty other than the one named here and
		// must pass both parent spawn checks.
		event.register(TheabyssModEntities.END_SPIDER.get(), class_9169.field_48745,
				class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) ->
						(world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1308.method_26828()
				.method_26868(class_5134.field_23719, 0.25)
				.method_26868(class_5134.field_23716, 25.0)
				.method_26868(class_5134.field_23724, 0.1)
				.method_26868(class_5134.field_23721, 6.0)
				.method_26868(class_5134.field_23717, 16.0)
				.method_26868(class_5134.field_23718, 0.1);
	}

}
