/*
 * Each attack key press calls tryParry. When the player holds an item and an entity that passes
 * EagleBossTracker.isBoss is within RANGE blocks, it sends a NightbladeParryMessage. A pending
 * Telekinesis pull parry also sends the message and overrides both checks. The handler never
 * cancels the attack itself.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.valronia.theabyss.network.NightbladeParryMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.InputEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.ring.EagleBossTracker;

/**
 * Watches the attack key: when a boss is near (or a pull parry is pending), the swing also
 * sends a parry ({@link NightbladeParryMessage}) to the server.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class NightbladeParryClient {
	private static final double RANGE = 24.0;

	private NightbladeParryClient() {
	}

	@SubscribeEvent
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		if (event.isAttack())
			tryParry();
	}

	/** @return true if a parry was sent to the server. */
	public static boolean tryParry() {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null || mc.field_1687 == null)
			return false;
		// Read first because it bypasses both the empty-hand check and the boss search.
		boolean pull = TelekinesisClient.pullParry();
		if (mc.field_1724.method_6047().method_7960() && !pull)
			return false; // bare-fisted: a plain punch stays a punch
		// A pending pull parry counts even without a boss in range.
		boolean bossNear = pull
				|| !mc.field_1687.method_8390(class_1309.class, mc.field_1724.method_5829().method_1014(RANGE),
				EagleBossTracker::isBoss).isEmpty();
		if (bossNear)
			ClientPacketDistributor.sendToServer(new NightbladeParryMessage());
		// onInteractionKey ignores this result; only direct callers use it to learn whether a
		// packet went out.
		return bossNear;
	}
}
