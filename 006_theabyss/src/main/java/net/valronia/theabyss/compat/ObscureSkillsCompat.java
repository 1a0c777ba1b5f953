/*
 * Links the gauntlet's wrist to Obscure Skills spells by resolving three static API methods
 * through reflection once, then caching them with a three-state presence flag. select stores a
 * per-player slot in SELECTED, and selected checks that slot against spell on every read.
 * castSelected casts the selected slot, and secondaryBlocked refuses the second button while a
 * slot is selected. The ring-mode target filter is handed over at most once, on the first login or
 * the first cast. Every reflective call catches its failures, logs a warning and falls back to the
 * unarmed result.
 */
package net.valronia.theabyss.compat;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.util.RingMode;

import org.jspecify.annotations.Nullable;

/// The wrist's two spell slots, on modded (Obscure Skills) spells.
///
/// The wrist reads Obscure Skills' [#SLOTS numbered slots] through its API and casts them.
///
/// The API is reached through reflection rather than compiled against. Present or not, every
/// method here degrades to the bare gauntlet rather than failing.
@EventBusSubscriber(modid = "theabyss")
public final class ObscureSkillsCompat {
	public static final String MODID = "obscureskills";
	/// How many spells the wrist can carry.
	public static final int SLOTS = 2;

	private static final String API = "com.shinyflvres.obscureskills.api.ObscureSkillsApi";

	/// The wrist slot each player has selected; absent means unarmed.
	private static final Map<UUID, Integer> SELECTED = new HashMap<>();

	/**
	 * Null until present() first runs, then fixed. The Method fields below are only invoked after
	 * present() has returned true.
	 */
	private static @Nullable Boolean present;
	private static @Nullable Method castSpell;
	private static @Nullable Method cast;
	private static @Nullable Method addTargetFilter;
	/**
	 * Set before the filter call is attempted, so a failed handover is never retried.
	 */
	private static boolean filtered;

	private ObscureSkillsCompat() {
	}

	/// True when Obscure Skills is installed and its magic interface resolved. Everything the wrist
	/// does with it hides behind this.
	public static boolean present() {
		// A failed lookup is cached as false too, so neither the mod check nor the reflection runs
		// a second time.
		if (present == null) {
			boolean ok = false;
			try {
				if (Platform.get().isModLoaded(MODID)) {
					Class<?> api = Class.forName(API);
					// All three are static methods, which is why every invoke below passes null as
					// the receiver.
					castSpell = api.getMethod("castSpell", class_3222.class, int.class);
					cast = api.getMethod("cast", class_3222.class, int.class);
					addTargetFilter = api.getMethod("addTargetFilter", BiPredicate.class);
					ok = true;
				}
			} catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
				// A renamed or missing entry simply leaves the wrist as it is.
				TheabyssMod.LOGGER.warn("Obscure Skills is installed, but its magic interface was not found", e);
			}
			present = ok;
		}
		return present;
	}

	/// Hand the ring-mode ruling to Obscure Skills once: its casts then skip the targets
	/// [RingMode#spares] spares.
	private static void install() {
		if (filtered || !present()) {
			return;
		}
		filtered = true;
		// Obscure Skills keeps a target only when RingMode.spares is false for that caster and
		// target pair.
		BiPredicate<class_3222, class_1297> filter = (caster, target) -> !RingMode.spares(caster, target);
		try {
			addTargetFilter.invoke(null, filter);
		} catch (ReflectiveOperationException | RuntimeException e) {
			TheabyssMod.LOGGER.warn("Could not hand the ring mode to Obscure Skills", e);
		}
	}

	/// The spell id a wrist slot holds, or null when Obscure Skills is absent, the slot index is
	/// out of range, or the slot is empty.
	public static @Nullable String spell(class_3222 player, int slot) {
		if (!present() || slot < 0 || slot >= SLOTS) {
			return null;
		}
		try {
			Object id = castSpell.invoke(null, player, slot);
			// Only a non-blank String counts as a spell id; null, a blank id or any other type
			// reads as an empty slot.
			return id instanceof String text && !text.isBlank() ? text : null;
		} catch (ReflectiveOperationException | RuntimeException e) {
			TheabyssMod.LOGGER.warn("Could not read the Obscure Skills spell slot", e);
			return null;
		}
	}

	/// Select a wrist slot. An out-of-range slot or an absent mod unarms the wrist.
	public static void select(class_3222 player, int slot) {
		// With SLOTS = 2, a slot of 2 or -1 removes the player's entry instead of storing it.
		if (slot < 0 || slot >= SLOTS || !present()) {
			SELECTED.remove(player.method_5667());
		} else {
			SELECTED.put(player.method_5667(), slot);
		}
	}

	/// The selected wrist slot, or -1. A slot that has been emptied since it was selected is no
	/// longer selected.
	public static int selected(class_3222 player) {
		if (!present()) {
			return -1;
		}
		Integer slot = SELECTED.get(player.method_5667());
		// If stored slot 1 is cleared in Obscure Skills, this returns -1 but leaves the entry in
		// place. It counts again once a spell is put back.
		return slot != null && spell(player, slot) != null ? slot : -1;
	}

	/// Cast the selected wrist slot. Returns whether Obscure Skills had a slot chosen here.
	public static boolean castSelected(class_1657 player) {
		if (!(player instanceof class_3222 caster)) {
			return false;
		}
		int slot = selected(caster);
		if (slot < 0) {
			return false;
		}
		// Covers a cast that comes before any login has installed the filter.
		install();
		try {
			cast.invoke(null, caster, slot);
		} catch (ReflectiveOperationException | RuntimeException e) {
			TheabyssMod.LOGGER.warn("Casting the Obscure Skills spell failed", e);
		}
		// True even when the cast call threw, because a slot was selected.
		return true;
	}

	/// A wrist slot is selected: the second button has no spell behind it. Blocks it and warns.
	public static boolean secondaryBlocked(class_3222 player) {
		if (selected(player) < 0) {
			return false;
		}
		player.method_7353(class_2561.method_43471("gauntlet.theabyss.no_second_spell"), true);
		return true;
	}

	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		install();
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Stops SELECTED from growing with departed players, so a returning player starts unarmed.
		SELECTED.remove(event.getEntity().method_5667());
	}
}
