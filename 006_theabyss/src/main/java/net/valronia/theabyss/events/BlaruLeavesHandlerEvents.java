/*
 * Breaking blaru (or vigilant) leaves by hand now and then lets a blaru stick fall.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.valronia.theabyss.init.TheabyssModItems;

public class BlaruLeavesHandlerEvents {
	/** Chance per broken block, like the sticks that vanilla leaves let fall. */
	private static final double STICK_CHANCE = 0.05;

	public static void execute(class_1937 world, int x, int y, int z, class_1657 entity) {
		if (world == null || entity == null || world.method_8608())
			return;
		// Creative breaking drops nothing.
		if (entity.method_7337())
			return;
		if (world.method_8409().method_43058() < STICK_CHANCE) {
			class_1542 drop = new class_1542(world, x + 0.5, y + 0.5, z + 0.5, new class_1799(TheabyssModItems.BLARU_STICK.get()));
			drop.method_6988();
			world.method_8649(drop);
		}
	}
}
