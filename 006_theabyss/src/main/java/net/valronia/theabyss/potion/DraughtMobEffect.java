/*
 * Effect that never asks for ticks, overriding the base class's true with false. Its only
 * behaviour is an end callback given at construction; the one-argument constructor passes an empty
 * callback.
 */
package net.valronia.theabyss.potion;

import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class DraughtMobEffect extends ProcedureMobEffect {
	private final Consumer<class_1309> ended;

	public DraughtMobEffect(int color, Consumer<class_1309> ended) {
		super(class_4081.field_18271, color);
		this.ended = ended;
	}

	public DraughtMobEffect(int color) {
		this(color, entity -> {
		});
	}

	@Override
	public boolean method_5552(int duration, int amplifier) {
		return false;
	}

	@Override
	protected void onEnded(class_1309 entity) {
		ended.accept(entity);
	}
}
