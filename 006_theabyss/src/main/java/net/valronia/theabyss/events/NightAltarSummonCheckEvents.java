/*
 * Called by the activated night altar on every use. The altar hands it no world, position or
 * player, so there is nothing for it to check or summon: the call changes nothing.
 */
package net.valronia.theabyss.events;

public class NightAltarSummonCheckEvents {
	public static void execute() {
	}
}
