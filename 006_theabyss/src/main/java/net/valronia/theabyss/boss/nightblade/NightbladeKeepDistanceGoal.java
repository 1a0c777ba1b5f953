/*
 * Backs the boss away whenever NightbladeCombat.wantsDistance() holds. One retreat path is chosen
 * when the goal starts, away from the target's position with range arguments 10 and 4. The goal
 * keeps running until that path is finished or the wish ends, and each tick it only turns the head
 * toward the target.
 */
package net.valronia.theabyss.boss.nightblade;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_243;
import net.minecraft.class_5532;

/**
 * Backs the boss away from its target while the combat wants distance, still facing the target.
 */
public class NightbladeKeepDistanceGoal extends class_1352 {

	private final class_1314 boss;
	private final NightbladeCombat combat;

	public NightbladeKeepDistanceGoal(class_1314 boss, NightbladeCombat combat) {
		this.boss = boss;
		this.combat = combat;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	@Override
	public boolean method_6264() {
		return this.combat.wantsDistance();
	}

	@Override
	public void method_6269() {
		class_1309 target = this.boss.method_5968();
		if (target == null)
			return;
		// The point is chosen once per start, so a target that follows does not re-route the
		// retreat.
		class_243 away = class_5532.method_31511(this.boss, 10, 4, target.method_19538());
		if (away != null)
			this.boss.method_5942().method_6337(away.field_1352, away.field_1351, away.field_1350, 1.3);
	}

	@Override
	public boolean method_6266() {
		return this.combat.wantsDistance() && !this.boss.method_5942().method_6357();
	}

	@Override
	public void method_6268() {
		class_1309 target = this.boss.method_5968();
		// keep facing the target while backing off
		if (target != null)
			this.boss.method_5988().method_6226(target, 30, 30);
	}
}
