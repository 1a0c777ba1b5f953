/*
 * Registers an element whose executeProcedure does nothing: it reads no dependencies, so any map
 * passed in, even an empty one, has no effect.
 */
package net.valronia.theabyss.procedure;

import java.util.HashMap;

import net.valronia.theabyss.ElementsTheAbyssPreAlpha;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ProcedureSOWRD_RIGHT extends ElementsTheAbyssPreAlpha.ModElement {
	public ProcedureSOWRD_RIGHT(ElementsTheAbyssPreAlpha instance) {
		super(instance, 81);
	}

	public static void executeProcedure(HashMap<String, Object> dependencies) {
	}
}
