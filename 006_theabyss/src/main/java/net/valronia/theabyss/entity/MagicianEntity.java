/*
 * Defines a mob that fights players in melee, takes no damage from seven listed damage types, and
 * calls MagicianAbilitiesEvents with its world and position on every tick. Goal setup, damage
 * filtering and the per-tick hook all run through overrides of class_1588. The static init
 * registers a spawn rule that checks difficulty and MagicianSpawnEvents. createAttributes supplies
 * the base stat values. No state is kept beyond what the parent holds.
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
import net.valronia.theabyss.events.MagicianAbilitiesEvents;
import net.valronia.theabyss.events.MagicianSpawnEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class MagicianEntity extends class_1588 {
	public MagicianEntity(class_1299<MagicianEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
	}

	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		// Returns true only when the distance passed in is strictly above 16384 and method_5968
		// returns null. A value of exactly 16384 gives false, and so does any value while
		// method_5968 is set.
		return distanceToClosestPlayer > 16384 && this.method_5968() == null;
	}

	@Override
	public int method_22861() {
		return 11554047;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Goals run by priority number, lower first. field_6201 holds goals 1, 3 and 4 and
		// field_6185 holds goals 2 and 5, so the two selectors number their entries separately.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	public class_3414 method_6011(class_1282 damagesource) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// Damage is only applied on the server
		if (!(this.method_37908() instanceof class_3218))
			return false;
		// Immune to these damage types
		if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566) || damagesource.method_49708(class_8111.field_42345) || damagesource.method_49708(class_8111.field_42344) || damagesource.method_49708(class_8111.field_42331) || damagesource.method_49708(class_8111.field_42350) || damagesource.method_49708(class_8111.field_42327))
			return false;
		// Only sources that pass both checks above reach the parent, which does the normal damage
		// handling. The early returns report false to the caller.
		return super.method_5643(damagesource, amount);
	}

	@Override
	public void method_5670() {
		super.method_5670();
		// Runs after the parent's tick work on every tick, with no world-side check here. The hook
		// receives the current coordinates and this entity.
		MagicianAbilitiesEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), this);
	}

	@Override
	public boolean method_5822(boolean ignorePassenger) {
		// Always answers false, whatever ignorePassenger is.
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		event.register(TheabyssModEntities.MAGICIAN.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> {
			// The && short-circuits, so MagicianSpawnEvents.execute is only consulted when the
			// difficulty is not class_1267.field_5801.
			return (world.method_8407() != class_1267.field_5801 && MagicianSpawnEvents.execute(world));
		}, RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Starts from the defaults of class_1308.method_26828 and overrides five attributes. Each
		// call returns a builder that is reassigned before the next one.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.2);
		builder = builder.method_26868(class_5134.field_23716, 100);
		builder = builder.method_26868(class_5134.field_23724, 0);
		builder = builder.method_26868(class_5134.field_23721, 10);
		builder = builder.method_26868(class_5134.field_23717, 16);
		return builder;
	}
}
