/*
 * Applies NodeEffectEvents once at start with the entity, then on every server-side tick calls
 * NodeParticlesEvents with the level and the entity's coordinates; the end hook is the inherited
 * no-op.
 */
package net.valronia.theabyss.potion;

import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.valronia.theabyss.events.NodeEffectEvents;
import net.valronia.theabyss.events.NodeParticlesEvents;

public class NodePotionMobEffect extends ProcedureMobEffect {
	public NodePotionMobEffect() {
		super(class_4081.field_18273, -65281);
	}

	@Override
	protected void onStarted(class_1309 entity, int amplifier) {
		NodeEffectEvents.execute(entity);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		NodeParticlesEvents.execute(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321());
	}
}
