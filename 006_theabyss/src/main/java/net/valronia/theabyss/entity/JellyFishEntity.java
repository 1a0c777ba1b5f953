/*
 * Gives a class_1588 mob a custom steering controller. The constructor swaps field_6207 for an
 * anonymous class_1335 whose method_6240 turns and pushes the mob toward
 * field_6370/field_6369/field_6367 while the navigator from method_5965, a class_1412, is still
 * busy. The single class_1378 goal is the only behaviour added. Damage is filtered before the
 * parent sees it, interaction in method_5694 hands off to JellyFishHandlerEvents, and spawning
 * needs two stacked field_10382 blocks.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_1378;
import net.minecraft.class_1408;
import net.minecraft.class_1412;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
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
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.events.JellyFishHandlerEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.common.NeoForgeMod;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class JellyFishEntity extends class_1588 {
	public JellyFishEntity(class_1299<JellyFishEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
		// Gives class_7.field_18 a weight of 0.0 through method_5941, before the controller is
		// installed.
		method_5941(class_7.field_18, 0.0F);
		field_6207 = new class_1335(this) {
			@Override
			public void method_6240() {
				JellyFishEntity entity = JellyFishEntity.this;
				// While method_5799 holds, 0.005 is added to the y part of the current velocity on
				// every call, before any steering. The mob therefore rises slowly even when idle.
				if (entity.method_5799())
					entity.method_18799(entity.method_18798().method_1031(0, 0.005, 0));
				// Steering runs only when field_6374 equals class_1336.field_6378 and the
				// navigator's method_6357 is false. Otherwise the else branch zeroes all three
				// movement inputs so nothing stale keeps pushing.
				if (field_6374 == class_1335.class_1336.field_6378 && !entity.method_5942().method_6357()) {
					double dx = field_6370 - entity.method_23317();
					double dy = field_6369 - entity.method_23318();
					double dz = field_6367 - entity.method_23321();
					// The method_15349 result for (dz, dx) is multiplied by 180/π to get degrees,
					// then 90 is subtracted. method_6238 moves the current yaw toward that value
					// with a step argument of 10, and field_6283 and field_6241 both copy the new
					// yaw.
					float yaw = (float) (class_3532.method_15349(dz, dx) * (180 / Math.PI)) - 90;
					// With field_6372 at 1.0 and the field_23719 value of 0.3 from
					// createAttributes, speed is 0.3. Outside method_5799 the only push is 0.3 ×
					// 0.05 = 0.015.
					float speed = (float) (field_6372 * entity.method_45325(class_5134.field_23719));
					entity.method_36456(this.method_6238(entity.method_36454(), yaw, 10));
					entity.field_6283 = entity.method_36454();
					entity.field_6241 = entity.method_36454();
					if (entity.method_5799()) {
						entity.method_6125((float) entity.method_45325(class_5134.field_23719));
						// Pitch compares dy against the horizontal distance sqrt(dx² + dz²),
						// converts to degrees and negates. It is then passed through method_15393
						// and bounded to -85..85, so a target straight above can never yield ±90.
						float pitch = (float) -(class_3532.method_15349(dy, (float) Math.sqrt(dx * dx + dz * dz))
								* (180 / Math.PI));
						pitch = class_3532.method_15363(class_3532.method_15393(pitch), -85, 85);
						// The pitch turns toward its goal with a step argument of 5, half the yaw
						// step.
						entity.method_36457(this.method_6238(entity.method_36455(), pitch, 5));
						float cosPitch = class_3532.method_15362(entity.method_36455() * ((float) Math.PI / 180F));
						// Forward input is speed times method_15362 of the pitch in radians, so it
						// shrinks as the mob tilts further from level.
						entity.method_5930(speed * cosPitch);
						// Vertical input is speed × dy with no bound. At speed 0.3, a target 2
						// units above gives 0.6 and one 2 below gives -0.6.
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
	 * Replaces the parent's navigator with a class_1412 for this mob. The controller's method_6357
	 * check reads this navigator.
	 */
	protected class_1408 method_5965(class_1937 world) {
		return new class_1412(this, world);
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// The only goal added is class_1378 with arguments 1 and 40, at priority 1 in field_6201.
		field_6201.method_6277(1, new class_1378(this, 1, 40));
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
		if (method_37908() instanceof class_3218 level) {
            // The chain short-circuits, so super.method_5643 runs only when the source matches
            // none of the three class_8111 keys and its method_5526 is neither class_1686 nor
            // class_1295. Outside a class_3218 world the answer is always false.
            return (!damagesource.method_49708(class_8111.field_42335))
					&& (!damagesource.method_49708(class_8111.field_51566))
					&& (!(damagesource.method_5526() instanceof class_1686))
					&& (!(damagesource.method_5526() instanceof class_1295))
					&& (!damagesource.method_49708(class_8111.field_42344))
					&& super.method_5643(damagesource, amount);
		}
		return false;
	}

	@Override
	public void method_5694(class_1657 sourceentity) {
		// The super call comes first, then JellyFishHandlerEvents.execute gets this mob's world
		// and the touching player, whom it stings.
		super.method_5694(sourceentity);
		JellyFishHandlerEvents.execute(method_37908(), sourceentity);
	}

	public boolean method_5957(class_4538 world) {
		// Delegates the whole check to method_8606 on the given world.
		return world.method_8606(this);
	}

	public static class_5132.class_5133 createAttributes() {
		// field_23721 and field_23724 are 0 and field_23716 is 4. NeoForgeMod.SWIM_SPEED is set to
		// 0.3, the same value as field_23719.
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
		// A spawn needs a method_8407 value other than class_1267.field_5801, plus field_10382
		// both at pos and at pos.method_10084(). A single such block is not enough.
		event.register(TheabyssModEntities.JELLY_FISH.get(), class_9169.field_48743,
				class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801
						&& world.method_8320(pos).method_27852(class_2246.field_10382)
						&& world.method_8320(pos.method_10084()).method_27852(class_2246.field_10382)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}
}
