/*
 * Defines a class_1588 mob whose three sound overrides return wolf sound ids looked up in the
 * class_7923.field_41172 registry. method_5959 registers its goals, and method_5643 filters
 * incoming damage before the base class sees it. The static init and createAttributes hold no
 * per-instance state: init hands a spawn predicate to the event, and createAttributes returns a
 * builder filled with fixed values.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1588;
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
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class HyliaFoxEntity extends class_1588 {
	public HyliaFoxEntity(class_1299<HyliaFoxEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 15;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// field_6201 gets goals at priorities 1, 3 and 4, and field_6185 gets one at priority 2;
		// the class_1399 is given an empty Class array.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this, new Class[0]));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.wolf.ambient"));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.wolf.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.wolf.death"));
	}

	// Takes damage only on the server and ignores the listed damage types
	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (this.method_37908() instanceof class_3218 level) {
			// A match on either class_8111 key returns false before super runs, so the amount is
			// dropped whatever its size.
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566))
				return false;
			return super.method_5643(damagesource, amount);
		}
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// The predicate short-circuits left to right: method_20679 and method_20636 run only when
		// the method_8407 result differs from class_1267.field_5801, and all three checks must
		// pass.
		event.register(TheabyssModEntities.HYLIA_FOX.get(), class_9169.field_48745,
				class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Each method_26868 result is reassigned to builder, so the returned builder carries all
		// six values set below.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.28);
		builder = builder.method_26868(class_5134.field_23716, 25);
		builder = builder.method_26868(class_5134.field_23724, 2);
		builder = builder.method_26868(class_5134.field_23721, 10);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 2);
		return builder;
	}
}
