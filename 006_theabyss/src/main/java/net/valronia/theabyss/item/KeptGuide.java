/*
 * The death and respawn handlers run only for class_3222 players and use the TYPE attachment as the only store
 * between death and respawn. onDrops appends to whatever list is already stored, so guides left
 * over from an earlier unclaimed death stay alongside the new ones. onRespawn hands every stored
 * stack back and then resets the list to empty.
 */
package net.valronia.theabyss.item;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDropsEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

/**
 * Keeps Abyss Guide books through death.
 *
 * <p>On death, any Abyss Guide books in the player's drops are removed from the drop list and
 * stored in a copy-on-death data attachment on the player. On respawn those stored guides are
 * handed back, or dropped at the player when the inventory has no room.
 */
@EventBusSubscriber(modid = "theabyss")
public final class KeptGuide {
	/**
	 * Serialises the kept stacks as a list under the key "stacks" using class_1799.field_24671.
	 */
	private static final MapCodec<List<class_1799>> CODEC = class_1799.field_24671.listOf().fieldOf("stacks");

	public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
			DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "theabyss");

	/**
	 * The default is an empty immutable list, and serialize writes only non-empty lists;
	 * copyOnDeath carries the list to the respawned player, which is what lets onRespawn find it.
	 */
	public static final Supplier<AttachmentType<List<class_1799>>> TYPE =
			ATTACHMENTS.register("kept_guide", () -> AttachmentType.<List<class_1799>>builder(() -> List.<class_1799>of())
					.serialize(CODEC, list -> !list.isEmpty())
					.copyOnDeath()
					.build());

	private KeptGuide() {
	}

	@SubscribeEvent
	public static void onDrops(LivingDropsEvent event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		// Copied into an ArrayList because the stored value is always immutable, either the
		// List.of() default or a List.copyOf result.
		List<class_1799> kept = new ArrayList<>(Attachments.getData(player, TYPE));
		// removeIf both strips matching guides from the drops and records each one, and any
		// reports whether at least one was removed.
		boolean any = event.getDrops().removeIf(drop -> {
			if (drop.method_6983().method_31574(TheabyssModItems.ABYSS_GUIDE.get())) {
				// method_7972 stores a copy of the stack rather than the dropped entity's own
				// stack.
				kept.add(drop.method_6983().method_7972());
				return true;
			}
			return false;
		});
		// Written only when a guide was removed, so a death without guides leaves the attachment
		// untouched.
		if (any)
			Attachments.setData(player, TYPE, List.copyOf(kept));
	}

	/** The GuideBook option: every player gets the Abyss Guide once, on first join. */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof class_3222 player && ConfigConfiguration.GUIDE_BOOK.get()
				&& !TheabyssModVariables.getPlayerVariables(player).GuideBookGiven) {
			TheabyssModVariables.getPlayerVariables(player).GuideBookGiven = true;
			player.method_31548().method_7394(new class_1799(TheabyssModItems.ABYSS_GUIDE.get()));
		}
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		// With nothing stored there is nothing to return and no write.
		if (Attachments.getData(player, TYPE).isEmpty())
			return;
		for (class_1799 stack : Attachments.getData(player, TYPE)) {
			// Each stored stack is copied so the inventory insert cannot alter the attachment's
			// entries.
			class_1799 give = stack.method_7972();
			// When method_7394 returns false, whatever is left in give goes through method_5775 at
			// the player, so the guide is not lost.
			if (!player.method_31548().method_7394(give)) {
				player.method_5775(give);
			}
		}
		// Reset after handing out so a later respawn does not give the same guides again.
		Attachments.setData(player, TYPE, List.of());
	}
}
