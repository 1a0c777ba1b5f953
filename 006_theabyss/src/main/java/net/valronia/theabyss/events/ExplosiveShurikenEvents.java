/*
 * An explosive shuriken bursts where it hits: a small explosion that hurts entities but leaves
 * blocks alone, on the server only.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1937;

public class ExplosiveShurikenEvents {
	private static final float POWER = 1.5F;

	public static void execute(class_1937 world, double x, double y, double z) {
		if (world == null || world.method_8608())
			return;
		world.method_8437(null, x, y, z, POWER, class_1937.class_7867.field_40888);
	}
}
