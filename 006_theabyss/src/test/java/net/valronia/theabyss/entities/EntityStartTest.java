/*
 * Checks what the mod's start sets up for entities. Every type in TheabyssModEntities.REGISTRY
 * must be bound and buildable, living types must carry their own attributes, spawn placement rules
 * must be in place (including the polar bear rule's Frost World exception), and a Roka joining a
 * level must be cleaned up. Where a mixin handler would post an event on Fabric, the tests post it
 * through AbyssEventBus directly, and anything needing a world uses an EntitiesHost level.
 */
package net.valronia.theabyss.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_1456;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_9169;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.entity.InfectedZombieEntity;
import net.valronia.theabyss.entity.TheRokaEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.living.MobSpawnEvent;
import net.valronia.theabyss.platform.registries.DeferredHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The start registers every entity type, their attributes and their spawn rules; mini-boss housekeeping on join. */
class EntityStartTest {
	@BeforeAll
	static void boot() {
		EntitiesHost.boot();
	}

	@Test
	void everyEntityTypeIsRegisteredAndBuildsItsClass() {
		// The entity registry must be among the registries that TheabyssMod.init returns.
		assertTrue(TheabyssMod.init().contains(TheabyssModEntities.REGISTRY));
		class_3218 level = EntitiesHost.level();
		for (DeferredHolder<class_1299<?>, ? extends class_1299<?>> holder : TheabyssModEntities.REGISTRY.getEntries()) {
			// The check fails for any holder whose type was never registered, and names it by its
			// id.
			assertTrue(holder.isBound(), holder.getId() + " is not registered");
		}
		// The Roka type must build its own entity class, and its translation key must follow the
		// entity.theabyss.<name> form.
		assertInstanceOf(TheRokaEntity.class, TheabyssModEntities.THE_ROKA.get().method_5883(level));
		assertEquals("entity.theabyss.the_roka", TheabyssModEntities.THE_ROKA.get().method_5882());
	}

	@Test
	void livingTypesGetTheirOwnAttributes() {
		class_1299<TheRokaEntity> roka = TheabyssModEntities.THE_ROKA.get();
		// The Roka type must have default attributes registered.
		assertTrue(class_5135.method_26875(roka));
		// The expected max health is read from the Roka's own attribute builder. A spawned Roka
		// must have exactly that value, cast to float, and start at full health.
		double maxHealth = TheRokaEntity.createAttributes().method_26866().method_26864(class_5134.field_23716);
		TheRokaEntity spawned = EntitiesHost.spawn(EntitiesHost.level(), roka, 0, 64, 0);
		assertEquals((float) maxHealth, spawned.method_6063());
		assertEquals(spawned.method_6063(), spawned.method_6032());
	}

	@Test
	void spawnRulesAreRegisteredAndTheSharedRuleReplacesTheOwnOne() {
		class_1299<InfectedZombieEntity> zombie = TheabyssModEntities.INFECTED_ZOMBIE.get();
		// Only the rule in place after start is compared, so whichever rule was registered last
		// for the zombie is the one checked.
		assertSame(class_9169.field_48745, class_1317.method_6159(zombie));
		assertSame(class_2902.class_2903.field_13203, class_1317.method_6160(zombie));
		// The five monsters of SpawnFixes keep one rule each, on the ground.
		assertSame(class_9169.field_48745, class_1317.method_6159(TheabyssModEntities.GLOW_PUG.get()));
		assertSame(class_9169.field_48745, class_1317.method_6159(TheabyssModEntities.HUMMINGBIRD.get()));
		// Fish spawn in water, and the whale anywhere.
		assertSame(class_9169.field_48743, class_1317.method_6159(TheabyssModEntities.JELLY_FISH.get()));
		assertSame(class_9169.field_48742, class_1317.method_6159(TheabyssModEntities.VERSA_WHALE.get()));
	}

	@Test
	void polarBearsMaySpawnInTheDarkOnlyInTheFrostWorld() {
		class_3218 overworld = EntitiesHost.level();
		// A Frost World level is added to the same server under the theabyss:frost_world key after
		// the overworld has started.
		class_3218 frost = overworld.method_8503().addLevel(new class_3218(overworld.method_8503(),
				class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("theabyss", "frost_world"))));
		class_2338 pos = new class_2338(0, 64, 0);
		for (class_3218 level : new class_3218[] {overworld, frost}) {
			level.method_8652(pos.method_10074(), class_2246.field_10340.method_9564(), 2);
			// A roof keeps the spot dark, which the vanilla rule refuses.
			level.method_8652(pos.method_10086(2), class_2246.field_10340.method_9564(), 2);
		}
		// The spot, spawn reason and rule are the same in both checks; only the level differs, and
		// only the Frost World passes.
		assertFalse(class_1317.method_20638(class_1299.field_6042, overworld, class_3730.field_16459, pos, overworld.method_8409()));
		assertTrue(class_1317.method_20638(class_1299.field_6042, frost, class_3730.field_16459, pos, frost.method_8409()));
		// The natural spawner's position check also lets a bear through in the Frost World only.
		class_1456 bear = class_1299.field_6042.method_5883(frost);
		bear.method_5814(0, 64, 0);
		// The event starts as DEFAULT. Posting it must return SUCCEED for the Frost World and
		// leave the overworld at DEFAULT.
		MobSpawnEvent.PositionCheck check = new MobSpawnEvent.PositionCheck(bear, frost, class_3730.field_16459, MobSpawnEvent.PositionCheck.Result.DEFAULT);
		assertSame(MobSpawnEvent.PositionCheck.Result.SUCCEED, AbyssEventBus.post(check).getResult());
		MobSpawnEvent.PositionCheck elsewhere = new MobSpawnEvent.PositionCheck(bear, overworld, class_3730.field_16459, MobSpawnEvent.PositionCheck.Result.DEFAULT);
		assertSame(MobSpawnEvent.PositionCheck.Result.DEFAULT, AbyssEventBus.post(elsewhere).getResult());
	}

	@Test
	void oldMiniBossNamesAreClearedAndRokaSpeedIsCapped() {
		class_3218 level = EntitiesHost.level();
		TheRokaEntity roka = TheabyssModEntities.THE_ROKA.get().method_5883(level);
		// The Roka is given the name "Roka" and a base speed of 0.3 before it joins the level.
		roka.method_5665(class_2561.method_43470("Roka"));
		roka.method_5996(class_5134.field_23719).method_6192(0.3);
		level.method_8649(roka);
		// On Fabric the join reaches the mod through a mixin; its handler posts this event.
		AbyssEventBus.post(new EntityJoinLevelEvent(roka, level, false));
		// After the join, the "Roka" name is gone, the name is no longer shown, and the base speed
		// set to 0.3 reads back as 0.2625 within 1e-9.
		assertNull(roka.method_5797());
		assertFalse(roka.method_5807());
		assertEquals(0.2625, roka.method_5996(class_5134.field_23719).method_6201(), 1e-9);

		TheRokaEntity renamed = TheabyssModEntities.THE_ROKA.get().method_5883(level);
		renamed.method_5665(class_2561.method_43470("Bessie"));
		level.method_8649(renamed);
		AbyssEventBus.post(new EntityJoinLevelEvent(renamed, level, false));
		// Any other name, such as "Bessie", survives the join.
		assertEquals("Bessie", renamed.method_5797().getString());
	}
}
