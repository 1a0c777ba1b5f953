/*
 * Defines a hostile melee mob that wanders, looks around, swims, fights back when hit and hunts
 * players. Damage is only accepted on the server, and four damage types are refused there. It may
 * spawn on the ground when the difficulty is not peaceful, the spot is dark enough and the general
 * mob spawn check passes.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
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

public class RaptorEntity extends class_1588 {
	public RaptorEntity(class_1299<RaptorEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Goals run in priority order: melee attack at speed 1.2667 first, then wandering, looking
		// around and swimming. The target selector first retaliates against attackers, then seeks
		// players.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2667, false));
		this.field_6201.method_6277(2, new class_1379(this, 1));
		this.field_6185.method_6277(3, new class_1399(this));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6201.method_6277(5, new class_1347(this));
		this.field_6185.method_6277(6, new class_1400(this, class_1657.class, false, false));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:raptor_idle"));
	}

	@Override
	public class_3414 method_6011(class_1282 damageSource) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:raptor_hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:raptor_die"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// On the client this always returns false, so health only changes through the server
		// branch.
		if (this.method_37908() instanceof class_3218 level) {
			// Each of these four damage types returns false before the base damage handling runs,
			// so they never hurt the mob.
			if (damagesource.method_49708(class_8111.field_42345))
				return false;
			if (damagesource.method_49708(class_8111.field_42344))
				return false;
			if (damagesource.method_49708(class_8111.field_42350))
				return false;
			if (damagesource.method_49708(class_8111.field_42327))
				return false;
			return super.method_5643(damagesource, amount);
		} else {
			return false;
		}
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// The ground spawn needs a difficulty above peaceful, the hostile darkness check and the
		// generic mob spawn rule, all three true.
		event.register(TheabyssModEntities.RAPTOR.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Health is 25, damage 2, speed 0.3, follow range 16 and armor 0.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.3)
				.method_26868(class_5134.field_23716, 25).method_26868(class_5134.field_23724, 0).method_26868(class_5134.field_23721, 2)
				.method_26868(class_5134.field_23717, 16);
	}
}
