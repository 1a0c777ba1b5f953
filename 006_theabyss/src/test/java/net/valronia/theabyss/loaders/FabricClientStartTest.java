/*
 * Sets the Fabric loader up as a client in a temporary directory, runs every "main" entrypoint and
 * then every "client" entrypoint, and finally calls method_1521 on the client instance. The tests
 * then check the reported dist, that every register is registered, that the client subscribers are
 * on the bus, and the JEI plugins and categories.
 */
package net.valronia.theabyss.loaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Fabric client start, after the common one, registers every client subscriber. */
class FabricClientStartTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() {
        FabricLoader.getInstance().setup(EnvType.CLIENT, gameDir);
        // The common entrypoints run before the client ones; the first test checks the state that
        // results from this order.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        class_310.method_1551().method_1521();
    }

    @Test
    void clientStartRegistersSubscribersAfterTheCommonStart() {
        assertEquals(net.valronia.theabyss.platform.Dist.CLIENT, Platform.get().dist());
        // Every register returned by TheabyssMod.init() must report that it is registered.
        for (DeferredRegister<?> register : TheabyssMod.init()) assertTrue(register.isRegistered());
        ClientStarts.assertClientSubscribersRegistered();
    }

    @Test
    void jeiLoadsTheModsPluginsFromTheirEntrypoint() {
        // JEI's Fabric client start runs each plugin's registrations: four categories, each with its workstation.
        assertEquals(java.util.List.of("theabyss:jei_plugin", "theabyss:brewing_recipes"),
                mezz.jei.fabric.JeiClient.PLUGINS.stream().map(plugin -> plugin.getPluginUid().toString()).toList());
        // There are exactly four categories, and each has exactly one catalyst under its recipe
        // type. A failure message names that type's uid.
        assertEquals(4, mezz.jei.fabric.JeiClient.CATEGORIES.size());
        for (var category : mezz.jei.fabric.JeiClient.CATEGORIES)
            assertEquals(1, mezz.jei.fabric.JeiClient.CATALYSTS.get(category.getRecipeType()).size(), category.getRecipeType().getUid().toString());
    }
}
