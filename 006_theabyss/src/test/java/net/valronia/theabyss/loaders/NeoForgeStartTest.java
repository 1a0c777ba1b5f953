/*
 * Loads the mod as a NeoForge dedicated server against a temp dir holding a partial config, and
 * keeps the ModContainer. Tests check that every register was submitted and its entries reached a
 * registry, and that the config file was registered at the expected path and read. They also check
 * that payloads, server ticks and player joins reach the mod's handlers through the NeoForge
 * bridges. The later tests each build or launch their own server on the same gameDir.
 */
package net.valronia.theabyss.loaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.network.FriendleyFireAMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.neoforge.TheabyssNeoForge;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Under NeoForge: the @Mod constructor submits every register, the config is read, the bridges feed the mod. */
class NeoForgeStartTest {
    @TempDir
    static Path gameDir;
    static ModContainer container;

    @BeforeAll
    static void boot() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/ta_theotherside.toml"), "[Gameplay]\nMobHealth = 150\n");
        container = ModLoader.load(TheabyssNeoForge.class, gameDir, Dist.DEDICATED_SERVER);
    }

    @Test
    void everyRegisterIsSubmittedAndFilled() {
        assertEquals("neoforge", Platform.get().loaderName());
        for (DeferredRegister<?> register : TheabyssMod.init()) {
            assertTrue(register.isRegistered(), () -> register.getRegistryKey() + " was not submitted");
            // Attachment types and fluid types live in NeoForge's own registries, so their holders
            // are checked by id in NeoForgeRegistries.entries. Every other holder must report
            // itself bound.
            boolean ownRegistry = register.getRegistryKey().equals(NeoForgeRegistries.Keys.ATTACHMENT_TYPES)
                    || register.getRegistryKey().equals(NeoForgeRegistries.Keys.FLUID_TYPES);
            for (DeferredHolder<?, ?> holder : register.getEntries()) {
                assertTrue(ownRegistry
                        ? net.neoforged.neoforge.registries.NeoForgeRegistries.entries(register.getRegistryKey()).containsKey(holder.getId())
                        : holder.isBound(), () -> holder.getId() + " is not in its registry");
            }
        }
    }

    @Test
    void configIsReadFromTheRegisteredFile() {
        // Exactly one config is registered, at the absolute path of the file written in boot.
        assertEquals(1, container.getConfigs().size());
        assertEquals(gameDir.resolve("config/ta_theotherside.toml").toAbsolutePath(), container.getConfigs().get(0).getFullPath());
        assertEquals(150, ConfigConfiguration.MOB_HEALTH.get());
    }

    @Test
    void payloadFromTheClientReachesTheModsHandler() {
        // Networking bridge: a serverbound payload goes through its codec to the handler NeoForgeNetwork registered.
        MinecraftServer server = new MinecraftServer(gameDir);
        class_3218 level = server.addLevel(new class_3218(server, class_1937.field_25179));
        class_3222 player = new class_3222(server, level, "presser", UUID.randomUUID());
        level.method_8649(player);
        // deliverToServer decodes the payload and runs its handler for this player, ahead of the
        // assertion.
        PacketDistributor.deliverToServer(player, new FriendleyFireAMessage(0, 0));
        assertTrue(TheabyssModVariables.getPlayerVariables(player).FriendMode);
    }

    @Test
    void serverTickReachesTheModsTickHandler() {
        // The stand-in server posts NeoForge's tick events; the bridge hands them to the mod's handlers.
        MinecraftServer server = new MinecraftServer(gameDir);
        server.addLevel(new class_3218(server, class_1937.field_25179));
        server.start();
        // A one-element array lets the queued lambda flag that it ran.
        boolean[] ran = {false};
        TheabyssMod.queueServerWork(2, () -> ran[0] = true);
        server.tick(1);
        // Work queued with a delay of 2 has not run after one tick but has run after the second,
        // so each server tick counts once.
        assertFalse(ran[0]);
        server.tick(1);
        assertTrue(ran[0]);
        server.stop();
    }

    @Test
    void everyPlayerGetsTheGuideOnceOnFirstJoin() {
        // The stand-in server's player joins as it starts: the GuideBook option (on by default) hands over the guide.
        MinecraftServer server = standin.Launcher.startServer(gameDir);
        class_3222 player = server.method_3760().method_14571().get(0);
        server.method_3760().remove(player);
        // Removing and re-adding the player acts as a second join. The guide total must still be
        // 1, so only the first join hands it over.
        server.method_3760().add(player);
        int guides = 0;
        // Sums the counts across every inventory slot, so a stack of two, or copies in two slots,
        // would both fail.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++)
            if (player.method_31548().method_5438(slot).method_31574(net.valronia.theabyss.init.TheabyssModItems.ABYSS_GUIDE.get()))
                guides += player.method_31548().method_5438(slot).method_7947();
        assertEquals(1, guides);
        server.stop();
    }
}
