/*
 * Each test gets a fresh level from BlocksHost.level(), with a stone floor at y = 63 over x and z
 * from -6 to 6. It places blocks with BlocksHost.place, advances the server with BlocksHost.tick,
 * then checks the resulting block states, fluid states or entities. The fluid-type test only reads
 * registered objects, so it calls BlocksHost.boot() without building a level.
 */
package net.valronia.theabyss.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_1540;
import net.minecraft.class_2350;
import net.minecraft.class_5689;
import net.minecraft.class_3218;
import net.valronia.theabyss.fluid.InfusedLavaFluid;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModFluidTypes;
import net.valronia.theabyss.init.TheabyssModFluids;

import org.junit.jupiter.api.Test;

/** Lanterns and camp fires, and the two fluids. */
class LightAndFluidsTest {
	@Test
	void lanternsGiveLightAndFallWithTheirSupport() {
		class_3218 level = BlocksHost.level();
		// The support sits at y = 70, well above the floor, so once it is gone nothing else is
		// next to the lantern at y = 69.
		class_2338 support = new class_2338(0, 70, 0);
		BlocksHost.place(level, support, class_2246.field_10340);
		BlocksHost.place(level, support.method_10074(), TheabyssModBlocks.PHANTOM_HANGING_LANTERN.get());
		assertEquals(15, level.method_8320(support.method_10074()).method_26213());
		// Flag 3 notifies neighbours, and that update is what makes the lantern re-check its
		// support; no ticks run before the next assertion.
		level.method_8652(support, class_2246.field_10124.method_9564(), 3);
		assertTrue(level.method_8320(support.method_10074()).method_26215());
	}

	@Test
	void healCampFireKeepsATickEveryFourTicks() {
		class_3218 level = BlocksHost.level();
		class_2338 pos = new class_2338(0, 64, 0);
		BlocksHost.place(level, pos, TheabyssModBlocks.HEAL_CAMP_FIRE.get());
		assertTrue(level.theabyss$hasScheduledTick(pos, TheabyssModBlocks.HEAL_CAMP_FIRE.get()));
		// Four ticks pass, so the first scheduled tick has fired; a tick still being pending
		// afterwards means the handler scheduled another.
		BlocksHost.tick(level, 4);
		assertTrue(level.theabyss$hasScheduledTick(pos, TheabyssModBlocks.HEAL_CAMP_FIRE.get()), "the tick re-schedules itself");
	}

	@Test
	void infusedLavaFlowsOutFromItsSource() {
		class_3218 level = BlocksHost.level();
		class_2338 source = new class_2338(0, 64, 0);
		BlocksHost.place(level, source, TheabyssModBlocks.INFUSED_LAVA.get());
		assertInstanceOf(InfusedLavaFluid.Source.class, level.method_8316(source).method_15772());
		assertTrue(level.method_8316(source).method_15771());
		// Sixty ticks give the fluid time to spread; only the neighbour on one horizontal side is
		// checked.
		BlocksHost.tick(level, 60);
		var beside = level.method_8316(source.method_10093(class_2350.field_11043));
		assertTrue(beside.method_15772() == TheabyssModFluids.FLOWING_INFUSED_LAVA.get(), "flowing lava beside the source");
		// An amount under 8 means that block holds flowing lava, not a second full source.
		assertTrue(beside.method_15761() < 8);
	}

	@Test
	void arenoIsAWaterLikeFluidAndInfusedLavaALavaLikeOne() {
		BlocksHost.boot();
		var lava = TheabyssModFluidTypes.INFUSED_LAVA_TYPE.get();
		var areno = TheabyssModFluidTypes.ARENO_TYPE.get();
		assertEquals(15, lava.getLightLevel());
		assertTrue(lava.getTemperature() > areno.getTemperature());
		assertTrue(areno.canSwim() && areno.canExtinguish() && !lava.canExtinguish());
		// The source and flowing areno must count as one fluid.
		assertTrue(TheabyssModFluids.ARENO.get().method_15780(TheabyssModFluids.FLOWING_ARENO.get()));
		assertEquals(TheabyssModBlocks.ARENO.get(), TheabyssModFluids.ARENO.get().method_15785().method_15759().method_26204());
	}

	@Test
	void aStalactiteFallsWhenItsCeilingGoesAndShattersOnTheFloor() {
		class_3218 level = BlocksHost.level();
		class_2338 ceiling = new class_2338(0, 68, 0);
		class_2338 tip = ceiling.method_10074();
		BlocksHost.place(level, ceiling, TheabyssModBlocks.ABYSS_DRIPSTONE_BLOCK.get());
		// The tip is set pointing down, hanging from the ceiling block one above it.
		level.method_8652(tip, TheabyssModBlocks.POINTED_ABYSS_DRIPSTONE.get().method_9564().method_11657(class_5689.field_28050, class_2350.field_11033), 3);
		// Removing the ceiling with flag 3 sends the neighbour update that starts the fall; three
		// ticks are then allowed for it to let go.
		level.method_8652(ceiling, class_2246.field_10124.method_9564(), 3);
		BlocksHost.tick(level, 3);
		assertTrue(level.method_8320(tip).method_26215(), "the stalactite let go");
		assertTrue(level.entities().stream().anyMatch(e -> e instanceof class_1540), "it falls as a falling block");
		BlocksHost.tick(level, 60);
		// A downward tip cannot stand on the floor, so it shatters where it lands.
		assertTrue(level.entities().stream().noneMatch(e -> e instanceof class_1540), "it has landed");
		// y = 64 rests on the floor at y = 63, so air there means the tip left no block where it
		// landed.
		assertTrue(level.method_8320(new class_2338(0, 64, 0)).method_26215());
	}
}
