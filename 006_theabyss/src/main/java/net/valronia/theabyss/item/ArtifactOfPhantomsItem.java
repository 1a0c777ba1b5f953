/*
 * A held-use item built with method_7895(500). Using it starts method_6019 on that hand, and the
 * release step in method_7840 does the work. That step runs only where level.method_8608() is
 * false and only for a class_3222 user. It asks RingCast.start for a cast with SOMNIUM, and stops
 * if the result is null. Otherwise it fires PhantomStaffBolts, then applies COOLDOWN and the
 * SOMNIUM charge to the cast, then calls method_7970 on the stack with 1.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.PhantomStaffBolts;
import net.valronia.theabyss.item.hooks.ReequipAnimationItem;
import net.valronia.theabyss.ring.RingCast;

public class ArtifactOfPhantomsItem extends class_1792 implements ReequipAnimationItem {
	/**
	 * Passed to RingCast.start, and passed again to cast.charge once the bolts have fired.
	 */
	private static final double SOMNIUM = 5.0;
	/**
	 * Passed to cast.cooldown on every successful release.
	 */
	private static final int COOLDOWN = 40;

	public ArtifactOfPhantomsItem(class_1792.class_1793 properties) {
		super(properties.method_7895(500));
	}

	public class_1839 method_7853(class_1799 itemstack) {
		return class_1839.field_8952;
	}

	@Override
	public int method_7881(class_1799 itemstack, class_1309 entity) {
		// A fixed 72000 for every stack and entity.
		return 72000;
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public boolean shouldCauseReequipAnimation(class_1799 oldStack, class_1799 newStack, boolean slotChanged) {
		// The animation plays when slotChanged is true or when method_7984 returns false for the
		// old and new stacks. For example, the same slot with a stack that method_7984 considers
		// equal gives false.
		return slotChanged || !class_1799.method_7984(oldStack, newStack);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 entity, class_1268 hand) {
		// Use always starts on this hand, with no condition checked first. The held stack is
		// returned through method_22428.
		entity.method_6019(hand);
		return class_1271.method_22428(entity.method_5998(hand));
	}

	public void method_7840(class_1799 itemstack, class_1937 level, class_1309 entity, int timeCharged) {
		// Both early returns leave the stack, the cooldown and the charge untouched.
		if (level.method_8608()) return;
		if (!(entity instanceof class_3222 user)) return;

		RingCast cast = RingCast.start(level, user, itemstack, SOMNIUM);
		// On a null cast nothing is fired, charged or damaged.
		if (cast == null) return;

		// Order: the bolts fire first, then the cooldown and charge go to the same cast, then the
		// stack is handled.
		PhantomStaffBolts.fire(user);
		cast.cooldown(COOLDOWN);
		cast.charge(SOMNIUM);
		// method_7970 receives 1 and the value class_1309.method_56079 derives from
		// entity.method_6058().
		itemstack.method_7970(1, entity, class_1309.method_56079(entity.method_6058()));
	}
}
