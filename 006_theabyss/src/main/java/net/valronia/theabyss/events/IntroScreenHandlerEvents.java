/*
 * True only when EternalAbyss is set and EA_Intro is not yet set. A null entity gives false.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.valronia.theabyss.network.TheabyssModVariables;

public class IntroScreenHandlerEvents {
	public static boolean execute(class_1297 entity) {
		if (entity == null)
			return false;
		return !TheabyssModVariables.getPlayerVariables(entity).EA_Intro && TheabyssModVariables.getPlayerVariables(entity).EternalAbyss;
	}
}
