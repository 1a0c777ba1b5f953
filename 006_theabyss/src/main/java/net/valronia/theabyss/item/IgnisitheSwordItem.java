/*
 * A sword built from the shared IGNISITHE material that runs IgnisitheSwordAbilityEvents on the
 * struck entity each time the hit hook fires.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.valronia.theabyss.events.IgnisitheSwordAbilityEvents;

public class IgnisitheSwordItem extends class_1829 {
	/**
	 * Held statically so the superclass constructor and the tool(...) helper both receive the same
	 * material instance.
	 */
	private static final TheabyssModToolMaterials.ToolMaterial MATERIAL = TheabyssModToolMaterials.IGNISITHE;

	public IgnisitheSwordItem(class_1792.class_1793 properties) {
		super(MATERIAL, TheabyssModToolMaterials.tool(properties, MATERIAL, 7.5f, -2f));
	}

	@Override
	public boolean method_7873(class_1799 itemstack, class_1309 entity, class_1309 sourceentity) {
		// The superclass result is kept and returned unchanged, and the ability event runs no
		// matter what that result was.
		boolean retval = super.method_7873(itemstack, entity, sourceentity);
		IgnisitheSwordAbilityEvents.execute(entity.method_37908(), entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
		return retval;
	}
}
