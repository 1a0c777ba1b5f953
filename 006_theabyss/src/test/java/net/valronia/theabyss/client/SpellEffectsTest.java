/*
 * Feeds SpellFxMessage instances to SpellFx.handle as if the server had sent them, then inspects
 * the SpellFx.effects list and the particles in field_1713. Effects are told apart by simple class
 * name, because the test sees them only through the Effect type.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_310;
import net.valronia.theabyss.client.fx.spell.Effect;
import net.valronia.theabyss.client.fx.spell.SpellFx;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;

import org.junit.jupiter.api.Test;

/** Spell-effect messages from the server become client effects that tick on the client level. */
class SpellEffectsTest {
	@Test
	void hexMarkAndIcePrisonMessagesBecomeTheirEffects() {
		class_310 mc = ClientHost.boot();
		int target = mc.field_1724.method_5628();
		// Both messages target the player's own id at 1, 65, 1; their last values, 60 and 100,
		// differ.
		SpellFx.handle(new SpellFxMessage(SpellFxMessage.HEX, List.of(target), List.of(1.0, 65.0, 1.0), 60));
		SpellFx.handle(new SpellFxMessage(SpellFxMessage.ICE, List.of(target), List.of(1.0, 65.0, 1.0), 100));
		List<String> kinds = SpellFx.effects().stream().map(e -> e.getClass().getSimpleName()).toList();
		assertTrue(kinds.containsAll(List.of("HexFx", "IceFx")), kinds.toString());
		Effect hex = SpellFx.effects().stream().filter(e -> e.getClass().getSimpleName().equals("HexFx")).findFirst().orElseThrow();
		assertEquals(0xFF000000 | 0xFF3DD8, hex.outline(mc.field_1724), "the marked player is outlined pink");
		// No tick has run yet, so the newly created hex effect is not done.
		assertFalse(hex.done());
	}

	@Test
	void theIceBurstThrowsShardsOnItsFirstTickOnly() {
		class_310 mc = ClientHost.boot();
		mc.field_1713.method_3049();
		// Both the particle list and the effect list are cleared first, so the count after the
		// first tick is this burst's shards alone.
		SpellFx.effects().clear();
		SpellFx.handle(new SpellFxMessage(SpellFxMessage.ICE_BURST, List.of(mc.field_1724.method_5628()), List.of(0.0, 65.0, 0.0), 18));
		SpellFx.onTick(new ClientTickEvent.Post());
		int shards = mc.field_1713.all().size();
		// At least 18 particles must appear on the first tick, the value the message carries.
		assertTrue(shards >= 18, "shards: " + shards);
		SpellFx.onTick(new ClientTickEvent.Post());
		// A second tick must add none; the count can only stay the same or drop as shards expire.
		assertTrue(mc.field_1713.all().size() <= shards);
	}
}
