/*
 * Keeps the client's copy of learned skills and turns key input into activation requests. sync
 * replaces the set from server data, and onLogout resets it to just Reflection. has, available and
 * spent answer queries from the rest of the client. On each client tick, onClientTick drains
 * queued Wraith Form presses and detects a Sprint double tap through sprintHeld. It sends a
 * SkillActionMessage only when the matching skill is in the set.
 */
package net.valronia.theabyss.client.skill;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import net.valronia.theabyss.client.gui.SkillTreeScreen;
import net.valronia.theabyss.init.TheabyssModKeyMappings;
import net.valronia.theabyss.mixin.accessor.client.KeyMappingAccessor;
import net.valronia.theabyss.network.SkillActionMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.skill.Skill;

/**
 * Client-side skill store and skill input. The server sends the learned skills;
 * the client only requests activations with a {@link SkillActionMessage}.
 *
 * Double-tap Sprint: a second tap within {@value #DOUBLE_TAP_TICKS} ticks
 * (0.35 s) of the first requests a Shadow Dash; see {@link #sprintHeld}.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class SkillClient {
	private static final int DOUBLE_TAP_TICKS = 7;

	/**
	 * Reflection is always a member: sync and onLogout re-add it straight after clearing.
	 */
	private static final Set<Skill> LEARNED = EnumSet.of(Skill.REFLECTION); // root is free, present pre-sync
	/**
	 * Sprint state on the previous handled tick, used to find rising edges. It is forced false
	 * while a screen is open, so a key still held when the screen closes counts as a fresh tap.
	 */
	private static boolean wasDown;
	/**
	 * Far enough back that the first tap can never fall inside the window.
	 */
	private static long lastPress = -100L;
	private static int spent;
	/**
	 * Counts every client tick, including those that return early, so the double-tap window is
	 * measured in real ticks.
	 */
	private static long ticks;

	private SkillClient() {
	}

	/** Apply the learned skills sent by the server; optionally open the tree screen. */
	public static void sync(List<String> learned, int spentLevels, boolean openTree) {
		LEARNED.clear();
		LEARNED.add(Skill.REFLECTION);
		// Ids that Skill.byId does not recognise return null and are skipped instead of failing
		// the sync.
		for (String id : learned) {
			Skill s = Skill.byId(id);
			if (s != null)
				LEARNED.add(s);
		}
		spent = spentLevels;
		// The screen is opened only after the set and spent are updated, so it shows the new
		// state.
		if (openTree)
			class_310.method_1551().method_1507(new SkillTreeScreen());
	}

	public static boolean has(Skill skill) {
		return LEARNED.contains(skill);
	}

	/** Learnable right now: not owned, ≥1 parent owned. */
	public static boolean available(Skill skill) {
		// A skill with no parents is never available, because anyMatch on an empty stream is
		// false. A child of Reflection is available from the start.
		return !has(skill) && skill.parents().stream().anyMatch(LEARNED::contains);
	}

	public static int spent() {
		return spent;
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		class_746 player = mc.field_1724;
		ticks++;
		if (player == null || mc.field_1755 != null) { // no input handling while a screen is open
			wasDown = false;
			return;
		}
		// Wraith Form key: each queued press asks the server to activate it.
		while (TheabyssModKeyMappings.WRAITH_FORM.method_1436()) {
			// Every press is consumed even when the skill is missing, so presses do not pile up
			// and fire after learning it.
			if (LEARNED.contains(Skill.WRAITH_FORM) && !player.method_7325())
				ClientPacketDistributor.sendToServer(new SkillActionMessage(1, 0));
		}
		boolean down = sprintHeld(mc);
		if (down && !wasDown) { // rising edge = a tap
			// Example: a first tap at tick 10 stores lastPress=10. A tap at tick 16 gives 16-10=6,
			// which is ≤7, so a dash is requested. lastPress is then reset, so a tap at tick 18
			// starts a new pair.
			if (ticks - lastPress <= DOUBLE_TAP_TICKS) {
				lastPress = -100L;
				if (has(Skill.SHADOW_DASH) && !player.method_7325())
					ClientPacketDistributor.sendToServer(new SkillActionMessage(0, 0));
			} else {
				lastPress = ticks;
			}
		}
		wasDown = down;
	}

	private static boolean sprintHeld(class_310 mc) {
		var key = ((KeyMappingAccessor) mc.field_1690.field_1867).theabyss$key();
		// A bound keyboard key is polled on the window directly; anything else
		// falls back to the binding's own pressed state.
		if (key.method_1442() == class_3675.class_307.field_1668 && !mc.field_1690.field_1867.method_1415())
			return class_3675.method_15987(mc.method_22683().method_4490(), key.method_1444());
		// This is also the answer when a keyboard key is bound but method_1415 is true.
		return mc.field_1690.field_1867.method_1434();
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		// Matches the state that sync builds, so the next session starts with only the free root.
		LEARNED.clear();
		LEARNED.add(Skill.REFLECTION);
		spent = 0;
	}
}
