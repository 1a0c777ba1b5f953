/*
 * Narrows the parent melee goal's attack check to a reach of the mob's width squared plus the
 * target's width, along with the parent's own cooldown check.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1366;

/**
 * Melee attack goal that attacks once cooled down and within the mob's width squared
 * plus the target's width.
 */
public class AbyssMeleeAttackGoal extends class_1366 {
	public AbyssMeleeAttackGoal(class_1314 mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		super(mob, speedModifier, followingTargetEvenIfNotSeen);
	}

	protected boolean method_53715(class_1309 target) {
		// This is compared with a squared distance. For a mob and target both 0.6 wide, 0.36 + 0.6
		// = 0.96, which is about 0.98 blocks between them.
		double reach = field_6503.method_17681() * field_6503.method_17681() + target.method_17681();
		return method_28347() && field_6503.method_5858(target) <= reach;
	}
}
