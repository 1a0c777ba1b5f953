/*
 * Defines a class_1588 mob that is handed a BONE_SWORD_ITEM stack when built and drops one
 * BROKEN_BONE stack on death. It defines no method_5994, so it keeps whatever the base class
 * returns there, while hurt and death use the generic sound ids. method_5959 adds a fifth goal
 * that targets class_1657. method_5643 ignores four class_8111 damage keys. The static init and
 * createAttributes follow the same spawn-rule and attribute-builder pattern as the other mobs
 * here.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class IceSkeletonEntity extends class_1588 {
	public IceSkeletonEntity(class_1299<IceSkeletonEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
		// Runs on every construction, so each new instance starts with a fresh BONE_SWORD_ITEM
		// stack in the class_1304.field_6173 slot.
		method_5673(class_1304.field_6173, new class_1799(TheabyssModItems.BONE_SWORD_ITEM.get()));
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this, new Class[0]));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		// Only this goal names a type to look for: class_1657, with both boolean flags false.
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Runs after super, so BROKEN_BONE comes on top of the normal drops; recentlyHitIn is
		// never checked, so it drops on every death.
		this.method_5775(new class_1799(TheabyssModItems.BROKEN_BONE.get()));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	// Takes damage only on the server and ignores the listed damage types
	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// When the world is not a class_3218, control skips to the final return false and super is
		// never called.
		if (this.method_37908() instanceof class_3218 level) {
			// Four keys are checked here, so any of them cancels the hit before super applies it.
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566) || damagesource.method_49708(class_8111.field_42345) || damagesource.method_49708(class_8111.field_42344))
				return false;
			return super.method_5643(damagesource, amount);
		}
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// The method_8407 comparison with class_1267.field_5801 runs first, and the two static
		// checks run only if every check before them passed.
		event.register(TheabyssModEntities.ICE_SKELETON.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) ->
				(world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Two entries are set to 0.2, not whole numbers; every method_26868 result is reassigned
		// to builder so that none of the values is lost.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.25);
		builder = builder.method_26868(class_5134.field_23716, 40);
		builder = builder.method_26868(class_5134.field_23724, 0.2);
		builder = builder.method_26868(class_5134.field_23721, 8);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 0.2);
		return builder;
	}
}
