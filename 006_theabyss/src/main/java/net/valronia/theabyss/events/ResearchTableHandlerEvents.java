/*
 * The research button of the research table: the crystal ore lying in the table's slot is used up
 * and its research flag in the player's variables is set, so the crystal cutter can work it. An
 * empty slot, a stack that is no crystal ore, or a crystal already researched changes nothing but
 * the message.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.station.CrystalResearch;
import net.valronia.theabyss.world.inventory.ResearchMenu;

public class ResearchTableHandlerEvents {
	public static void execute(class_1657 entity) {
		if (entity == null || !(entity.field_7512 instanceof ResearchMenu menu))
			return;
		class_1735 slot = menu.get().get(0);
		if (slot == null)
			return;
		class_1799 stack = slot.method_7677();
		CrystalResearch.Crystal crystal = CrystalResearch.of(stack);
		if (crystal == null) {
			entity.method_7353(class_2561.method_43471("research.theabyss.nothing"), true);
			return;
		}
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(entity);
		if (crystal.known().apply(vars)) {
			entity.method_7353(class_2561.method_43471("research.theabyss.known"), true);
			return;
		}
		stack.method_7934(1);
		slot.method_7668();
		TheabyssModVariables.updatePlayerVariables(entity, v -> {
			crystal.set().accept(v, true);
			v.syncPlayerVariables(entity);
		});
		entity.method_7353(class_2561.method_43469("research.theabyss.done", class_2561.method_43471("research.theabyss.crystal." + crystal.id())), true);
	}
}
