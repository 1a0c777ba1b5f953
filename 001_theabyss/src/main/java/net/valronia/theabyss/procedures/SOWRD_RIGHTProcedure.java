/*
 * Registers a mod element whose executeProcedure ignores the dependency map it receives and
 * returns at once.
 */
package net.valronia.theabyss.procedures;

import net.valronia.theabyss.TheabyssModElements;

@TheabyssModElements.ModElement.Tag
public class SOWRD_RIGHTProcedure extends TheabyssModElements.ModElement {
	public SOWRD_RIGHTProcedure(TheabyssModElements instance) {
		super(instance, 81);
	}

	public static void executeProcedure(java.util.HashMap<String, Object> dependencies) {
	}
}
