/*
 * Runs the mod's client debug commands through the client dispatcher built on joining, and
 * exercises the JEI plugin with small anonymous implementations of JEI's interfaces. source builds
 * a command source that sends feedback and errors into one list and answers player and position
 * from the client's local player. The JEI tests gather what the plugin registers into a list and a
 * map and check that every recipe type has catalysts. They also record the slot roles one category
 * asks for.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.valronia.theabyss.client.debug.BiomeColorScreen;
import net.valronia.theabyss.client.debug.OreHighlighter;
import net.valronia.theabyss.init.TheabyssModJeiPlugin;

import org.junit.jupiter.api.Test;

/** The client debug commands run through the client dispatcher. The JEI plugin's categories and catalysts. */
class ClientCommandsAndJeiTest {
	/**
	 * Feedback and errors land in the same list, so callers cannot tell them apart; the rotation
	 * is always zero.
	 */
	private static FabricClientCommandSource source(class_310 mc, List<class_2561> feedback) {
		return new FabricClientCommandSource() {
			public void sendFeedback(class_2561 message) { feedback.add(message); }
			public void sendError(class_2561 message) { feedback.add(message); }
			public class_310 getClient() { return mc; }
			public class_746 getPlayer() { return mc.field_1724; }
			public class_243 getPosition() { return mc.field_1724.method_19538(); }
			public class_241 getRotation() { return new class_241(0, 0); }
		};
	}

	@Test
	void biomefogOpensTheColourPanelAndDoneClosesIt() throws CommandSyntaxException {
		class_310 mc = ClientHost.boot();
		// Joining (ClientHost's connect) built the client dispatcher with the mod's client commands.
		CommandDispatcher<FabricClientCommandSource> dispatcher = ClientPlayNetworking.commands();
		// The dispatched text has no leading slash, and it must leave a BiomeColorScreen open.
		dispatcher.execute("ta2 debug biomefog", source(mc, new ArrayList<>()));
		BiomeColorScreen screen = assertInstanceOf(BiomeColorScreen.class, mc.field_1755);
		// Typing a colour in the first row (fog) swaps the biome's own effects through the accessor.
		screen.method_25396().stream().filter(net.minecraft.class_342.class::isInstance).map(net.minecraft.class_342.class::cast).findFirst().orElseThrow().method_1852("#123456");
		// Reads the fog colour back from the effects of the biome at the camera; 0x123456 is the
		// value typed as #123456.
		assertEquals(0x123456, net.valronia.theabyss.client.debug.BiomeColors.biomeAtCamera(mc).comp_349().method_24377().method_24387());
		// The panel's last button is Done.
		net.minecraft.class_4185 done = (net.minecraft.class_4185) screen.method_25396().stream()
				.filter(c -> c instanceof net.minecraft.class_4185 b && b.method_25369().getString().equals("Done")).findFirst().orElseThrow();
		done.method_25306();
		// Pressing Done leaves no screen open.
		assertEquals(null, mc.field_1755);
	}

	/**
	 * Selects loran_ore, then a misspelled name must return 0 and keep the highlighter active; the
	 * reset in finally clears the selection for other tests.
	 */
	@Test
	void aMistypedOreNameKeepsTheHighlightedOres() throws CommandSyntaxException {
		class_310 mc = ClientHost.boot();
		CommandDispatcher<FabricClientCommandSource> dispatcher = ClientPlayNetworking.commands();
		dispatcher.execute("ta2 debug ores loran_ore", source(mc, new ArrayList<>()));
		try {
			// The command reports the unknown name by returning 0, not by throwing a syntax
			// exception.
			assertEquals(0, dispatcher.execute("ta2 debug ores loran_oer", source(mc, new ArrayList<>())));
			assertTrue(OreHighlighter.active(), "the earlier selection stays");
		} finally {
			dispatcher.execute("ta2 debug ores reset", source(mc, new ArrayList<>()));
		}
	}

	@Test
	void jeiGetsFourCategoriesWithTheirCatalysts() {
		ClientHost.boot();
		IDrawable blank = new IDrawable() {
			public int getWidth() { return 16; }
			public int getHeight() { return 16; }
			public void draw(class_332 g, int x, int y) { }
		};
		IGuiHelper gui = new IGuiHelper() {
			public IDrawable createDrawable(class_2960 texture, int u, int v, int w, int h) { return blank; }
			public IDrawable createDrawableItemLike(class_1935 item) { return blank; }
		};
		List<IRecipeCategory<?>> categories = new ArrayList<>();
		TheabyssModJeiPlugin plugin = new TheabyssModJeiPlugin();
		plugin.registerCategories(new IRecipeCategoryRegistration() {
			// The JEI helpers are given as a lambda that returns the GUI helper above.
			public mezz.jei.api.helpers.IJeiHelpers getJeiHelpers() { return () -> gui; }
			public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }
		});
		Map<RecipeType<?>, List<class_1935>> catalysts = new LinkedHashMap<>();
		// Catalysts are kept per recipe type with put, so a second registration for the same type
		// would replace the first list.
		plugin.registerRecipeCatalysts((IRecipeCatalystRegistration) (type, items) -> catalysts.put(type, List.of(items)));
		assertEquals(4, categories.size());
		for (IRecipeCategory<?> category : categories) {
			assertTrue(catalysts.containsKey(category.getRecipeType()), category.getRecipeType().toString());
			assertEquals("theabyss", category.getRecipeType().getUid().method_12836());
		}
	}

	@Test
	void aCategoryPlacesItsInputsAndOutput() {
		ClientHost.boot();
		List<RecipeIngredientRole> roles = new ArrayList<>();
		// The layout builder records only the role of each slot requested and returns a slot
		// builder that ignores its ingredients.
		IRecipeLayoutBuilder layout = (role, x, y) -> {
			roles.add(role);
			return new IRecipeSlotBuilder() {
				public IRecipeSlotBuilder addIngredients(class_1856 ingredient) { return this; }
				public IRecipeSlotBuilder addItemStack(class_1799 stack) { return this; }
			};
		};
		// Two empty-ingredient inputs and an empty output; the roles must come back as INPUT,
		// INPUT, OUTPUT in that order.
		var recipe = new net.valronia.theabyss.jei_recipes.CrystalCutterRecipeTypeRecipe(
				List.of(class_1856.field_9017, class_1856.field_9017), class_1799.field_8037);
		// The category is built with a helper whose drawables are null, and setRecipe is called
		// with the recipe wrapped under the id theabyss:cut and null for the last argument.
		new net.valronia.theabyss.jei_recipes.CrystalCutterRecipeTypeRecipeCategory(new IGuiHelper() {
			public IDrawable createDrawable(class_2960 texture, int u, int v, int w, int h) { return null; }
			public IDrawable createDrawableItemLike(class_1935 item) { return null; }
		}).setRecipe(layout, new net.minecraft.class_8786<>(class_2960.method_60655("theabyss", "cut"), recipe), null);
		assertEquals(List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT), roles);
	}
}
