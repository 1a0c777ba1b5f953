/*
 * Defines a portal igniter with 64 durability that creates a Theabyssdimiceworld portal when used
 * on a block face. It checks the block next to the clicked face, not the clicked block. It spawns
 * the portal through TheabyssdimiceworldPortalBlock.portalSpawn and wears the item by one only
 * when that space is air and the player may edit it.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.valronia.theabyss.block.TheabyssdimiceworldPortalBlock;

public class TheabyssdimiceworldItem extends class_1792 {
	public TheabyssdimiceworldItem(class_1792.class_1793 properties) {
		super(properties.method_7895(64));
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1657 entity = context.method_8036();
		// Targets the neighbour on the clicked side: clicking the north face of a block at z=10
		// checks z=9.
		class_2338 pos = context.method_8037().method_10093(context.method_8038());
		class_1799 itemstack = context.method_8041();
		class_1937 world = context.method_8045();
		// Both a missing player and a failed permission check end in the same fail result below.
		if (entity != null && entity.method_7343(pos, context.method_8038(), itemstack)) {
			// Only an air block accepts the portal, so the item cannot overwrite an existing
			// block.
			if (world.method_22347(pos)) {
				TheabyssdimiceworldPortalBlock.portalSpawn(world, pos);
				itemstack.method_7970(1, entity, class_1309.method_56079(context.method_20287()));
				// Success on the client and consume on the server, so the use is treated as
				// handled.
				return class_1269.method_29236(context.method_8045().method_8608());
			}
			return class_1269.field_5814;
		} else {
			return class_1269.field_5814;
		}
	}
}
