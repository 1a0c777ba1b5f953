/*
 * A hostile mob with its own goals, sounds, extra drop, spawn rule and base attributes. Its goals
 * are added after the inherited ones, and its damage handler rejects several damage kinds as well
 * as every hit taken off a class_3218 level. On death it always adds one ROTTEN_FLESH item after
 * the inherited drops. The static init and createAttributes supply the spawn rule and the
 * attribute values.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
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

public class ShatteredZombieEntity extends class_1588 {
	public ShatteredZombieEntity(class_1299<ShatteredZombieEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 17;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Goals on field_6201 take priorities 1, 3 and 4, and those on field_6185 take 2 and 5, so
		// the two selectors share one numbering.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.125, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Runs after the inherited drops and ignores recentlyHitIn, so the extra item drops on
		// every death.
		this.method_5775(new class_1799(TheabyssModItems.ROTTEN_FLESH.get()));
	}

	@Override
	public class_3414 method_5994() {
		// Each sound is looked up in the registry by its id on every call rather than kept in a
		// field.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_idle"));
	}

	@Override
	public class_3414 method_6011(class_1282 damagesource) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_death"));
	}

	/** Immune to a fixed set of damage kinds; takes no damage at all off the server. */
	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// On any level that is not a class_3218 this returns false without reaching super; on one
		// that is, it returns false for four tagged source kinds and for direct sources that are
		// class_1686 or class_1295 instances.
		if (this.method_37908() instanceof class_3218) {
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566)
					|| damagesource.method_5526() instanceof class_1686
					|| damagesource.method_5526() instanceof class_1295
					|| damagesource.method_49708(class_8111.field_42345) || damagesource.method_49708(class_8111.field_42344))
				return false;
			return super.method_5643(damagesource, amount);
		}
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// The check short-circuits, so when the difficulty equals class_1267.field_5801 neither
		// helper check runs and spawning is refused.
		event.register(TheabyssModEntities.SHATTERED_ZOMBIE.get(), class_9169.field_48745,
				class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801
						&& class_1588.method_20679(world, pos, random)
						&& class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Starts from the class_1308 defaults and sets seven attribute values on the returned
		// builder.
		return
				class_1308.method_26828().method_26868(class_5134.field_23719, 0.2).method_26868(class_5134.field_23716, 40)
						.method_26868(class_5134.field_23724, 2).method_26868(class_5134.field_23721, 12).method_26868(class_5134.field_23717, 16)
						.method_26868(class_5134.field_23718, 2).method_26868(class_5134.field_23722, 2);
	}
}
