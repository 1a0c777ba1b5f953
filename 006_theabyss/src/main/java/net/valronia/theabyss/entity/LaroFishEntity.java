/*
 * Makes a class_1477 mob that swims by its own controller. The constructor replaces field_6207
 * with an anonymous class_1335, and method_5965 supplies a class_1412 navigator whose method_6357
 * state decides whether that controller steers. One class_1378 goal is added, each method_6099
 * call adds a TheabyssModItems.FISH stack, method_5931 always answers false, and spawning requires
 * two stacked field_10382 blocks.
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

public class LaroFishEntity extends class_1477 {
	public LaroFishEntity(class_1299<LaroFishEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
		// method_5941 sets the class_7.field_18 weight to 0.0.
		method_5941(class_7.field_18, 0.0F);
		field_6207 = new class_1335(this) {
			@Override
			public void method_6240() {
				LaroFishEntity entity = LaroFishEntity.this;
				// Each call while method_5799 holds adds 0.005 to the velocity's y part, whether
				// or not the mob is steering.
				if (entity.method_5799())
					entity.method_18799(entity.method_18798().method_1031(0, 0.005, 0));
				// When the operation is not field_6378 or the navigator reports method_6357, the
				// else branch clears forward, vertical and method_6125 input.
				if (field_6374 == class_1335.class_1336.field_6378 && !entity.method_5942().method_6357()) {
					double dx = field_6370 - entity.method_23317();
					double dy = field_6369 - entity.method_23318();
					double dz = field_6367 - entity.method_23321();
					// method_15349(dz, dx) is scaled by 180/π and shifted by -90. method_6238 then
					// moves the yaw with a step argument of 10, and field_6283 and field_6241
					// follow the new yaw.
					float yaw = (float) (class_3532.method_15349(dz, dx) * (180 / Math.PI)) - 90;
					// speed is field_6372 times field_23719. For example, 1.0 × 0.3 = 0.3, and off
					// method_5799 the mob gets 0.3 × 0.05 = 0.015.
					float speed = (float) (field_6372 * entity.method_45325(class_5134.field_23719));
					entity.method_36456(this.method_6238(entity.method_36454(), yaw, 10));
					entity.field_6283 = entity.method_36454();
					entity.field_6241 = entity.method_36454();
					if (entity.method_5799()) {
						entity.method_6125((float) entity.method_45325(class_5134.field_23719));
						// Pitch comes from dy against the horizontal distance sqrt(dx² + dz²), in
						// degrees and negated. After method_15393 it is bounded to -85..85, and
						// the mob turns toward it with a step of 5.
						float pitch = (float) -(class_3532.method_15349(dy, (float) Math.sqrt(dx * dx + dz * dz))
								* (180 / Math.PI));
						pitch = class_3532.method_15363(class_3532.method_15393(pitch), -85, 85);
						entity.method_36457(this.method_6238(entity.method_36455(), pitch, 5));
						float cosPitch = class_3532.method_15362(entity.method_36455() * ((float) Math.PI / 180F));
						// Forward input shrinks with pitch through method_15362, while vertical
						// input is speed × dy unbounded. At speed 0.3 and dy 3, the vertical input
						// is 0.9.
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
	 * A class_1412 navigator replaces the parent's; the controller above reads its method_6357.
	 */
	protected class_1408 method_5965(class_1937 world) {
		return new class_1412(this, world);
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// The one goal added is class_1378 with arguments 1 and 40, at priority 1.
		field_6201.method_6277(1, new class_1378(this, 1, 40));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Called after the parent's drops, so exactly one extra FISH stack is added per call.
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

	/**
	 * Defers entirely to the world's method_8606.
	 */
	public boolean method_5957(class_4538 world) {
		return world.method_8606(this);
	}

	/**
	 * Answers false regardless of state.
	 */
	public boolean method_5931() {
		return false;
	}

	public static class_5132.class_5133 createAttributes() {
		// Sets field_23716 to 4 and both field_23724 and field_23721 to 0, with
		// NeoForgeMod.SWIM_SPEED matching field_23719 at 0.3.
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
		// The predicate only checks that pos and the block above are both field_10382. It has no
		// method_8407 condition, so it ignores the world's difficulty setting.
		event.register(TheabyssModEntities.LARO_FISH.get(), class_9169.field_48743,
				class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) ->
						(world.method_8320(pos).method_27852(class_2246.field_10382)
						&& world.method_8320(pos.method_10084()).method_27852(class_2246.field_10382)), RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}
}
