package net.valronia.theabyss.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.valronia.theabyss.client.fx.EchoVisionClient;
import net.valronia.theabyss.client.fx.ImpactFrame;
import net.valronia.theabyss.client.fx.NightbladeArenaClient;
import net.valronia.theabyss.client.lore.ChronicleVoice;
import net.valronia.theabyss.client.skill.SkillClient;
import net.valronia.theabyss.gravity.Gravity;
import net.valronia.theabyss.network.ChronicleMessage;
import net.valronia.theabyss.network.EchoVisionMessage;
import net.valronia.theabyss.network.FriendleyFireAMessage;
import net.valronia.theabyss.network.FriendleyFireBMessage;
import net.valronia.theabyss.network.GravityMessage;
import net.valronia.theabyss.network.NightbladeArenaMessage;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.network.SkillRequestMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.skill.Skill;
import net.valronia.theabyss.skill.Skills;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each payload group sent over the loopback connection, checked on the receiving side. */
class PayloadsTest {
	@BeforeAll
	static void boot() throws Exception {
		EventsHost.boot();
	}

	/** The player's variables reach the client's copy. */
	@Test
	void playerVariablesSync() {
		TheabyssModVariables.PlayerVariables server = TheabyssModVariables.getPlayerVariables(EventsHost.player);
		server.Mana = 42.5;
		server.ManaDamage = 3;
		server.FriendMode = true;
		server.syncPlayerVariables(EventsHost.player);
		TheabyssModVariables.PlayerVariables client = TheabyssModVariables.getPlayerVariables(EventsHost.clientPlayer);
		assertEquals(42.5, client.Mana);
		assertEquals(3, client.ManaDamage);
		assertTrue(client.FriendMode);
	}

	/** The friendly-fire keys switch FriendMode on the server, and only a press counts. */
	@Test
	void friendlyFireKeys() {
		TheabyssModVariables.PlayerVariables server = TheabyssModVariables.getPlayerVariables(EventsHost.player);
		server.FriendMode = false;
		ClientPlayNetworking.send(new FriendleyFireAMessage(0, 0));
		EventsHost.server.tick(1);
		assertTrue(server.FriendMode);
		ClientPlayNetworking.send(new FriendleyFireBMessage(1, 300));
		EventsHost.server.tick(1);
		assertTrue(server.FriendMode);
		ClientPlayNetworking.send(new FriendleyFireBMessage(0, 0));
		EventsHost.server.tick(1);
		assertFalse(server.FriendMode);
	}

	/** An effect broadcast (Echo Vision) starts on the client. */
	@Test
	void echoVisionBroadcast() {
		class_243 eye = EventsHost.player.method_19538();
		EchoVisionMessage.send(EventsHost.player, true, eye, 10F, 5F, eye.method_1031(3, 0, 0), 12F);
		assertTrue(EchoVisionClient.active());
		assertEquals(12F, EchoVisionClient.range());
		EchoVisionMessage.send(EventsHost.player, false, eye, 0F, 0F, eye, 0F);
		assertFalse(EchoVisionClient.active());
	}

	/** The Nightblade's arena and impact cues reach the client. */
	@Test
	void nightbladeCues() {
		NightbladeArenaMessage.around(EventsHost.player.method_51469(), EventsHost.player.method_19538(), 8F, 200, false);
		assertTrue(NightbladeArenaClient.active());
		NightbladeImpactMessage.send(EventsHost.player, true);
		assertEquals(1F, ImpactFrame.tint());
	}

	/** A chronicle page queues its narration on the client. */
	@Test
	void chroniclePage() {
		ChronicleMessage.send(EventsHost.player, 2);
		assertTrue(ChronicleVoice.speaking());
	}

	/** The learned skills reach the client, and a forget request from the client clears them on the server. */
	@Test
	void skillSyncAndRequest() {
		Skills.unlockAll(EventsHost.player);
		Skills.sync(EventsHost.player, false);
		assertTrue(SkillClient.has(Skill.CLEAR_EYES));
		ClientPlayNetworking.send(new SkillRequestMessage(1, ""));
		EventsHost.server.tick(1);
		assertFalse(Skills.has(EventsHost.player, Skill.CLEAR_EYES));
	}

	/** An implausible gravity flip from the client is answered with the server's truth. */
	@Test
	void gravityCorrection() {
		EventsHost.clientPlayer.method_33574(new class_243(100, 100, 100));
		class_243 serverFeet = EventsHost.player.method_19538();
		ClientPlayNetworking.send(new GravityMessage(class_2350.field_11036.method_10146(), new class_243(100, 100, 100)));
		EventsHost.server.tick(1);
		assertEquals(class_2350.field_11033, Gravity.of(EventsHost.player));
		assertEquals(class_2350.field_11033, Gravity.of(EventsHost.clientPlayer));
		assertEquals(serverFeet, EventsHost.clientPlayer.method_19538());
	}
}
