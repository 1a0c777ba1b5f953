/*
 * Builds a melee mob on top of class_1628. The constructor sets field_6194, and method_5959 adds
 * extra goals on top of the parent's. createAttributes supplies the attribute values, and init
 * hooks a spawn rule into RegisterSpawnPlacementsEvent. Damage is filtered in method_5643 before
 * the parent ever sees it, and each call to method_6099 adds one extra dropped stack.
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
import net.minecraft.class_1802;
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

public class InfectedSpiderEntity extends class_1628 {
	public InfectedSpiderEntity(class_1299<InfectedSpiderEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 18;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Goals go to field_6201 at priorities 1, 3 and 4 and to field_6185 at 2 and 5. The
		// parent's goals, added by the super call just above, stay in place beside them. The
		// AbyssMeleeAttackGoal at priority 1 gets speed 1.2, while the class_1379 goal at 3 gets
		// 0.8.
		field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		field_6185.method_6277(2, new class_1399(this));
		field_6201.method_6277(3, new class_1379(this, 0.8));
		field_6201.method_6277(4, new class_1376(this));
		// The class_1657 goal is built with two false flags and sits at the lowest priority number
		// in field_6185 after the class_1399 goal at 2.
		field_6185.method_6277(5, new class_1400(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Runs after super.method_6099, so the class_1802.field_8276 stack comes in addition to
		// whatever the parent drops, one stack per call.
		this.method_5775(new class_1799(class_1802.field_8276));
	}

	@Override
	public class_3414 method_5994() {
		// The sound is looked up by id string in class_7923.field_41172 on every call rather than
		// kept in a field. The cast assumes that registry entry is a class_3414.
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
		// Only a class_3218 world reaches the filter. In any other world the method answers false
		// and the parent handler is never called.
		if (method_37908() instanceof class_3218 level) {
            // The && chain short-circuits. super.method_5643 runs only when the source matches
            // none of the four class_8111 keys and its method_5526 is neither a class_1686 nor a
            // class_1295. An excluded hit therefore returns false with no side effects from the
            // parent.
            return (!damagesource.method_49708(class_8111.field_42335))
					&& (!damagesource.method_49708(class_8111.field_51566))
					&& (!(damagesource.method_5526() instanceof class_1686))
					&& (!(damagesource.method_5526() instanceof class_1295))
					&& (!damagesource.method_49708(class_8111.field_42345))
					&& (!damagesource.method_49708(class_8111.field_42344))
					&& super.method_5643(damagesource, amount);
		}
		return false;
	}

	public static class_5132.class_5133 createAttributes() {
		// Starts from class_1308.method_26828() and overrides six values, for example field_23716
		// at 30, field_23721 at 8 and field_23719 at 0.3.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.3);
		builder = builder.method_26868(class_5134.field_23716, 30);
		builder = builder.method_26868(class_5134.field_23724, 0.1);
		builder = builder.method_26868(class_5134.field_23721, 8);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 0.2);
		return builder;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// The placement predicate needs all three checks: a method_8407 value other than
		// class_1267.field_5801, class_1588.method_20679, and class_1308.method_20636. The first
		// two are grouped, and && stops at the first failure.
		event.register(TheabyssModEntities.INFECTED_SPIDER.get(), class_9169.field_48745,
                class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) ->
						(world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random))
								&& class_1308.method_20636(entityType,world, reason, pos, random), RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

}
