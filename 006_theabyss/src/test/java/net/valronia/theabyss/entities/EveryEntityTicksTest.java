package net.valronia.theabyss.entities;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

/** Every registered entity can be built, spawned next to a player, ticked and hurt on the server. */
class EveryEntityTicksTest {
	@Test
	void everyTypeSpawnsAndTicks() {
		class_3218 level = EntitiesHost.level();
		EntitiesHost.player(level, 0, 64, 0);
		List<class_1297> spawned = new ArrayList<>();
		int i = 0;
		for (DeferredHolder<class_1299<?>, ? extends class_1299<?>> holder : TheabyssModEntities.REGISTRY.getEntries()) {
			class_1297 entity = holder.get().method_5883(level);
			assertNotNull(entity, holder.getId() + " builds nothing");
			entity.method_5814(-20 + (i % 8) * 5, 64, -20 + (i / 8) * 5);
			level.method_8649(entity);
			spawned.add(entity);
			i++;
		}
		EntitiesHost.tick(level, 60);
		// Every living one goes through its own hurt path (filters, dodges, counters) and keeps ticking.
		class_3222 attacker = EntitiesHost.player(level, 0, 64, 1);
		for (class_1297 entity : spawned) {
			if (entity instanceof class_1309 living && living.method_5805())
				living.method_5643(level.method_48963().method_48802(attacker), 4.0F);
		}
		EntitiesHost.tick(level, 20);
	}
}
