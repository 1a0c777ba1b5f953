/*
 * Defines a hostile mob on class_1628 that attacks players in melee, drops infected slime on death
 * and refuses four kinds of damage. Its goals are added in method_5959 on top of the base goals.
 * Its spawn rule is registered through init with REPLACE, and createAttributes supplies its
 * attribute values. Both of those static methods take no instance state.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1628;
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

public class SlimeSpiderEntity extends class_1628 {
	public SlimeSpiderEntity(class_1299<SlimeSpiderEntity> type, class_1937 world) {
		super(type, world);
		// Every instance starts with field_6194 at 6, against 0 on SummonedSeekerEntity.
		field_6194 = 6;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// field_6201 takes priorities 1, 3 and 4 and field_6185 takes 2 and 5, so each number is
		// used once across the two selectors.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Adds one INFECTED_SLIME stack after the base drops on every call, whatever recentlyHitIn
		// is.
		this.method_5775(new class_1799(TheabyssModItems.INFECTED_SLIME.get()));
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
	public boolean method_5643(class_1282 source, float amount) {
		// Any world that is not a class_3218 returns false before the damage type is checked.
		if (!(this.method_37908() instanceof class_3218)) {
			return false;
		} else if (source.method_49708(class_8111.field_42335)
				|| source.method_49708(class_8111.field_51566)
				|| source.method_49708(class_8111.field_42345)
				|| source.method_49708(class_8111.field_42344)) {
			// Each of the four listed types is refused outright; every other source goes to the
			// base method.
			return false;
		}
		return super.method_5643(source, amount);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// All three checks must hold, and && evaluates them left to right, so a difficulty equal
		// to field_5801 skips the two static checks.
		event.register(TheabyssModEntities.SLIME_SPIDER.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801
				&& class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)), RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// field_23718 is set to 2 here, which makes the shuriken knockback clamp 1 - 2 fall to 0,
		// so their push on this mob has zero length.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23716, 25).method_26868(class_5134.field_23724, 2).method_26868(class_5134.field_23721, 10).method_26868(class_5134.field_23717, 16).method_26868(class_5134.field_23718, 2)
				.method_26868(class_5134.field_23722, 2);
	}
}
