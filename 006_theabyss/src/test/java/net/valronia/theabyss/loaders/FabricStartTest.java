/*
 * Boots the mod once through its Fabric entrypoint against a temporary game directory that already
 * holds a partial config file, then checks what that start left behind. The @BeforeAll step sets
 * up FabricLoader for the server side and the temp dir before calling onInitialize, so every test
 * shares one loader, one platform and one config state. The tests drive the loader's callbacks
 * (command registration, networking, server lifecycle, block entity load, change of level) and
 * assert that each reaches the mod's own bus, registries or handlers. The last test checks that
 * every class the mixin configs name exists on the classpath.
 */
package net.valronia.theabyss.loaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.ObscureSkillsCompat;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.fabric.TheabyssFabric;
import net.valronia.theabyss.network.FriendleyFireAMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.RegisterCommandsEvent;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Under Fabric: the start submits every register, installs the platform and reads the config file. */
class FabricStartTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws Exception {
        // A config file from an earlier run: the loader must read it, not overwrite it.
        Files.createDirectories(gameDir.resolve("config"));
        // Only MobHealth is written, with 150. The config test can then match a value read from
        // the file and also see that a key absent here, MobDamage, gets added afterwards.
        Files.writeString(gameDir.resolve("config/ta_theotherside.toml"), "[Gameplay]\nMobHealth = 150\n");
        // setup runs first so the entrypoint finds the loader's side and game directory when it
        // installs the platform and opens the config file.
        FabricLoader.getInstance().setup(EnvType.SERVER, gameDir);
        new TheabyssFabric().onInitialize();
    }

    @Test
    void metadataNamesTheEntrypoint() {
        assertTrue(FabricLoader.getInstance().isModLoaded("theabyss"));
        // Exactly one main ModInitializer is expected from the mod's metadata.
        assertEquals(1, FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).size());
    }

    @Test
    void everyRegisterIsSubmitted() {
        assertEquals("fabric", Platform.get().loaderName());
        // Walks the registers that TheabyssMod.init() returns. Each one must already be submitted
        // by the start, and the failure message names the registry key of any that was not.
        for (DeferredRegister<?> register : TheabyssMod.init()) {
            assertTrue(register.isRegistered(), () -> register.getRegistryKey() + " was not submitted");
        }
    }

    @Test
    void configIsReadFromTheFileAndCompleted() throws Exception {
        // 150 is the value written to the file in boot.
        assertEquals(150, ConfigConfiguration.MOB_HEALTH.get());
        // Options missing from the file get their defaults and are written back.
        assertEquals(ConfigConfiguration.MOB_DAMAGE.getDefault(), ConfigConfiguration.MOB_DAMAGE.get());
        // Reading the file back shows that the completed options were saved to disk, not only
        // filled in memory.
        assertTrue(Files.readString(gameDir.resolve("config/ta_theotherside.toml")).contains("MobDamage"));
    }

    @Test
    void commandCallbackReachesTheModsCommandEvent() {
        // The listener adds a literal with a unique name. Finding it on the dispatcher proves that
        // Fabric's CommandRegistrationCallback was forwarded as a RegisterCommandsEvent on
        // AbyssEventBus.
        AbyssEventBus.addListener(RegisterCommandsEvent.class,
                event -> event.getDispatcher().register(LiteralArgumentBuilder.literal("loaders_probe")));
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // The Fabric event is invoked directly on a fresh dispatcher, so no server is needed; the
        // second argument is passed as null.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25419);
        assertNotNull(dispatcher.getRoot().getChild("loaders_probe"));
    }

    @Test
    void persistentDataStaysOnTheEntity() {
        // Kept by the merged EntityPersistentDataMixin (the stand-in agent adds what mixins add to a class).
        MinecraftServer server = new MinecraftServer(gameDir);
        // Each test builds its own server and level from gameDir, and the level that addLevel
        // returns becomes the player's level.
        class_3218 level = server.addLevel(new class_3218(server, class_1937.field_25179));
        class_3222 player = new class_3222(server, level, "probe", UUID.randomUUID());
        // Writes 7 under a key, then reads it back through a second persistentData call. The value
        // only survives if both calls return the tag held by the same player.
        Platform.get().persistentData(player).method_10569("theabyss_probe", 7);
        assertEquals(7, Platform.get().persistentData(player).method_10550("theabyss_probe"));
    }

    @Test
    void payloadFromTheClientReachesTheModsHandler() {
        // Networking bridge: the client's payload goes through its codec to the server receiver FabricNetwork bound.
        MinecraftServer server = new MinecraftServer(gameDir);
        class_3218 level = server.addLevel(new class_3218(server, class_1937.field_25179));
        class_3222 player = new class_3222(server, level, "presser", UUID.randomUUID());
        level.method_8649(player);
        // connect routes the client's outgoing payloads into ServerPlayNetworking.receive for this
        // server and player. send then runs the whole path, codec plus server handler, before the
        // assertion.
        ClientPlayNetworking.connect(null, null, payload -> ServerPlayNetworking.receive(server, player, payload));
        ClientPlayNetworking.send(new FriendleyFireAMessage(0, 0));
        // Disconnecting after the send keeps later client sends from being routed to this player.
        ClientPlayNetworking.disconnect();
        // FriendMode turning true is the handler's visible effect of FriendleyFireAMessage(0, 0).
        assertTrue(TheabyssModVariables.getPlayerVariables(player).FriendMode);
    }

    @Test
    void obscureSkillsStaysOffWithoutTheMod() {
        // The optional mod is found by the loader's mod list; absent, every entry point is a no-op.
        MinecraftServer server = new MinecraftServer(gameDir);
        class_3218 level = server.addLevel(new class_3218(server, class_1937.field_25179));
        class_3222 player = new class_3222(server, level, "caster", UUID.randomUUID());
        assertFalse(ObscureSkillsCompat.present());
        ObscureSkillsCompat.select(player, 1);
        // select(player, 1) leaves nothing stored: selected still answers -1, and casting and
        // blocking both report false.
        assertEquals(-1, ObscureSkillsCompat.selected(player));
        assertFalse(ObscureSkillsCompat.castSelected(player));
        assertFalse(ObscureSkillsCompat.secondaryBlocked(player));
    }

    @Test
    void serverLifecycleCallbacksTrackTheServer() {
        MinecraftServer server = new MinecraftServer(gameDir);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        // currentServer follows the lifecycle: it is set on SERVER_STARTING and cleared to null on
        // SERVER_STOPPED.
        assertSame(server, Platform.get().currentServer());
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        assertNull(Platform.get().currentServer());
        // Platform.isModLoaded asks the same mod list, in which obscure_api is absent.
        assertFalse(Platform.get().isModLoaded("obscure_api"));
    }

    @Test
    void blockEntityLoadAndChangeOfLevelReachTheModsCallbacks() {
        // BLOCK_ENTITY_LOAD: a placed gravity stone's block entity enters the level's gravity index.
        MinecraftServer server = new MinecraftServer(gameDir);
        class_3218 overworld = server.addLevel(new class_3218(server, class_1937.field_25179));
        class_3218 nether = server.addLevel(new class_3218(server, class_1937.field_25180));
        // Flag 3 places the block in the overworld. Loading its block entity should enter the
        // level into GravityIndex.
        overworld.method_8652(new net.minecraft.class_2338(0, 60, 0), net.valronia.theabyss.init.TheabyssModBlocks.CHISELED_GRAVITY_STONE.get().method_9564(), 3);
        assertTrue(net.valronia.theabyss.gravity.GravityIndex.any(overworld));
        // AFTER_PLAYER_CHANGE_WORLD: the player's synced attachments are sent again in the new level.
        class_3222 player = new class_3222(server, overworld, "traveller", UUID.randomUUID());
        overworld.method_8649(player);
        java.util.List<net.minecraft.class_8710> sent = new java.util.ArrayList<>();
        // Every payload the server sends to this player is collected in sent.
        ServerPlayNetworking.connect(player, sent::add);
        net.valronia.theabyss.platform.attachment.Attachments.setData(player, net.valronia.theabyss.lore.ChronicleData.TYPE,
                new net.valronia.theabyss.lore.ChronicleData(3, false, false));
        // Clearing drops what setData itself sent. The count after the change of level then holds
        // only what the change sends: one payload, for the single synced attachment set here.
        sent.clear();
        // method_5731 with a class_5454 that targets the nether level triggers the change of
        // level.
        player.method_5731(new net.minecraft.class_5454(nether, player.method_19538(), net.minecraft.class_243.field_1353, 0F, 0F, net.minecraft.class_5454.field_52245));
        assertEquals(1, sent.size());
    }

    @Test
    void everyMixinTheConfigsNameIsBuilt() throws Exception {
        // A real mixin loader refuses to start when a config names a class that is not there.
        for (String config : java.util.List.of("theabyss.mixins.json", "theabyss.fabric.mixins.json", "theabyss.neoforge.mixins.json")) {
            // Each config is read from the test classpath as UTF-8 and parsed with Gson into a
            // JsonObject.
            com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(new String(
                    getClass().getResourceAsStream("/" + config).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            // Absent sections count as empty arrays. Each entry is joined to the config's package,
            // dots become slashes and ".class" is appended: package a.b with entry C resolves
            // /a/b/C.class. A null resource fails with the config and entry named.
            for (String side : java.util.List.of("mixins", "client", "server"))
                for (com.google.gson.JsonElement name : json.has(side) ? json.getAsJsonArray(side) : new com.google.gson.JsonArray())
                    assertNotNull(getClass().getResource(("/" + json.get("package").getAsString() + "." + name.getAsString()).replace('.', '/') + ".class"),
                            config + " names " + name.getAsString());
        }
    }
}
