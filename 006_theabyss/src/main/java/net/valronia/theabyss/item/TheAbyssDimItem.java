/*
 * Defines a portal igniter with 64 durability that creates a TheAbyssDim portal when used on a
 * block face. The portal spot is the block next to the clicked face. Spawning happens only if a
 * player is present, may edit that spot, and the spot is air.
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
import net.valronia.theabyss.block.TheAbyssDimPortalBlock;

public class TheAbyssDimItem extends class_1792 {
	public TheAbyssDimItem(class_1792.class_1793 properties) {
		super(properties.method_7895(64));
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1657 entity = context.method_8036();
		// Offsetting by the clicked side targets the adjacent block; clicking the top of a block
		// at y=64 checks y=65.
		class_2338 pos = context.method_8037().method_10093(context.method_8038());
		class_1799 itemstack = context.method_8041();
		class_1937 world = context.method_8045();
		// A null player, such as a non-player user, or a refused edit permission returns fail, so
		// nothing is spawned or damaged.
		if (entity != null && entity.method_7343(pos, context.method_8038(), itemstack)) {
			if (world.method_22347(pos)) {
				TheAbyssDimPortalBlock.portalSpawn(world, pos);
				// One durability is taken from the stack in the hand that was used, so 64 uses
				// wear the item out.
				itemstack.method_7970(1, entity, class_1309.method_56079(context.method_20287()));
				return class_1269.method_29236(context.method_8045().method_8608());
			}
			// A non-air target also fails without spending durability.
			return class_1269.field_5814;
		} else {
			return class_1269.field_5814;
		}
	}
}
