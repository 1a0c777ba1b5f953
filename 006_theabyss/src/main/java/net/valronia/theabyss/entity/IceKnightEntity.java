/*
 * Defines a hostile knight mob that holds a sword, fights in melee, strikes back when hurt and
 * hunts players. Every damage attempt on the server first triggers IceKnightEntityIsHurtEvents at
 * its position; it then refuses several damage types and some direct-source entity classes before
 * normal damage runs. Each death drops an extra knight shard. Its spawn rule replaces any existing
 * rule for this entity type.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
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
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.events.IceKnightEntityIsHurtEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class IceKnightEntity extends class_1588 {
	public IceKnightEntity(class_1299<IceKnightEntity> type, class_1937 world) {
		super(type, world);
		// Grants 35 experience.
		field_6194 = 35;
		// The sword is placed in the main hand as soon as the entity is created.
		method_5673(class_1304.field_6173, new class_1799(TheabyssModItems.BRICKED_KNIGHT_SWORD.get()));
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this, new Class[0]));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		// Targets any player; the two false flags switch off the extra checks that goal can apply.
		this.field_6185.method_6277(4, new class_1400(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Always drops one shard on top of the inherited drops.
		this.method_5775(new class_1799(TheabyssModItems.KNIGHT_SHARD.get()));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// On a non-server level the hit is refused at once, so the event below runs only on the
		// server.
		if (!(this.method_37908() instanceof class_3218 level))
			return false;
		// Fires before the checks below, so refused hits still trigger it.
		IceKnightEntityIsHurtEvents.execute(level, this.method_23317(), this.method_23318(), this.method_23321());
		// Hits matching these five damage types, or whose direct source is one of three entity
		// classes, return false and deal no damage.
		if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566)
				|| damagesource.method_5526() instanceof class_1665
				|| damagesource.method_5526() instanceof class_1686
				|| damagesource.method_5526() instanceof class_1295
				|| damagesource.method_49708(class_8111.field_42345) || damagesource.method_49708(class_8111.field_42344)
				|| damagesource.method_49708(class_8111.field_42342))
			return false;
		return super.method_5643(damagesource, amount);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// Spawns only when the difficulty is not peaceful, the position passes the dark-spawn
		// check, and the general mob spawn check passes.
		event.register(TheabyssModEntities.ICE_KNIGHT.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> world.method_8407() != class_1267.field_5801
						&& class_1588.method_20679(world, pos, random)
						&& class_1308.method_20636(entityType, world, reason, pos, random),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	/**
	 * Starts from the shared mob attribute builder and overrides its values, for example 45 health
	 * and 14 of the value set third.
	 */
	public static class_5132.class_5133 createAttributes() {
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.27);
		builder = builder.method_26868(class_5134.field_23716, 45);
		builder = builder.method_26868(class_5134.field_23724, 2);
		builder = builder.method_26868(class_5134.field_23721, 14);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 0.2);
		return builder;
	}
}
