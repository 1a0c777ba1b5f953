/*
 * Reports whether a height is strictly below 100; y of exactly 100 returns false.
 */
package net.valronia.theabyss.events;

public class CaveMossGenEvents {
	public static boolean execute(double y) {
		return y < 100;
	}
}
