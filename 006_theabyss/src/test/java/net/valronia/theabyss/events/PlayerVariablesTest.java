/*
 * Checks that the player variables survive both of their encodings: the codec's saved form through
 * JSON, and the sync message's stream codec through a byte buffer. It also checks that parsing an
 * older save keeps the defaults, and that a null entity still yields variables. sample() supplies
 * one fixed set of non-default values, used both as input and as the expected result, and
 * assertSame compares two instances through toMap().
 */
package net.valronia.theabyss.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.Unpooled;

import net.minecraft.class_5455;
import net.minecraft.class_9129;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.network.TheabyssModVariables.PlayerVariables;

import org.junit.jupiter.api.Test;

/** The player variables' saved and network forms, which the sync payload and the attachment rest on. */
class PlayerVariablesTest {
	/**
	 * Builds a new instance on every call, so the encoded value and the expected value never share
	 * an object.
	 */
	private static PlayerVariables sample() {
		PlayerVariables vars = new PlayerVariables();
		vars.Mana = 37.125;
		vars.ManaCooldown = 0.7;
		vars.DamagePotions = 4;
		vars.InfiniteSomnium = true;
		vars.FearEffect = false;
		vars.HomeY = -12;
		vars.AurelCrystalResearch = true;
		return vars;
	}

	/**
	 * Comparing the toMap() results makes every field that toMap includes count toward equality,
	 * without listing the fields here.
	 */
	private static void assertSame(PlayerVariables expected, PlayerVariables actual) {
		assertEquals(expected.toMap(), actual.toMap());
	}

	@Test
	void savedFormRoundTrips() {
		JsonElement saved = TheabyssModVariables.CODEC.codec().encodeStart(JsonOps.INSTANCE, sample()).getOrThrow();
		assertSame(sample(), TheabyssModVariables.CODEC.codec().parse(JsonOps.INSTANCE, saved).getOrThrow());
	}

	@Test
	void olderSavesKeepDefaults() {
		JsonObject saved = new JsonObject();
		JsonObject map = new JsonObject();
		// The saved values are strings under "player_variables": "12.5" must parse to 12.5, and
		// the unknown "RetiredVariable" must not fail the parse. ManaUpgrade and FearEffect are
		// absent, so they must stay at 1.0 and true.
		map.addProperty("Mana", "12.5");
		map.addProperty("RetiredVariable", "true");
		saved.add("player_variables", map);
		PlayerVariables vars = TheabyssModVariables.CODEC.codec().parse(JsonOps.INSTANCE, saved).getOrThrow();
		assertEquals(12.5, vars.Mana);
		assertEquals(1.0, vars.ManaUpgrade);
		assertTrue(vars.FearEffect);
	}

	@Test
	void syncPayloadRoundTrips() {
		class_9129 buf = new class_9129(Unpooled.buffer(), class_5455.HOST);
		TheabyssModVariables.SavedDataSyncMessage.STREAM_CODEC.encode(buf, new TheabyssModVariables.SavedDataSyncMessage(sample()));
		assertSame(sample(), TheabyssModVariables.SavedDataSyncMessage.STREAM_CODEC.decode(buf).data());
		// Zero bytes left after decoding shows that decode reads exactly what encode wrote, no
		// more and no less.
		assertEquals(0, buf.readableBytes());
	}

	@Test
	void nullEntityGetsFreshVariables() {
		// With no entity a new instance comes back, so Mana shows its default of 100.
		assertEquals(100, TheabyssModVariables.getPlayerVariables(null).Mana);
	}
}
