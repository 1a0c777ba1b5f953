/*
 * Defines a ground melee mob that hunts players with AbyssMeleeAttackGoal at speed 1.125, fights
 * back when hit and wanders otherwise. On death it adds one ROTTEN_FLESH item on top of the normal
 * drops. Damage reaches the superclass only on the server, and only for sources outside four
 * damage types whose direct entity is not a class_1686 or class_1295. It spawns through a
 * replacing placement rule that checks difficulty and two superclass tests.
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

// Infected zombie: a melee monster that drops rotten flesh.
public class InfectedZombieEntity extends class_1588 {
	public InfectedZombieEntity(class_1299<InfectedZombieEntity> type, class_1937 world) {
		super(type, world);
		// Sets field_6194 to 17.
		this.field_6194 = 17;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Attack goal at priority 1 with speed 1.125; it runs before wandering at 3 and looking
		// around at 4.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.125, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400(this, class_1657.class, false, false));
	}

	// Drops rotten flesh on death.
	@Override
	protected void method_6099(class_3218 level, class_1282 damagesource, boolean pHasPlayerKill) {
		super.method_6099(level, damagesource, pHasPlayerKill);
		// Exactly one item per death, added after the superclass drops, whether or not a player
		// made the kill.
		this.method_5775(new class_1799(TheabyssModItems.ROTTEN_FLESH.get()));
	}

	@Override
	public class_3414 method_5994() {
		// Each call resolves the sound by id from the registry; idle, hurt and death each use a
		// different id.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_idle"));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_death"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (method_37908() instanceof class_3218 level) {
			// Same filter as the phantom's minus one damage type: four types and two direct-entity
			// classes are refused with false.
			if (!damagesource.method_49708(class_8111.field_42335) && !damagesource.method_49708(class_8111.field_51566)
					&& !(damagesource.method_5526() instanceof class_1686)
					&& !(damagesource.method_5526() instanceof class_1295)
					&& !damagesource.method_49708(class_8111.field_42345)
					&& !damagesource.method_49708(class_8111.field_42344)) {
				return super.method_5643(damagesource, amount);
			}
			return false;
		}
		// Outside the server world nothing is damaged.
		return false;
	}

    public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE overrides any earlier placement for INFECTED_ZOMBIE; the predicate needs a
		// difficulty other than class_1267.field_5801 and both class_1588.method_20679 and
		// class_1308.method_20636 to pass.
		event.register(TheabyssModEntities.INFECTED_ZOMBIE.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random)
						&& class_1308.method_20636(entityType, world, reason, pos, random)), RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Seven overrides on the default builder; field_23721 is 12 here, against 10 for the wolf
		// and phantom.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.2);
		builder = builder.method_26868(class_5134.field_23716, 35);
		builder = builder.method_26868(class_5134.field_23724, 2);
		builder = builder.method_26868(class_5134.field_23721, 12);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 2);
		builder = builder.method_26868(class_5134.field_23722, 2);
		return builder;
	}
}
