/*
 * Applies a time-stop effect. The constructor attaches three modifiers of -1.0, named movement,
 * jump and gravity by their ids. The lifecycle hooks inherited from ProcedureMobEffect pass the
 * entity to TimeStop: the freeze is reported as started, the entity is held still on start and on
 * every tick, and the end is reported when the effect ends.
 */
package net.valronia.theabyss.potion;

import java.util.function.BiConsumer;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.valronia.theabyss.timestop.TimeStop;

public class TimeStopPotionIratorMobEffect extends ProcedureMobEffect {
	public TimeStopPotionIratorMobEffect() {
		super(class_4081.field_18271, -13421569);
		// Both amplifier hooks below resolve to 0, so these modifiers keep the same -1.0 amount at
		// every effect level.
		this.method_5566(class_5134.field_23719, id("time_stop_movement"), -1.0, class_1322.class_1323.field_6331);
		this.method_5566(class_5134.field_23728, id("time_stop_jump"), -1.0, class_1322.class_1323.field_6331);
		this.method_5566(class_5134.field_49078, id("time_stop_gravity"), -1.0, class_1322.class_1323.field_6331);
	}

	@Override
	protected int attributeAmplifier(int amplifier) {
		return 0;
	}

	@Override
	public void method_55650(int amplifier, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
		super.method_55650(0, consumer);
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655("theabyss", path);
	}

	@Override
	protected void onStarted(class_1309 entity, int amplifier) {
		// freezeStarted runs before the first holdStill, so TimeStop already knows about the
		// freeze when the entity is first pinned.
		TimeStop.freezeStarted(entity);
		TimeStop.holdStill(entity);
	}

	@Override
	protected void onEnded(class_1309 entity) {
		TimeStop.freezeEnded(entity);
	}

	@Override
	protected void onTick(class_1309 entity, int amplifier) {
		TimeStop.holdStill(entity);
	}
}
