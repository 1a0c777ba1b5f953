/*
 * Works out where an entity stepping into an Frost World portal lands in the destination level. The
 * landing column is the entry position itself (the two levels share one scale), clamped into the
 * destination's build height. An Frost World portal within SEARCH_RADIUS blocks of that column is used if
 * there is one; otherwise a dark stone frame with a 2x3 portal is built there, standing on the first
 * floor found from the entry height, so every trip has a way back.
 */
package net.valronia.theabyss.world.teleporter;

import net.minecraft.class_1297;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5454;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class TheabyssdimiceworldTeleporter {
	private final class_3218 level;
	private final class_2338 portalEntryPos;

	public TheabyssdimiceworldTeleporter(class_3218 level, class_2338 portalEntryPos) {
		this.level = level;
		this.portalEntryPos = portalEntryPos;
	}

	/** The landing spot in the destination, keeping the entity's motion and facing. */
	public class_5454 getPortalDestination(class_1297 entity) {
		class_2338 landing = PortalPlacer.findOrCreate(level, portalEntryPos, portal(), TheabyssModBlocks.DARK_STONE.get());
		return new class_5454(level, new class_243(landing.method_10263() + 0.5D, landing.method_10264(), landing.method_10260() + 0.5D),
				entity.method_18798(), entity.method_36454(), entity.method_36455(), class_5454.field_52245);
	}

	private static class_2248 portal() {
		return TheabyssModBlocks.FROST_WORLD_PORTAL.get();
	}
}
