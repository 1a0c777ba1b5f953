/*
 * Connects an optional external skills mod to this mod's client side, so its spells can be read
 * and cast through two slots. present() looks up the mod's client API by reflection once and
 * caches the Method handles in static fields. Every other query goes through call(), which turns
 * any missing method or failed invocation into null, and each getter then swaps in a fixed
 * fallback. The chosen slot is kept in selected and sent to the server on change. setup()
 * registers a cast label at client setup, and the client tick clears the choice once no player
 * exists.
 */
package net.valronia.theabyss.client.compat;

import java.lang.reflect.Method;
import java.util.function.IntFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.client.fx.SpellWheelClient;
import net.valronia.theabyss.init.TheabyssModKeyMappings;
import net.valronia.theabyss.network.GauntletMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.fml.event.lifecycle.FMLClientSetupEvent;
import net.valronia.theabyss.ring.RingMagic;

import org.jspecify.annotations.Nullable;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class ObscureSkillsClientCompat {
	private static final String API = "com.shinyflvres.obscureskills.api.client.ObscureSkillsClientApi";
	/**
	 * Three states: null means not yet checked, then true or false for the rest of the session.
	 */
	private static @Nullable Boolean present;
	private static @Nullable Method castSpell;
	private static @Nullable Method name;
	private static @Nullable Method colour;
	private static @Nullable Method icon;
	private static @Nullable Method cooldown;
	private static @Nullable Method value;
	private static @Nullable Method mana;
	private static @Nullable Method damage;
	private static @Nullable Method setCastLabel;
	/**
	 * Chosen slot, 0 or 1, or -1 for none.
	 */
	private static int selected = -1;

	private ObscureSkillsClientCompat() {
	}

	public static boolean present() {
		// The lookup runs once. A missing mod yields false with no warning, while a failed lookup
		// is logged and also cached as false.
		if (present == null) {
			var ok = false;
			try {
				if (Platform.get().isModLoaded("obscureskills")) {
					var api = Class.forName(API);
					castSpell = api.getMethod("castSpell", int.class);
					name = api.getMethod("name", String.class);
					colour = api.getMethod("colour", String.class);
					icon = api.getMethod("icon", String.class);
					cooldown = api.getMethod("cooldown", String.class);
					value = api.getMethod("value", String.class, String.class);
					mana = api.getMethod("mana", String.class);
					damage = api.getMethod("damage", String.class);
					setCastLabel = api.getMethod("setCastLabel", IntFunction.class);
					ok = true;
				}
			} catch (ReflectiveOperationException | LinkageError | RuntimeException exception) {
				TheabyssMod.LOGGER.warn("Obscure Skills is installed, but its client magic interface was not found", exception);
			}
			present = ok;
		}
		return present;
	}

	/**
	 * Invokes a static method, hence the null receiver. Failures are logged at debug level only,
	 * because getters run often and already fall back on null.
	 */
	private static @Nullable Object call(@Nullable Method method, Object... arguments) {
		if (method == null) {
			return null;
		}
		try {
			return method.invoke(null, arguments);
		} catch (ReflectiveOperationException | RuntimeException exception) {
			TheabyssMod.LOGGER.debug("Obscure Skills call {} failed", method.getName(), exception);
			return null;
		}
	}

	public static @Nullable String spell(int slot) {
		if (!present() || slot < 0 || slot >= 2) {
			return null;
		}
		// A blank id counts as no spell, so callers only ever see null or a non-blank id.
		return call(castSpell, slot) instanceof String id && !id.isBlank() ? id : null;
	}

	public static boolean anyAssigned() {
		for (var i = 0; i < 2; i++) {
			if (spell(i) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * name through damage never call present(), so before it has run or when lookup failed the
	 * fields are null and the fallback is returned.
	 */
	public static Component name(String id) {
		return call(name, id) instanceof Component text ? text : Component.literal(id);
	}

	public static int colour(String id) {
		return call(colour, id) instanceof Integer rgb ? rgb : 0xFFFFFF;
	}

	public static @Nullable Identifier icon(String id) {
		return call(icon, id) instanceof Identifier sprite ? sprite : null;
	}

	public static float cooldown(String id) {
		return call(cooldown, id) instanceof Float left ? left : 0.0F;
	}

	public static double cooldownSeconds(String id) {
		// Reads the "cooldown" key through the generic value method, giving NaN when it is
		// unavailable, unlike cooldown(), which falls back to 0.
		return call(value, id, "cooldown") instanceof Double seconds ? seconds : Double.NaN;
	}

	public static double mana(String id) {
		return call(mana, id) instanceof Double amount ? amount : Double.NaN;
	}

	public static double damage(String id) {
		return call(damage, id) instanceof Double amount ? amount : Double.NaN;
	}

	public static int selected() {
		// Re-checks the slot on every read, so a spell unassigned since selection reads as -1
		// while the field itself keeps the old slot.
		return selected >= 0 && spell(selected) != null ? selected : -1;
	}

	public static void select(int slot) {
		selected = slot >= 0 && spell(slot) != null ? slot : -1;
		// The message is sent even when the choice collapses to -1. For example, select(1) on an
		// empty slot 1 stores -1 and sends -1.
		ClientPacketDistributor.sendToServer(new GauntletMessage(4, selected));
	}

	public static void forget() {
		selected = -1;
	}

	public static void onIdleUse(Minecraft mc) {
		// No selection, no player or game mode, an open screen or spectator mode means there is
		// nothing to cast.
		if (selected() < 0 || mc.player == null || mc.gameMode == null || mc.gui.screen() != null || mc.player.isSpectator()) {
			return;
		}
		// Only cast when nothing else claims the use key.
		if (mc.gameMode.isDestroying() || mc.player.isHandsBusy()
				|| SpellWheelClient.isOpen() || RingMagic.magicHand(mc.player) != null) {
			return;
		}
		// Casting happens only when MAIN_MAGIC is bound to the same key as use.
		if (!TheabyssModKeyMappings.MAIN_MAGIC.same(mc.options.keyUse)) {
			return;
		}
		ClientPacketDistributor.sendToServer(new GauntletMessage(2, 0));
	}

	@SubscribeEvent
	public static void setup(FMLClientSetupEvent event) {
		if (!present()) {
			return;
		}
		// The slot argument is ignored, so both slots get the same text naming the spell-wheel
		// key.
		IntFunction<Component> label = slot -> Component.translatable(
				"compat.theabyss.obscure_slot", TheabyssModKeyMappings.SPELL_WHEEL.getTranslatedKeyMessage());
		call(setCastLabel, label);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// A missing player means no world is loaded, so the choice is dropped rather than carried
		// into the next session.
		if (selected >= 0 && Minecraft.getInstance().player == null) {
			selected = -1;
		}
	}
}
