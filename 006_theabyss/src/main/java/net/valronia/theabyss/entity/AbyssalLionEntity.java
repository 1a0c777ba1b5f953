/*
 * Defines the abyssal lion, a ground melee hunter of the Abyss: it chases players with
 * AbyssMeleeAttackGoal, strikes back when hit, wanders and looks around. The Nightblade clone hunts
 * it. Damage reaches the superclass only on the server and only for sources outside the two magic
 * types the abyss beasts shrug off.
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

public class AbyssalLionEntity extends class_1588 {
	public AbyssalLionEntity(class_1299<AbyssalLionEntity> type, class_1937 world) {
		super(type, world);
		// field_6194 is 20 here, twice the ancient seeker's 10.
		this.field_6194 = 20;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// field_6201 receives priorities 1, 3 and 4 and field_6185 receives 2 and 5. Within each
		// selector a lower number is the more important goal, so the attack goal outranks
		// wandering and looking.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		// Priority 2 puts class_1399 ahead of the class_1400 player search at 5, so answering a
		// hit is tried before seeking a player.
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	public class_3414 method_5994() {
		// Each call looks the id up in class_7923.field_41172 afresh; the lion's idle, hurt and
		// death sounds use the theabyss wolf_ ids.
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
		// This instanceof test makes every client-side call return false before either key test is
		// reached.
		if (method_37908() instanceof class_3218) {
			// Both key tests must fail for the hit to pass on; a source matching either key falls
			// through to return false and applies nothing.
			if (!damagesource.method_49708(class_8111.field_42335) && !damagesource.method_49708(class_8111.field_51566)) {
				return super.method_5643(damagesource, amount);
			}
		}
		return false;
	}

	public static class_5132.class_5133 createAttributes() {
		// Starts from class_1308.method_26828 and overrides seven attributes; method_26868 returns
		// the builder, so each reassignment only carries the chain forward.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.28);
		// Set to 40 here, where the ancient seeker sets field_23716 to 20.
		builder = builder.method_26868(class_5134.field_23716, 40);
		builder = builder.method_26868(class_5134.field_23724, 4);
		builder = builder.method_26868(class_5134.field_23721, 8);
		builder = builder.method_26868(class_5134.field_23717, 24);
		builder = builder.method_26868(class_5134.field_23718, 0.3);
		builder = builder.method_26868(class_5134.field_47761, 1.0);
		return builder;
	}
}
