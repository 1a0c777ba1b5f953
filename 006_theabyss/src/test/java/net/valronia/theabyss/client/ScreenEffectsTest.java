/*
 * Switches on three screen effects, a dream shift, an impact frame and a magic light. It then
 * posts RenderFrameEvent.Pre twice and expects all three in PostFx.activeEffects. A camera-angle
 * event posted afterwards must come back with a non-zero roll. The other tests load every ScreenFx
 * *_EFFECT chain by reflection, and run client ticks until a TrueInvisibilityClient window closes.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.valronia.theabyss.client.fx.ImpactFrame;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.client.fx.PostFx;
import net.valronia.theabyss.client.fx.ScreenFx;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

import org.junit.jupiter.api.Test;

/** A dream shift, an impact frame and a magic light switch their post chains on, and the impact shakes the camera. */
class ScreenEffectsTest {
	@Test
	void transitionsAndImpactsDriveThePostChainsAndTheCamera() throws InterruptedException {
		class_310 mc = ClientHost.boot();
		ScreenFx.startDreamShift();
		ImpactFrame.start(false);
		MagicLights.begin(mc.field_1724.method_19538());
		MagicLights.add(mc.field_1724.method_19538(), 0x8D45DE, 5F, 0.7F);
		// MagicLights is driven as begin, then add, then finish; the single light is added at the
		// player's position.
		MagicLights.finish(mc, 0F);
		AbyssEventBus.post(new RenderFrameEvent.Pre(mc.method_60646()));
		// A 20 millisecond sleep separates the two frame events, so the second one sees time pass.
		Thread.sleep(20);
		AbyssEventBus.post(new RenderFrameEvent.Pre(mc.method_60646()));
		List<?> active = PostFx.activeEffects();
		assertTrue(active.containsAll(List.of(ScreenFx.DREAMSHIFT_EFFECT, ScreenFx.IMPACT_EFFECT, MagicLights.EFFECT)), active.toString());

		// post returns the event it was given, so getRoll reads what the handlers left in it.
		var angles = AbyssEventBus.post(new ViewportEvent.ComputeCameraAngles(mc.field_1773.method_19418(), 0F, 10F, 20F, 0F));
		assertNotEquals(0F, angles.getRoll(), "the impact rolls the camera");
		assertDoesNotThrow(() -> PostFx.apply(mc.method_60646()));
		assertNotNull(PostFx.chain(MagicLights.EFFECT), "the magic light chain loads from its file");
	}

	@Test
	void everyScreenEffectLoadsItsPostChainFromItsFile() throws IllegalAccessException {
		ClientHost.boot();
		// Every public ScreenFx field whose name ends in _EFFECT is cast to class_2960 and must
		// yield a chain; a field with that suffix and any other type fails the cast.
		for (Field effect : ScreenFx.class.getFields())
			if (effect.getName().endsWith("_EFFECT"))
				assertNotNull(PostFx.chain((class_2960) effect.get(null)), effect.getName());
	}

	/** The client level's clock runs with the client's ticks, so a true invisibility window ends. */
	@Test
	void trueInvisibilityEndsAsTheClientClockRuns() {
		class_310 mc = ClientHost.boot();
		// Opens a window of 5 with radius 3F for the player's own id. Six calls to method_1574
		// then run past the 5, and localRadius must read 0F afterwards.
		net.valronia.theabyss.client.fx.TrueInvisibilityClient.set(mc.field_1724.method_5628(), 5, 3F);
		assertEquals(3F, net.valronia.theabyss.client.fx.TrueInvisibilityClient.localRadius());
		for (int i = 0; i < 6; i++)
			mc.method_1574();
		assertEquals(0F, net.valronia.theabyss.client.fx.TrueInvisibilityClient.localRadius());
	}
}
