/*
 * Defines a spider-based melee mob that adds attack, retaliation, wandering, looking and
 * player-targeting goals on top of the inherited ones. It refuses two damage types, damage from
 * thrown-potion or effect-cloud source entities, and two more types, and it accepts damage only on
 * the server. Each death drops one scorpion eye, and it spawns under the same ground, darkness and
 * difficulty rule as the raptor.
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
import net.minecraft.class_1628;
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

public class ScorpionEntity extends class_1628 {
	public ScorpionEntity(class_1299<ScorpionEntity> type, class_1937 world) {
		super(type, world);
		// A kill gives 20 experience.
		field_6194 = 20;
	}

	@Override
	protected void method_5959() {
		// The inherited goals are registered first, so the goals below share both selectors with
		// them.
		super.method_5959();
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 damagesource, boolean flag) {
		super.method_6099(level, damagesource, flag);
		this.method_5775(new class_1799(TheabyssModItems.SCORPION_EYE.get()));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.spider.ambient"));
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
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (this.method_37908() instanceof class_3218 level) {
			// Each listed case returns false before the base damage handling, so these sources
			// never reduce health.
			if (damagesource.method_49708(class_8111.field_42335))
				return false;
			if (damagesource.method_49708(class_8111.field_51566))
				return false;
			// Here the source entity's class is checked, not the damage type, so any damage coming
			// from these entity kinds is ignored.
			if (damagesource.method_5526() instanceof class_1686)
				return false;
			if (damagesource.method_5526() instanceof class_1295)
				return false;
			if (damagesource.method_49708(class_8111.field_42345))
				return false;
			if (damagesource.method_49708(class_8111.field_42344))
				return false;
			return super.method_5643(damagesource, amount);
		} else {
			return false;
		}
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// The spawn rule requires a difficulty above peaceful, a dark enough spot and the generic
		// mob spawn check.
		event.register(TheabyssModEntities.SCORPION.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// The knockback resistance of 2 means the ring projectile computes max(0, 1 - 2) = 0 and
		// applies no push. Attack damage is 8, health 25, armor 2 and attack knockback 1.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.25)
				.method_26868(class_5134.field_23716, 25).method_26868(class_5134.field_23724, 2).method_26868(class_5134.field_23721, 8)
				.method_26868(class_5134.field_23717, 16).method_26868(class_5134.field_23718, 2).method_26868(class_5134.field_23722, 1);
	}
}
