/*
 * Defines a mob built on class_1548 rather than class_1588, while still reusing the same melee,
 * wandering and player-targeting goals as its sibling entities. Its ambient sound is the
 * "entity.creeper.primed" id, and it drops CREEPER_DUST on every death on top of the normal drops.
 * method_5643 cancels three class_8111 damage keys. Spawning uses the same three-part predicate as
 * the other mobs, including the static class_1588.method_20679 check. createAttributes sets one
 * entry to 0 and another to 25.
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
import net.minecraft.class_1548;
import net.minecraft.class_1588;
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

public class InfectedCreeperEntity extends class_1548 {
	public InfectedCreeperEntity(class_1299<InfectedCreeperEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 7;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// These goals are added after super.method_5959() runs, so whatever class_1548 registers
		// stays in place and is joined by these.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this, new Class[0]));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Adds the CREEPER_DUST stack only after the drops from super; recentlyHitIn is passed on
		// but not read here.
		this.method_5775(new class_1799(TheabyssModItems.CREEPER_DUST.get()));
	}

	@Override
	public class_3414 method_5994() {
		// Looked up on each call: method_10223 resolves the "entity.creeper.primed" id in the
		// field_41172 registry.
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.creeper.primed"));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	// Takes damage only on the server and ignores the listed damage types
	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// Outside a class_3218 world the final return false runs and super is skipped.
		if (this.method_37908() instanceof class_3218 level) {
			// Only three keys are listed here: field_42335, field_51566 and field_42344.
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566) || damagesource.method_49708(class_8111.field_42344))
				return false;
			return super.method_5643(damagesource, amount);
		}
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// class_1588.method_20679 is a static call, so it works even though this class extends
		// class_1548; it runs only if the method_8407 check passed.
		event.register(TheabyssModEntities.INFECTED_CREEPER.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.25);
		builder = builder.method_26868(class_5134.field_23716, 25);
		// field_23724 is set to 0 and field_23721 to 25 below; the other four entries are set the
		// same way, and each result is reassigned to builder.
		builder = builder.method_26868(class_5134.field_23724, 0);
		builder = builder.method_26868(class_5134.field_23721, 25);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 2);
		return builder;
	}
}
