/*
 * Defines a villager subtype that fights in melee. It keeps the villager goals and adds its own
 * priorities on top: melee attack, wandering, retaliating against attackers, looking around and
 * one more goal. It drops no experience, is made persistent when built, never despawns by
 * distance, uses generic hurt and death sounds, and ignores many listed damage types and
 * projectile-like direct sources. Breeding is left to the villager parent, and spawn-placement
 * registration does nothing.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1646;
import net.minecraft.class_1665;
import net.minecraft.class_1686;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jetbrains.annotations.Nullable;

public class AbylagerEntity extends class_1646 {

	public AbylagerEntity(class_1299<AbylagerEntity> type, class_1937 world) {
		super(type, world);
		// Setting field_6194 to 0 means killing this entity gives no experience.
		field_6194 = 0;
		method_5971();
	}

	protected class_2561 method_23315() {
		// The entity type's own name is the default display name.
		return this.method_5864().method_5897();
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// A lower number means higher priority, so the melee goal at 1 wins over wandering at 2.
		// Retaliation at 3 goes in the target selector and not the goal selector.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6201.method_6277(2, new class_1379(this, 1.0));
		this.field_6185.method_6277(3, new class_1399(this));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6201.method_6277(5, new class_1347(this));
	}

	/**
	 * The body is empty, so the parent's behaviour for this method never runs for this entity.
	 */
	protected void method_7237() {
	}

	public boolean method_5974(double distanceToClosestPlayer) {
		// Returning false keeps it loaded however far away players are.
		return false;
	}

	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// On the client it never accepts damage, and only the server decides hits.
		if (!(method_37908() instanceof class_3218))
			return false;
		// Damage goes through only when the source matches none of the listed damage types and its
		// direct entity is none of the three listed entity classes. Any match returns false and
		// the entity takes nothing.
		if (!damagesource.method_49708(class_8111.field_42335) && !damagesource.method_49708(class_8111.field_51566) && !(damagesource.method_5526() instanceof class_1665) && !(damagesource.method_5526() instanceof class_1686) && !(damagesource.method_5526() instanceof class_1295) && !damagesource.method_49708(class_8111.field_42345) && !damagesource.method_49708(class_8111.field_42344) && !damagesource.method_49708(class_8111.field_42342) && !damagesource.method_49708(class_8111.field_42331) && !damagesource.method_49708(class_8111.field_42322) && !damagesource.method_49708(class_8111.field_42357) && !damagesource.method_49708(class_8111.field_42351) && !damagesource.method_49708(class_8111.field_42350) && !damagesource.method_49708(class_8111.field_42327))
			return super.method_5643(damagesource, amount);
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static class_5132.class_5133 createAttributes() {
		// Five fixed attribute values are layered onto the base mob attributes, and the registry
		// must use this builder for the entity type.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23724, 0).method_26868(class_5134.field_23721, 10).method_26868(class_5134.field_23717, 16);
	}

	@Nullable
	public class_1296 method_5613(class_3218 serverLevel, class_1296 mate) {
		// Child creation goes straight to the villager parent's implementation.
		return super.method_7225(serverLevel, mate);
	}
}
