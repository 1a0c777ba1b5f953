/*
 * Three handlers run in order around a player's death. onDrops moves gauntlet stacks from the
 * drops into a list under KEPT, onClone copies that tag to the new player entity, and onRespawn
 * removes it and gives the stacks back. Stacks travel as NBT through class_1799.field_24671 with
 * the ops from ops().
 */
package net.valronia.theabyss.events;

import java.util.Iterator;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3222;
import net.minecraft.class_6903;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDropsEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.ring.Gauntlet;

/**
 * Gauntlets in a player's death drops aren't lost. They're pulled out of the
 * drops, stored as NBT in the player's persistent data across the death/respawn
 * boundary, and handed back on respawn.
 */
@EventBusSubscriber(modid = "theabyss")
public final class KeepGauntletEvents {
	private static final String KEPT = "theabyss_kept_gauntlets";

	private KeepGauntletEvents() {
	}

	/** A RegistryOps for the player's registries, needed to (de)code an ItemStack. */
	private static class_6903<class_2520> ops(class_3222 player) {
		return player.method_56673().method_57093(class_2509.field_11560);
	}

	/**
	 * HIGH priority lets the gauntlets leave the drop list before normal-priority handlers see it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onDrops(LivingDropsEvent event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;

		class_2487 data = PersistentData.get(player);
		// The list starts from whatever is already stored, so gauntlets not yet restored from an
		// earlier death stay alongside new ones.
		class_2499 kept = NbtCompat.getListOrEmpty(data, KEPT);

		Iterator<class_1542> drops = event.getDrops().iterator();
		while (drops.hasNext()) {
			class_1799 stack = drops.next().method_6983();
			if (Gauntlet.is(stack)) {
				// If encoding fails nothing is stored, yet the stack still leaves the drops.
				class_1799.field_24671.encodeStart(ops(player), stack).result().ifPresent(kept::add);
				drops.remove();
			}
		}

		if (!kept.isEmpty())
			data.method_10566(KEPT, kept);
	}

	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		// Carry the stored gauntlets over to the new player entity.
		class_2520 kept = PersistentData.get(event.getOriginal()).method_10580(KEPT);
		// method_10707 gives the new entity its own copy of the tag.
		if (kept != null)
			PersistentData.get(event.getEntity()).method_10566(KEPT, kept.method_10707());
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		if (!PersistentData.get(player).method_10545(KEPT))
			return;

		class_2499 kept = NbtCompat.getListOrEmpty(PersistentData.get(player), KEPT);
		// The key is removed before anything is handed out, so a repeated respawn finds nothing to
		// give twice. Stacks that fail to decode are skipped.
		PersistentData.get(player).method_10551(KEPT);

		for (class_2520 tag : kept)
			class_1799.field_24671.parse(ops(player), tag).result().ifPresent(stack -> player.method_31548().method_7398(stack));
	}
}
