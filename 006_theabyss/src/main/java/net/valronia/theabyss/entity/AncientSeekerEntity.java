/*
 * Defines the ancient seeker, an older and sturdier kind of seeker: a fast hostile mob that hunts
 * players, strikes back when hit and wanders. Unlike the summoned seekers it may despawn, and it
 * refuses the same three damage types as the seeker.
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

public class AncientSeekerEntity extends class_1588 {
	public AncientSeekerEntity(class_1299<AncientSeekerEntity> type, class_1937 world) {
		super(type, world);
		// field_6194 is 10 here, half the lion's 20.
		this.field_6194 = 10;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// The same AbyssMeleeAttackGoal as the lion's, with a speed argument of 1.6 instead of
		// 1.2.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.6, false));
		this.field_6185.method_6277(2, new class_1399(this));
		// The player search sits at priority 3, ahead of wandering and looking, where the lion
		// places it at 5 after them.
		this.field_6185.method_6277(3, new class_1400<>(this, class_1657.class, false, false));
		this.field_6201.method_6277(4, new class_1379(this, 1.2));
		this.field_6201.method_6277(5, new class_1376(this));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:seeker_ambient"));
	}

	@Override
	public class_3414 method_6011(class_1282 damageSource) {
		// "entity.blaze.hurt" carries no namespace, so method_60654 resolves it in the default
		// namespace, unlike the theabyss ids around it.
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.blaze.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		// The death sound reuses the ambient id rather than an id of its own.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:seeker_ambient"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (this.method_37908() instanceof class_3218) {
			// Refuses three keys: the lion's two plus field_42345. Any match returns false before
			// the superclass sees the hit.
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566)
					|| damagesource.method_49708(class_8111.field_42345))
				return false;
			return super.method_5643(damagesource, amount);
		}
		// Reached only off the server, so a client-side call always reports no damage.
		return false;
	}

	public static class_5132.class_5133 createAttributes() {
		// One chained builder with five overrides; field_23717 is 48 here against the lion's 24,
		// and field_23716 is 20 against its 40.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.3)
				.method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23724, 2).method_26868(class_5134.field_23721, 6)
				.method_26868(class_5134.field_23717, 48);
	}
}
