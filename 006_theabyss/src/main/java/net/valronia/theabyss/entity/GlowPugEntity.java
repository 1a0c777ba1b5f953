/*
 * Defines a hostile melee mob with a small fixed goal set and its attribute table. It chases and
 * attacks, strikes back at whatever hurts it, wanders and looks around. It grants 15 experience
 * and registers no spawn placement of its own.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1348;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class GlowPugEntity extends class_1588 {
	public GlowPugEntity(class_1299<GlowPugEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 15;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Lower numbers win when goals compete. The melee goal runs at 1.2 times base speed, and
		// the retaliation target goal excludes no classes.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this, new Class[0]));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1348(this, 1.0, 10.0F, 5.0F));
		this.field_6201.method_6277(5, new class_1376(this));
	}

	/**
	 * Adds no placement rule for this type.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	/**
	 * Starts from the shared mob attribute builder; each call overrides one base value, for
	 * example 20 health and a follow range of 16.
	 */
	public static class_5132.class_5133 createAttributes() {
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.12);
		builder = builder.method_26868(class_5134.field_23716, 20);
		builder = builder.method_26868(class_5134.field_23724, 1);
		builder = builder.method_26868(class_5134.field_23721, 8);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 0.1);
		builder = builder.method_26868(class_5134.field_23722, 0.1);
		return builder;
	}
}
