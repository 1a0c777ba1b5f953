/*
 * Defines a hostile guard that spawns wearing a full bone armour set with a bone sword. It hunts
 * players, strikes back when hit, and drops a soul heart on death. Arrows, thrown potions, area
 * clouds and several damage types do not hurt it, and it takes damage only on the server.
 * GuardSpawnEffectEvents runs after spawn setup, init registers its ground spawn rule, and
 * createAttributes supplies its stats.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.events.GuardSpawnEffectEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

public class SoulGuardEntity extends class_1588 {

	public SoulGuardEntity(class_1299<SoulGuardEntity> type, class_1937 world) {
		super(type, world);
		// Experience reward set to 35.
		field_6194 = 35;
		// Gear is set in the constructor rather than at spawn setup, so every newly built guard
		// starts with the full set.
		method_5673(class_1304.field_6173, new class_1799(TheabyssModItems.BONE_SWORD_ITEM.get()));
		method_5673(class_1304.field_6169, new class_1799(TheabyssModItems.BONE_ARMOR_HELMET.get()));
		method_5673(class_1304.field_6174, new class_1799(TheabyssModItems.BONE_ARMOR_CHESTPLATE.get()));
		method_5673(class_1304.field_6172, new class_1799(TheabyssModItems.BONE_ARMOR_LEGGINGS.get()));
		method_5673(class_1304.field_6166, new class_1799(TheabyssModItems.BONE_ARMOR_BOOTS.get()));
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Melee at 1 outranks wandering and looking, and retaliation at 2 outranks hunting players
		// at 5, so the guard turns on whoever hit it before seeking a player.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// The soul heart drops on every death after the normal loot, whatever recentlyHitIn is.
		method_5775(new class_1799(TheabyssModItems.SOUL_HEART.get()));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (method_37908() instanceof class_3218) {
			// Projectiles are matched by their direct entity and the rest by damage type; any
			// match cancels all damage.
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566)
					|| damagesource.method_5526() instanceof class_1665
					|| damagesource.method_5526() instanceof class_1686
					|| damagesource.method_5526() instanceof class_1295
					|| damagesource.method_49708(class_8111.field_42345)
					|| damagesource.method_49708(class_8111.field_42344)
					|| damagesource.method_49708(class_8111.field_42342))
				return false;
			return super.method_5643(damagesource, amount);
		}
		return false;
	}

	@Override
	public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 livingdata) {
		// The base setup runs first and its result is returned unchanged after the spawn effect.
		class_1315 retval = super.method_5943(world, difficulty, reason, livingdata);
		GuardSpawnEffectEvents.execute(world, this.method_23317(), this.method_23318(), this.method_23321(), this);
		return retval;
	}

	/** Ground spawns: never on peaceful, only where dark enough and the usual mob rules allow. */
	public static void init(RegisterSpawnPlacementsEvent event) {
		// The checks short-circuit left to right, so the difficulty test runs before any light or
		// block lookup.
		event.register(TheabyssModEntities.SOUL_GUARD.get(), class_9169.field_48745,
				class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801
						&& class_1588.method_20679(world, pos, random)
						&& class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Max health 40 is twice the echo's starting 20, and the field_23719 value of 0.34 sits
		// just above the echo's 0.3.
		return class_1308.method_26828()
				.method_26868(class_5134.field_23719, 0.34)
				.method_26868(class_5134.field_23716, 40)
				.method_26868(class_5134.field_23724, 2)
				.method_26868(class_5134.field_23721, 10)
				.method_26868(class_5134.field_23717, 16)
				.method_26868(class_5134.field_23718, 0.2);
	}
}
