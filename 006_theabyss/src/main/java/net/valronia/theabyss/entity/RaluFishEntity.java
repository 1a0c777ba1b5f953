/*
 * Defines a small water mob that steers itself with a custom movement controller, paths with a
 * swimming navigator and has one wandering goal. The controller set up in the constructor reads
 * the target position that navigation writes each tick. It turns that position into yaw, pitch,
 * forward speed and upward speed. A kill drops one fish item on top of the normal loot, and the
 * spawn rule needs water in both the spawn block and the block above it.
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

public class RaluFishEntity extends class_1477 {
	public RaluFishEntity(class_1299<RaluFishEntity> type, class_1937 world) {
		super(type, world);
		// The mob gives no experience, and the water path penalty is set to 0 so the pathfinder
		// treats water nodes as free.
		field_6194 = 0;
		method_5941(class_7.field_18, 0);
		// Swims toward the wanted position, turning and pitching as it goes
		this.field_6207 = new class_1335(this) {
			@Override
			public void method_6240() {
				// This runs on every tick the fish is in water, even when it is idle, so it always
				// has a slight upward drift.
				if (RaluFishEntity.this.method_5799()) {
					RaluFishEntity.this.method_18799(RaluFishEntity.this.method_18798().method_1031(0, 0.005, 0));
				}
				// Steering runs only while the controller is in its move-to state and navigation
				// still has a path. Otherwise all three speeds are set to zero, so the fish does
				// not keep moving on the previous tick's values.
				if (this.field_6374 == class_1335.class_1336.field_6378 && !RaluFishEntity.this.method_5942().method_6357()) {
					double dx = this.field_6370 - RaluFishEntity.this.method_23317();
					double dy = this.field_6369 - RaluFishEntity.this.method_23318();
					double dz = this.field_6367 - RaluFishEntity.this.method_23321();
					// atan2 measures from the x axis, and subtracting 90 turns that into the
					// game's yaw. The yaw then moves at most 10 degrees per tick toward it, and
					// body and head yaw are snapped to the result.
					float yaw = (float) (class_3532.method_15349(dz, dx) * (180 / Math.PI)) - 90;
					// With a movement-speed attribute of 0.3 and a speed multiplier of 1, speed is
					// 0.3.
					float speed = (float) (this.field_6372 * RaluFishEntity.this.method_45325(class_5134.field_23719));
					RaluFishEntity.this.method_36456(this.method_6238(RaluFishEntity.this.method_36454(), yaw, 10));
					RaluFishEntity.this.field_6283 = RaluFishEntity.this.method_36454();
					RaluFishEntity.this.field_6241 = RaluFishEntity.this.method_36454();
					if (RaluFishEntity.this.method_5799()) {
						RaluFishEntity.this.method_6125((float) RaluFishEntity.this.method_45325(class_5134.field_23719));
						// The sign is flipped because a negative pitch looks up. For a target 1
						// block up and 1 block away horizontally, atan2 gives 45, so pitch is -45,
						// clamped to ±85 and approached by at most 5 degrees per tick.
						float pitch = -(float) (class_3532.method_15349(dy, (float) Math.sqrt(dx * dx + dz * dz)) * (180 / Math.PI));
						pitch = class_3532.method_15363(class_3532.method_15393(pitch), -85, 85);
						RaluFishEntity.this.method_36457(this.method_6238(RaluFishEntity.this.method_36455(), pitch, 5));
						float cosPitch = class_3532.method_15362(RaluFishEntity.this.method_36455() * (float) (Math.PI / 180.0));
						// The forward speed shrinks as the pitch steepens. At a pitch of -45 it is
						// cos(45°) × 0.3 ≈ 0.21.
						RaluFishEntity.this.method_5930(cosPitch * speed);
						// The upward speed scales with the raw height difference, so dy = 2 with
						// speed = 0.3 gives 0.6.
						RaluFishEntity.this.method_5976((float) (speed * dy));
					} else {
						// On land it only crawls, at 0.3 × 0.05 = 0.015 with the default
						// attribute.
						RaluFishEntity.this.method_6125(speed * 0.05F);
					}
				} else {
					RaluFishEntity.this.method_6125(0);
					RaluFishEntity.this.method_5976(0);
					RaluFishEntity.this.method_5930(0);
				}
			}
		};
	}

	@Override
	protected class_1408 method_5965(class_1937 world) {
		return new class_1412(this, world);
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// This is the only goal the class adds, and it runs at speed 1.
		this.field_6201.method_6277(1, new class_1378(this, 1, 40));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 damagesource, boolean flag) {
		super.method_6099(level, damagesource, flag);
		// The fish item is dropped after the base loot, on every death, whatever the damage
		// source.
		this.method_5775(new class_1799(TheabyssModItems.FISH.get()));
	}

	@Override
	public class_3414 method_6011(class_1282 damageSource) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	@Override
	public boolean method_5957(class_4538 world) {
		// The spawn check passes only when the mob's box does not overlap other entities.
		return world.method_8606(this);
	}

	@Override
	public boolean method_5931() {
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// The placement is checked in water against the motion-blocking-no-leaves heightmap. It
		// needs water at the position and directly above it, and REPLACE overrides any earlier
		// placement for this type.
		event.register(TheabyssModEntities.RALU_FISH.get(), class_9169.field_48743, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8320(pos).method_27852(class_2246.field_10382) && world.method_8320(pos.method_10084()).method_27852(class_2246.field_10382)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Swim speed matches movement speed at 0.3. Max health is 4, and armor and attack damage
		// are 0.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.3)
				.method_26868(class_5134.field_23716, 4).method_26868(class_5134.field_23724, 0).method_26868(class_5134.field_23721, 0)
				.method_26868(class_5134.field_23717, 16).method_26868(NeoForgeMod.SWIM_SPEED, 0.3);
	}
}
