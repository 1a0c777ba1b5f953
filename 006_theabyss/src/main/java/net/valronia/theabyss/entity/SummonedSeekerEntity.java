/*
 * Defines a summoned mob on class_1314 that attacks class_1588 mobs, runs a particle event on
 * every method_5670 call and refuses five kinds of damage.
 * SummonedSeekerOnEntityTickUpdateEvents.execute runs from two hooks. method_5943 passes the
 * seeker itself, and method_5716 passes the other entity it receives. Both calls use the seeker's
 * own position and run after the base method.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.valronia.theabyss.events.SeekerParticlesEvents;
import net.valronia.theabyss.events.SummonedSeekerOnEntityTickUpdateEvents;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

public class SummonedSeekerEntity extends class_1314 {
	public SummonedSeekerEntity(class_1299<SummonedSeekerEntity> type, class_1937 world) {
		super(type, world);
		// field_6194 is 0 here, against 6 on SlimeSpiderEntity.
		field_6194 = 0;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Melee goal at priority 1 with a speed argument of 2; targeting of class_1588 sits at
		// priority 2 in field_6185.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 2, false));
		this.field_6185.method_6277(2, new class_1400(this, class_1588.class, false, false));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:seeker_ambient"));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.blaze.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		// The death sound reuses the same id as the ambient sound.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:seeker_ambient"));
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Any world that is not a class_3218 returns false before any damage type is examined.
		if (!(this.method_37908() instanceof class_3218)) {
			return false;
		} else if (source.method_49708(class_8111.field_42335) || source.method_49708(class_8111.field_51566) || source.method_49708(class_8111.field_42345) || source.method_49708(class_8111.field_42342)
				|| source.method_49708(class_8111.field_42357)) {
			// Five types are refused, against SlimeSpiderEntity's four: field_42342 and
			// field_42357 take the place of its field_42344.
			return false;
		}
		return super.method_5643(source, amount);
	}

	@Override
	public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 livingdata) {
		class_1315 retval = super.method_5943(world, difficulty, reason, livingdata);
		// Runs after super, and retval is returned unchanged, so the event cannot alter the base
		// result.
		SummonedSeekerOnEntityTickUpdateEvents.execute(world, this.method_23317(), this.method_23318(), this.method_23321(), this);
		return retval;
	}

	@Override
	public void method_5716(class_1297 entity, int score, class_1282 damageSource) {
		super.method_5716(entity, score, damageSource);
		// Passes the entity handed to method_5716, not this seeker, to the same event.
		SummonedSeekerOnEntityTickUpdateEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), entity);
	}

	@Override
	public void method_5670() {
		super.method_5670();
		// Runs after the base logic on each call, so the particles use the seeker's current
		// position.
		SeekerParticlesEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321());
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static class_5132.class_5133 createAttributes() {
		// field_23724 is 0 and field_23717 is 500 here, against 2 and 16 on SlimeSpiderEntity.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.34).method_26868(class_5134.field_23716, 8).method_26868(class_5134.field_23724, 0).method_26868(class_5134.field_23721, 8).method_26868(class_5134.field_23717, 500);
	}
}
