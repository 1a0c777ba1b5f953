/*
 * Defines a fragile, fast hostile mob with a very long follow range that never despawns by
 * distance. At spawn it runs a summon handler once, and every base tick it runs a particle
 * handler. Damage is accepted only on the server, and three damage types are refused there. It
 * registers no spawn placement of its own.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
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

public class SeekerEntity extends class_1588 {
	public SeekerEntity(class_1299<SeekerEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
		// The mob is marked persistent as soon as it is built, which matches the despawn check
		// below.
		method_5971();
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 2, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6185.method_6277(3, new class_1400(this, class_1657.class, false, false));
		this.field_6201.method_6277(4, new class_1379(this, 2));
	}

	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		// Despawning by distance is always refused, however far the closest player is.
		return false;
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:seeker_ambient"));
	}

	@Override
	public class_3414 method_6011(class_1282 damageSource) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.blaze.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		// The death sound uses the same id as the ambient sound.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:seeker_ambient"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (this.method_37908() instanceof class_3218 level) {
			if (damagesource.method_49708(class_8111.field_42335))
				return false;
			if (damagesource.method_49708(class_8111.field_51566))
				return false;
			if (damagesource.method_49708(class_8111.field_42345))
				return false;
			return super.method_5643(damagesource, amount);
		} else {
			return false;
		}
	}

	@Override
	public @Nullable class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 mobSpawnType, @Nullable class_1315 spawnGroupData) {
		class_1315 retval = super.method_5943(level, difficulty, mobSpawnType, spawnGroupData);
		// The handler runs once, after the base initialization, using the position at spawn time.
		// The base result is returned unchanged.
		SummonedSeekerOnEntityTickUpdateEvents.execute(level, this.method_23317(), this.method_23318(), this.method_23321(), this);
		return retval;
	}

	@Override
	public void method_5670() {
		super.method_5670();
		// The handler runs after the base tick on every tick, with the mob's current world and
		// position.
		SeekerParticlesEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321());
	}

	/**
	 * The body is empty, so this type has no spawn placement registered.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static class_5132.class_5133 createAttributes() {
		// A follow range of 500 lets targeting reach very far. Health is 2, damage 4 and speed
		// 0.34.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.34)
				.method_26868(class_5134.field_23716, 2).method_26868(class_5134.field_23724, 0).method_26868(class_5134.field_23721, 4)
				.method_26868(class_5134.field_23717, 500);
	}
}
