/*
 * Grows plants on the eight blocks around the cast point. RingCast.start checks the cost and may
 * stop the cast, and durability is taken at once. On a server level each neighbouring block is
 * bonemealed. Blocks that grow get particles and are passed to the nature visuals, and one sound
 * plays at the centre. Mana is charged last, even off a server level.
 */
package net.valronia.theabyss.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.platform.services.ServerHooks;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;

/**
 * Ring of Nature sprout circle (8): bonemeals the 8 blocks ringing the caster (N/S/E/W plus
 * the diagonals), spawns particles at each block that grew, and plays
 * theabyss:spell_of_nature.
 */
public final class ApplyRingOfNatureEvents {

	/**
	 * The same cost goes to RingCast.start and to the final charge.
	 */
	private static final double COST = 8;
	// The eight sprout points around the caster: cardinals then diagonals.
	private static final int[][] OFFSETS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, -1}, {-1, 1}};

	private ApplyRingOfNatureEvents() {
	}

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		RingCast ring = RingCast.start(world, entity, itemstack, COST, new class_243(x, y, z));
		if (ring == null)
			return;
		ring.durability(TheabyssModItems.RING_OF_NATURE.get(), 1);

		if (world instanceof class_3218 level) {
			class_2338 centre = class_2338.method_49637(x, y, z);
			class_1657 player = entity instanceof class_1657 p ? p : null;
			List<class_243> grown = new ArrayList<>();
			for (int[] offset : OFFSETS) {
				// The block is offset from the centre block built from the cast coordinates.
				class_2338 pos = centre.method_10069(offset[0], 0, offset[1]);
				// The platform hook is tried first with the player, or null when the caster is not
				// a player. Vanilla bonemealing with no player runs only if the hook returns
				// false. Each attempt uses a new one-item stack, so nothing runs out across the
				// eight points.
				if (ServerHooks.get().applyBonemeal(new class_1799(class_1802.field_8324), level, pos, player)
						|| class_1752.method_7719(new class_1799(class_1802.field_8324), level, pos, null)) {
					// Fifteen particles appear at the block centre (+0.5 on each axis), and only
					// for blocks that grew.
					level.method_14199(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
							pos.method_10260() + 0.5, 15, 0.25, 0.25, 0.25, 0.02);
					grown.add(class_243.method_24954(pos));
				}
			}
			// A null player as the source means the sound is not left out for any player. It plays
			// once at the centre, however many blocks grew.
			level.method_8396(null, centre, TheabyssModSounds.SPELL_OF_NATURE.get(), class_3419.field_15254, 1f,
					RingVisuals.castPitch(entity.method_59922()));
			RingVisuals.nature(level, new class_243(x, y, z), grown);
		}

		// The charge applies even when no block grew.
		ring.charge(COST);
	}
}
