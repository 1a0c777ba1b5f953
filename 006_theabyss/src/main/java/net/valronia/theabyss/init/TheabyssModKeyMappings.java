/*
 * Declares the mod's key bindings, registers them through the platform's key-mapping event, and
 * turns presses of the keys that only talk to the server into their payloads once per client
 * tick. Keys read elsewhere (the spell wheel, Wraith Form, dialogue continue) are consumed by
 * their own client classes.
 */
package net.valronia.theabyss.init;

import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_8710;
import net.valronia.theabyss.network.AbilDebugMessage;
import net.valronia.theabyss.network.AbyssEchoesMessage;
import net.valronia.theabyss.network.CrystalNeedlesMessage;
import net.valronia.theabyss.network.FriendleyFireAMessage;
import net.valronia.theabyss.network.FriendleyFireBMessage;
import net.valronia.theabyss.network.GauntletMessage;
import net.valronia.theabyss.network.GhostAttackMessage;
import net.valronia.theabyss.network.GhostDeactivateMessage;
import net.valronia.theabyss.network.GhostFireAttackMessage;
import net.valronia.theabyss.network.RiftOfSinsMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RegisterKeyMappingsEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.client.settings.KeyConflictContext;
import net.valronia.theabyss.platform.client.settings.KeyModifier;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.services.GuiPlatformHooks;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public class TheabyssModKeyMappings {
	public static final String CATEGORY = "key.categories.theabyss";

	/** Casts the held ring's (or the gauntlet's selected ring's) main magic. */
	public static final class_304 MAIN_MAGIC = key("main_magic", GLFW.GLFW_KEY_R);
	/** Held open for the gauntlet's ring wheel; read by SpellWheelClient. */
	public static final class_304 SPELL_WHEEL = key("spell_wheel", GLFW.GLFW_KEY_LEFT_ALT);
	/** Casts the ring's second magic (crystal needles, the telekinetic pull, the Secondary table). */
	public static final class_304 CRYSTAL_NEEDLES = key("crystal_needles", GLFW.GLFW_KEY_G);
	/** The Abyss Sword's echoes. */
	public static final class_304 ABYSS_ECHOES = key("abyss_echoes", GLFW.GLFW_KEY_X);
	/** Toggles Wraith Form; consumed by SkillClient. */
	public static final class_304 WRAITH_FORM = key("wraith_form", GLFW.GLFW_KEY_Z);
	/** Warps into or out of the Rift of Sins. */
	public static final class_304 RIFT_OF_SINS = key("rift_of_sins", GLFW.GLFW_KEY_O);
	/** Advances the dialogue; consumed by DialogueClient and DialogueScreen. */
	public static final class_304 DIALOG_CONTINUE = key("dialog_continue", GLFW.GLFW_KEY_C);
	public static final class_304 GHOST_ATTACK = key("ghost_attack", GLFW.GLFW_KEY_J);
	public static final class_304 GHOST_FIRE_ATTACK = key("ghost_fire_attack", GLFW.GLFW_KEY_K);
	public static final class_304 GHOST_DEACTIVATE = key("ghost_deactivate", GLFW.GLFW_KEY_L);
	public static final class_304 FRIENDLEY_FIRE_A = key("friendley_fire_a", GLFW.GLFW_KEY_N);
	public static final class_304 FRIENDLEY_FIRE_B = key("friendley_fire_b", GLFW.GLFW_KEY_M);
	public static final class_304 ABIL_DEBUG = key("abil_debug", GLFW.GLFW_KEY_UNKNOWN);

	/**
	 * The held-state keys: each sends its payload with event type 0 when it goes down and type 1,
	 * with the held time in milliseconds, when it comes up (the MCreator key-procedure contract).
	 */
	private static final List<HeldKey> HELD = List.of(
			new HeldKey(GHOST_ATTACK, GhostAttackMessage::new),
			new HeldKey(GHOST_FIRE_ATTACK, GhostFireAttackMessage::new),
			new HeldKey(GHOST_DEACTIVATE, GhostDeactivateMessage::new),
			new HeldKey(FRIENDLEY_FIRE_A, FriendleyFireAMessage::new),
			new HeldKey(FRIENDLEY_FIRE_B, FriendleyFireBMessage::new),
			new HeldKey(ABIL_DEBUG, AbilDebugMessage::new));

	private static class_304 key(String name, int keyCode) {
		return GuiPlatformHooks.get().keyMapping("key.theabyss." + name, KeyConflictContext.IN_GAME, KeyModifier.NONE,
				class_3675.class_307.field_1668, keyCode, CATEGORY);
	}

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(MAIN_MAGIC);
		event.register(SPELL_WHEEL);
		event.register(CRYSTAL_NEEDLES);
		event.register(ABYSS_ECHOES);
		event.register(WRAITH_FORM);
		event.register(RIFT_OF_SINS);
		event.register(DIALOG_CONTINUE);
		for (HeldKey held : HELD)
			event.register(held.mapping);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		// Presses made while a screen is open or before a player exists are dropped, not queued.
		boolean inGame = mc.field_1755 == null && mc.field_1724 != null;
		while (MAIN_MAGIC.method_1436()) {
			if (inGame)
				ClientPacketDistributor.sendToServer(new GauntletMessage(GauntletMessage.MAIN, 0));
		}
		while (CRYSTAL_NEEDLES.method_1436()) {
			if (inGame)
				ClientPacketDistributor.sendToServer(new CrystalNeedlesMessage());
		}
		while (ABYSS_ECHOES.method_1436()) {
			if (inGame)
				ClientPacketDistributor.sendToServer(new AbyssEchoesMessage());
		}
		while (RIFT_OF_SINS.method_1436()) {
			if (inGame)
				ClientPacketDistributor.sendToServer(new RiftOfSinsMessage());
		}
		for (HeldKey held : HELD)
			held.update(inGame);
	}

	/** A key whose down and up edges are both reported to the server. */
	private static final class HeldKey {
		private final class_304 mapping;
		private final MessageFactory factory;
		private boolean wasDown;
		private long pressedAt;

		HeldKey(class_304 mapping, MessageFactory factory) {
			this.mapping = mapping;
			this.factory = factory;
		}

		void update(boolean inGame) {
			// Clicks are counted for every key; these keys act on the held state, so they are dropped.
			while (mapping.method_1436()) {
			}
			boolean down = inGame && mapping.method_1434();
			if (down && !wasDown) {
				pressedAt = System.currentTimeMillis();
				ClientPacketDistributor.sendToServer(factory.create(0, 0));
			} else if (!down && wasDown) {
				ClientPacketDistributor.sendToServer(factory.create(1, (int) (System.currentTimeMillis() - pressedAt)));
			}
			wasDown = down;
		}
	}

	@FunctionalInterface
	private interface MessageFactory {
		class_8710 create(int eventType, int pressedms);
	}
}
