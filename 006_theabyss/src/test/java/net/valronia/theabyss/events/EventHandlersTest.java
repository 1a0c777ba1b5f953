package net.valronia.theabyss.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The events package's @EventBusSubscriber handlers, reached by posting their events on the mod's bus. */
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
}
