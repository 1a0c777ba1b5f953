/*
 * Defines a class_1477 mob steered by an anonymous class_1335 stored in field_6207, with a
 * class_1412 navigator from method_5965. The controller acts only while the navigator's
 * method_6357 is false. A single class_1378 goal drives it, method_6099 adds a
 * TheabyssModItems.FISH stack per call, method_5931 is fixed at false, and spawns need field_10382
 * at a position and the block above.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_1378;
import net.minecraft.class_1408;
import net.minecraft.class_1412;
import net.minecraft.class_1477;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;
import net.minecraft.class_7923;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.common.NeoForgeMod;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class LuroFishEntity extends class_1477 {
	public LuroFishEntity(class_1299<LuroFishEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
		// method_5941 gives class_7.field_18 a weight of 0.0 before the controller is installed.
		method_5941(class_7.field_18, 0.0F);
		field_6207 = new class_1335(this) {
			@Override
			public void method_6240() {
				LuroFishEntity entity = LuroFishEntity.this;
				// Adds 0.005 upward to the current velocity on every call under method_5799,
				// before the branch below, so an idle mob still drifts up.
				if (entity.method_5799())
					entity.method_18799(entity.method_18798().method_1031(0, 0.005, 0));
				// Steering runs only for operation field_6378 with the navigator not reporting
				// method_6357. Every other case zeroes method_6125, method_5976 and method_5930.
				if (field_6374 == class_1335.class_1336.field_6378 && !entity.method_5942().method_6357()) {
					double dx = field_6370 - entity.method_23317();
					double dy = field_6369 - entity.method_23318();
					double dz = field_6367 - entity.method_23321();
					// Yaw is the method_15349(dz, dx) result in degrees minus 90. method_6238
					// approaches it with step 10, and field_6283 and field_6241 copy the result.
					float yaw = (float) (class_3532.method_15349(dz, dx) * (180 / Math.PI)) - 90;
					// With field_6372 1.0 and field_23719 0.3, speed is 0.3. Off method_5799, only
					// 0.3 × 0.05 = 0.015 is applied.
					float speed = (float) (field_6372 * entity.method_45325(class_5134.field_23719));
					entity.method_36456(this.method_6238(entity.method_36454(), yaw, 10));
					entity.field_6283 = entity.method_36454();
					entity.field_6241 = entity.method_36454();
					if (entity.method_5799()) {
						entity.method_6125((float) entity.method_45325(class_5134.field_23719));
						// Pitch is the negated degree value from dy and sqrt(dx² + dz²). It is
						// passed through method_15393, bounded to -85..85, and approached with
						// step 5.
						float pitch = (float) -(class_3532.method_15349(dy, (float) Math.sqrt(dx * dx + dz * dz))
								* (180 / Math.PI));
						pitch = class_3532.method_15363(class_3532.method_15393(pitch), -85, 85);
						entity.method_36457(this.method_6238(entity.method_36455(), pitch, 5));
						float cosPitch = class_3532.method_15362(entity.method_36455() * ((float) Math.PI / 180F));
						// Forward push is speed times method_15362 of the pitch in radians.
						// Vertical push is speed × dy with no limit, so dy -4 at speed 0.3 gives
						// -1.2.
						entity.method_5930(speed * cosPitch);
						entity.method_5976((float) (speed * dy));
					} else {
						entity.method_6125(speed * 0.05f);
					}
				} else {
					entity.method_6125(0);
					entity.method_5976(0);
					entity.method_5930(0);
				}
			}
		};
	}

	
	/**
	 * Supplies a class_1412 navigator in place of the parent's. Its method_6357 gates the steering
	 * above.
	 */
	protected class_1408 method_5965(class_1937 world) {
		return new class_1412(this, world);
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Adds class_1378 with arguments 1 and 40 as the only extra goal, at priority 1.
		field_6201.method_6277(1, new class_1378(this, 1, 40));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Runs after the parent's drops and adds one FISH stack on each call.
		this.method_5775(new class_1799(TheabyssModItems.FISH.get()));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	public boolean method_5957(class_4538 world) {
		// The whole check is the world's method_8606 for this mob.
		return world.method_8606(this);
	}

	public boolean method_5931() {
		// Always false.
		return false;
	}

	public static class_5132.class_5133 createAttributes() {
		// field_23716 is 4, field_23724 and field_23721 are 0, and NeoForgeMod.SWIM_SPEED equals
		// field_23719 at 0.3.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.3);
		builder = builder.method_26868(class_5134.field_23716, 4);
		builder = builder.method_26868(class_5134.field_23724, 0);
		builder = builder.method_26868(class_5134.field_23721, 0);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(NeoForgeMod.SWIM_SPEED, 0.3);
		return builder;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// Placement requires field_10382 at pos and at pos.method_10084(), and nothing else, with
		// no method_8407 check.
		event.register(TheabyssModEntities.LURO_FISH.get(), class_9169.field_48743,
				class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8320(pos).method_27852(class_2246.field_10382)
						&& world.method_8320(pos.method_10084()).method_27852(class_2246.field_10382)), RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}
}
