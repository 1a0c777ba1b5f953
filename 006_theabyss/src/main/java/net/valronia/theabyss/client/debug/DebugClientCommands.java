/*
 * Registers a client command tree under ta2 debug with three branches. ores and crystals each take
 * one word, suggest names from OreHighlighter and pass the word on with a flag telling crystals
 * from ores. biomefog opens BiomeColorScreen for the biome at the camera. A second handler puts
 * the saved biome colours back whenever the player logs in.
 */
package net.valronia.theabyss.client.debug;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_310;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.RegisterClientCommandsEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client debug commands - {@code /ta2 debug ores <ore>} and {@code /ta2 debug crystals
 * <crystal>}, which highlight the given ore or crystal, and {@code /ta2 debug biomefog}, which
 * opens the biome colour editor.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class DebugClientCommands {

    private DebugClientCommands() {}

    @SubscribeEvent
    public static void onRegister(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(class_2170.method_9247("ta2")
            .then(class_2170.method_9247("debug")
                .then(class_2170.method_9247("ores")
                    .then(class_2170.method_9244("ore", StringArgumentType.word())
                        .suggests((ctx, sb) -> class_2172.method_9265(OreHighlighter.suggestions(false), sb))
                        .executes(ctx -> OreHighlighter.command(false, StringArgumentType.getString(ctx, "ore")))))
                .then(class_2170.method_9247("crystals")
                    .then(class_2170.method_9244("crystal", StringArgumentType.word())
                        .suggests((ctx, sb) -> class_2172.method_9265(OreHighlighter.suggestions(true), sb))
                        .executes(ctx -> OreHighlighter.command(true, StringArgumentType.getString(ctx, "crystal")))))
                .then(class_2170.method_9247("biomefog")
                    // Queued on the client, so the screen opens after the command has finished.
                    .executes(ctx -> {
                        class_310 mc = class_310.method_1551();
                        // The world and player are checked again when the queued task runs, and
                        // nothing opens if either is missing.
                        mc.method_18858(() -> {
                            if (mc.field_1687 != null && mc.field_1724 != null) {
                                mc.method_1507(new BiomeColorScreen(BiomeColors.biomeAtCamera(mc)));
                            }
                        });
                        // Reports success even when nothing opens, because the check happens later
                        // in the queued task.
                        return 1;
                    }))));
    }

    /** Puts the saved colours back on the biomes of the world being joined. */
    @SubscribeEvent
    public static void onJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        // Runs on every login, so saved edits reach each world that has those biomes.
        BiomeColors.applySaved(class_310.method_1551());
    }
}
