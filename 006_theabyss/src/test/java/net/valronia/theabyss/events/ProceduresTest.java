/*
 * Drives procedures of the events package from the item and from the direct call that trigger
 * them, on the one player and server that EventsHost.boot() starts once for the class. The Ring of
 * Ghosts test reads the player's live variables object, changes Somnium on it between uses and
 * checks both the cost and the effect. The shuriken test places two extra players at known
 * distances from a burst and compares their health with their maximum.
 */
package net.valronia.theabyss.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Procedures of the events package, driven from the items that call them. */
class ProceduresTest {
	@BeforeAll
	static void boot() throws Exception {
		EventsHost.boot();
	}

	/** The Ring of Ghosts costs 95 Somnium and gives the GHOST effect; with too little Somnium nothing happens. */
	@Test
	void ringOfGhostsCastsGhostForm() {
		// This is the object the item reads, so the values set on it below take effect on the next
		// use without any sync.
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(EventsHost.player);
		// Infinite Somnium is switched off so that the cost is actually charged.
		vars.InfiniteSomnium = false;
		vars.ManaUpgrade = 1;
		vars.Mana = 50;
		EventsHost.player.method_6122(class_1268.field_5808, new class_1799(TheabyssModItems.RING_OF_GHOSTS.get()));
		EventsHost.player.method_6047().method_7909().method_7836(EventsHost.player.method_37908(), EventsHost.player, class_1268.field_5808);
		assertFalse(EventsHost.player.method_6059(TheabyssModMobEffects.GHOST.getDelegate()));
		// 50 is below the cost of 95, so the use does nothing: no GHOST effect and no change to
		// Mana.
		assertEquals(50, vars.Mana);
		vars.Mana = 100;
		EventsHost.player.method_6047().method_7909().method_7836(EventsHost.player.method_37908(), EventsHost.player, class_1268.field_5808);
		assertTrue(EventsHost.player.method_6059(TheabyssModMobEffects.GHOST.getDelegate()));
		// 100 − 95 = 5. The tolerance absorbs double rounding in the subtraction.
		assertEquals(5, vars.Mana, 1e-9);
		// Clears the state this test left on the shared player, so later tests start without it.
		EventsHost.player.method_6016(TheabyssModMobEffects.GHOST.getDelegate());
		EventsHost.player.method_6122(class_1268.field_5808, class_1799.field_8037);
	}

	/** An explosive shuriken's burst hurts what stands near it, and nothing far away. */
	@Test
	void explosiveShurikenBurst() {
		class_3218 level = EventsHost.player.method_51469();
		class_3222 near = new class_3222(EventsHost.server, level, "Near", UUID.randomUUID());
		class_3222 far = new class_3222(EventsHost.server, level, "Far", UUID.randomUUID());
		// The burst is at x = 101, so "Near" stands 0.5 away from it. "Far" stands at x = 140.5,
		// 39.5 away, on the same y and z.
		near.method_5814(100.5, 64, 100.5);
		far.method_5814(140.5, 64, 100.5);
		level.method_8649(near);
		level.method_8649(far);
		ExplosiveShurikenEvents.execute(level, 101, 64, 100.5);
		// Near must have lost health below its maximum, while Far must still be at its maximum.
		assertTrue(near.method_6032() < near.method_6063());
		assertEquals(far.method_6063(), far.method_6032());
	}
}
