/*
 * Defines a hostile mob: its goals, an extra drop, its sounds, a damage filter, a spawn rule and
 * an attribute set. Damage is only taken on the server, and only when the source does not belong
 * to one of the ignored kinds. Spawn placement replaces the existing rule and adds a difficulty
 * check on top of the two standard checks from class_1588 and class_1308.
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

public class MudZombieEntity extends class_1588 {
	public MudZombieEntity(class_1299<MudZombieEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 17;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Goals go to two selectors: the attack, wandering and looking goals go to field_6201, and
		// the retaliation and player-targeting goals go to field_6185. Each gets its own priority
		// number.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.125, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 damageSourceIn, boolean causedByPlayer) {
		super.method_6099(level, damageSourceIn, causedByPlayer);
		// Added after the base drops on every death, whether or not a player caused it.
		this.method_5775(new class_1799(TheabyssModItems.ROTTEN_FLESH.get()));
	}

	@Override
	public class_3414 method_5994() {
		// The sound is looked up from the registry by id on every call rather than being cached.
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
	public boolean method_5643(class_1282 source, float amount) {
		// On the client it always returns false, so any damage is only ever applied by the server.
		if (this.method_37908() instanceof class_3218) {
			// The checks below each refuse damage outright: these two source tags, damage whose
			// direct entity is a class_1686 or class_1295, and the two tags after that. Everything
			// else reaches the base method.
			if (source.method_49708(class_8111.field_42335) || source.method_49708(class_8111.field_51566))
				return false;
			if (source.method_5526() instanceof class_1686)
				return false;
			if (source.method_5526() instanceof class_1295)
				return false;
			if (source.method_49708(class_8111.field_42345))
				return false;
			if (source.method_49708(class_8111.field_42344))
				return false;
			return super.method_5643(source, amount);
		}
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// All three conditions must hold: the difficulty is not field_5801, and both the
		// class_1588 and class_1308 placement checks pass.
		event.register(TheabyssModEntities.MUD_ZOMBIE.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> world.method_8407() != class_1267.field_5801
						&& class_1588.method_20679(world, pos, random)
						&& class_1308.method_20636(entityType, world, reason, pos, random),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Base values: 0.2 movement, 30 health, 2 armor, 10 for field_23721, 16 follow range and 2
		// for field_23718.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.2)
				.method_26868(class_5134.field_23716, 30).method_26868(class_5134.field_23724, 2).method_26868(class_5134.field_23721, 10)
				.method_26868(class_5134.field_23717, 16).method_26868(class_5134.field_23718, 2);
	}
}
