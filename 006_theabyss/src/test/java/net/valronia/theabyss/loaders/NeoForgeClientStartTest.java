/*
 * Loads the mod through NeoForge's ModLoader once, on the client side, and keeps the returned
 * ModContainer. The second test uses that container to reach the config screen factory that the
 * mod attached as an extension.
 */
package net.valronia.theabyss.loaders;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.class_437;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.neoforge.TheabyssNeoForge;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** On a NeoForge client the mod registers its client subscribers and NeoForge's config screen. */
class NeoForgeClientStartTest {
    @TempDir
    static Path gameDir;
    static ModContainer container;

    @BeforeAll
    static void boot() {
        // Dist.CLIENT makes the start take its client branch, which both tests depend on.
        container = ModLoader.load(TheabyssNeoForge.class, gameDir, Dist.CLIENT);
    }

    @Test
    void clientStartRegistersSubscribers() {
        for (DeferredRegister<?> register : TheabyssMod.init()) assertTrue(register.isRegistered());
        ClientStarts.assertClientSubscribersRegistered();
    }

    @Test
    void configButtonOpensTheConfigScreenWithTheModsOptions() {
        // orElseThrow fails the test if no IConfigScreenFactory extension was registered. The
        // parent screen is passed as null.
        class_437 screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        // Option keys are qualified by their section, as in Gameplay.MobHealth.
        assertTrue(((ConfigurationScreen) screen).options().contains("Gameplay.MobHealth"));
    }
}
