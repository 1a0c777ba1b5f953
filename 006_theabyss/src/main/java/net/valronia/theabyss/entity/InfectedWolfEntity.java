/*
 * Defines a ground melee mob that chases players with AbyssMeleeAttackGoal at speed 1.2, strikes
 * back when hit, wanders and looks around. Damage passes to the superclass only on the server
 * world, and only when the source is neither of two excluded types. Its sounds are resolved by id
 * on each call, and createAttributes supplies its base stats.
 */
package net.valronia.theabyss.entity;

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
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

// Infected wolf: a melee monster with no natural spawn placement.
public class InfectedWolfEntity extends class_1588 {
	public InfectedWolfEntity(class_1299<InfectedWolfEntity> type, class_1937 world) {
		super(type, world);
		// Sets field_6194 to 25, higher than the other infected mobs here.
		this.field_6194 = 25;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// The attack goal runs at speed 1.2 with false as its third argument; its priority 1 sits
		// above wandering (3) and looking around (4).
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		// Target goals: class_1399 at priority 2 reacts first, then any player at priority 5.
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400(this, class_1657.class, false, false));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:wolf_idle"));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:wolf_hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:wolf_die"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (method_37908() instanceof class_3218 level) {
			// Only two damage types are excluded, so sources whose direct entity is a class_1686
			// or class_1295, which the phantom and zombie refuse, do reach the superclass here.
			if (!damagesource.method_49708(class_8111.field_42335) && !damagesource.method_49708(class_8111.field_51566)) {
				return super.method_5643(damagesource, amount);
			}
			return false;
		}
		// Client-side calls always return false; only the server applies damage.
		return false;
	}

    public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static class_5132.class_5133 createAttributes() {
		// Default attribute set plus eight overrides, including field_47761 at 0.7, which the
		// other mobs here do not set.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.25);
		builder = builder.method_26868(class_5134.field_23716, 30);
		builder = builder.method_26868(class_5134.field_23724, 2);
		builder = builder.method_26868(class_5134.field_23721, 10);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 0.1);
		builder = builder.method_26868(class_5134.field_23722, 1);
		builder = builder.method_26868(class_5134.field_47761, 0.7);
		return builder;
	}
}
