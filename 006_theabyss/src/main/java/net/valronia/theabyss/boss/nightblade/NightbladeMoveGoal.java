/*
 * Holds three control flags for as long as the Nightblade combat object reports busy, starting and
 * continuing only while combat.busy() is true, so other goals needing those flags stay off
 * meanwhile.
 */
package net.valronia.theabyss.boss.nightblade;

import java.util.EnumSet;

import net.minecraft.class_1352;

public class NightbladeMoveGoal extends class_1352 {
	private final NightbladeCombat combat;

	public NightbladeMoveGoal(NightbladeCombat combat) {
		this.combat = combat;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406, class_1352.class_4134.field_18407));
	}

	@Override
	public boolean method_6264() { return this.combat.busy(); }

	@Override
	public boolean method_6266() { return this.combat.busy(); }

	/**
	 * Returns true so the goal is updated on every tick.
	 */
	@Override
	public boolean method_38846() { return true; }
}
