package net.valronia.theabyss.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDropsEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerWakeUpEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The events part's @EventBusSubscriber handlers, reached by posting their events on the mod's bus. */
class EventHandlersTest {
	@BeforeAll
	static void boot() throws Exception {
		EventsHost.boot();
	}

	private static TheabyssModVariables.PlayerVariables vars() {
		return TheabyssModVariables.getPlayerVariables(EventsHost.player);
	}

	/** Player tick: Somnium regenerates at the REGEN level's rate, and infinite Somnium stays full. */
	@Test
	void playerTickRegeneratesSomnium() {
		vars().InfiniteSomnium = false;
		vars().ManaRegenUpgrade = 2;
		vars().Mana = 50;
		AbyssEventBus.post(new PlayerTickEvent.Post(EventsHost.player));
		// Level 2 regenerates 1.5 per second, 0.075 per tick.
		assertEquals(50.075, vars().Mana, 1e-9);
		vars().Mana = 120;
		AbyssEventBus.post(new PlayerTickEvent.Post(EventsHost.player));
		assertEquals(120, vars().Mana, 1e-9);
		vars().InfiniteSomnium = true;
		vars().Mana = 3;
		AbyssEventBus.post(new PlayerTickEvent.Post(EventsHost.player));
		assertEquals(100, vars().Mana, 1e-9);
		vars().InfiniteSomnium = false;
		vars().ManaRegenUpgrade = 0;
	}

	/** Waking up: the home point is where the player stands. */
	@Test
	void wakingUpSavesHome() {
		EventsHost.player.method_33574(new class_243(12.5, 70, -3.5));
		vars().RingOfHome = false;
		AbyssEventBus.post(new PlayerWakeUpEvent(EventsHost.player));
		assertTrue(vars().RingOfHome);
		assertEquals(12.5, vars().HomeX);
		assertEquals(70, vars().HomeY);
		assertEquals(-3.5, vars().HomeZ);
	}

	/** Death: an abyss totem in the inventory is used up, the death is cancelled and the totem heals the player to full. */
	@Test
	void totemStopsDeath() {
		EventsHost.player.method_6033(3F);
		EventsHost.player.method_31548().method_5447(5, new class_1799(TheabyssModItems.TOTEM_OF_ABYSS.get(), 2));
		LivingDeathEvent death = AbyssEventBus.post(new LivingDeathEvent(EventsHost.player,
				EventsHost.player.method_37908().method_48963().method_48830()));
		assertTrue(death.isCanceled());
		assertEquals(1, EventsHost.player.method_31548().method_5438(5).method_7947());
		assertEquals(EventsHost.player.method_6063(), EventsHost.player.method_6032());
		EventsHost.player.method_31548().method_5447(5, class_1799.field_8037);
	}

	/** Death, clone and respawn: the gauntlet leaves the drops and comes back in the new player's inventory. */
	@Test
	void gauntletIsKeptThroughDeath() {
		class_3222 old = EventsHost.player;
		class_1799 gauntlet = new class_1799(TheabyssModItems.INFECTED_GAUNTLET.get());
		net.minecraft.class_2371<class_1799> rings = net.minecraft.class_2371.method_10213(Gauntlet.SLOTS, class_1799.field_8037);
		rings.set(2, new class_1799(TheabyssModItems.RING_OF_FIRE.get()));
		Gauntlet.setRings(gauntlet, rings);
		class_1799 fish = new class_1799(TheabyssModItems.COOKED_FISH.get(), 3);
		List<class_1542> drops = new ArrayList<>(List.of(
				new class_1542(old.method_37908(), 0, 64, 0, gauntlet), new class_1542(old.method_37908(), 0, 64, 0, fish)));
		AbyssEventBus.post(new LivingDropsEvent(drops, old));
		assertEquals(1, drops.size());
		assertFalse(Gauntlet.is(drops.get(0).method_6983()));
		class_3222 respawned = new class_3222(EventsHost.server, old.method_51469(), "Player", UUID.randomUUID());
		AbyssEventBus.post(new PlayerEvent.Clone(respawned, old));
		AbyssEventBus.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		assertEquals(1, gauntlets(respawned));
		// It comes back with its rings (the stack's components travel through its codec).
		assertTrue(java.util.stream.IntStream.range(0, respawned.method_31548().method_5439()).mapToObj(respawned.method_31548()::method_5438)
				.filter(Gauntlet::is).allMatch(kept -> Gauntlet.rings(kept).get(2).method_31574(TheabyssModItems.RING_OF_FIRE.get())));
		// A second respawn has nothing left to hand out.
		respawned.method_31548().method_5448();
		AbyssEventBus.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		assertEquals(0, gauntlets(respawned));
	}

	private static int gauntlets(class_3222 player) {
		int found = 0;
		for (int i = 0; i < player.method_31548().method_5439(); i++)
			if (Gauntlet.is(player.method_31548().method_5438(i)))
				found++;
		return found;
	}
}
