/*
 * Defines a melee mob with custom wolf sounds that targets players, using the same goal layout as
 * MagicianEntity. It has its own immunity list: potions, effect clouds and three damage types.
 * createAttributes adds three attributes beyond the five the other mobs here set. It registers no
 * spawn placement.
 */
package net.valronia.theabyss.entity;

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
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class PoweredWolfEntity extends class_1588 {
	public PoweredWolfEntity(class_1299<PoweredWolfEntity> type, class_1937 world) {
		super(type, world);
		// Sets field_6194 to 30, where MagicianEntity and PlayerBodyEntity set 0.
		field_6194 = 30;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Same goals and priorities as MagicianEntity: 1, 3 and 4 on field_6201, and 2 and 5 on
		// field_6185.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:wolf_idle"));
	}

	@Override
	public class_3414 method_6011(class_1282 damagesource) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:wolf_hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:wolf_die"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// Damage is only applied on the server
		if (!(this.method_37908() instanceof class_3218))
			return false;
		// Immune to potions, effect clouds and these damage types
		if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566) || damagesource.method_5526() instanceof class_1686 || damagesource.method_5526() instanceof class_1295 || damagesource.method_49708(class_8111.field_42345))
			return false;
		// Reached only on the server and only for sources outside the list above.
		return super.method_5643(damagesource, amount);
	}

	/**
	 * Empty, so this type gets no spawn rule registered from here.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static class_5132.class_5133 createAttributes() {
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.28);
		builder = builder.method_26868(class_5134.field_23716, 45);
		builder = builder.method_26868(class_5134.field_23724, 0);
		builder = builder.method_26868(class_5134.field_23721, 12);
		builder = builder.method_26868(class_5134.field_23717, 16);
		// The projectiles in this package read this attribute as resistance, so 0.3 cuts their
		// custom push to 70 percent.
		builder = builder.method_26868(class_5134.field_23718, 0.3);
		builder = builder.method_26868(class_5134.field_23722, 1);
		builder = builder.method_26868(class_5134.field_47761, 0.7);
		return builder;
	}
}
