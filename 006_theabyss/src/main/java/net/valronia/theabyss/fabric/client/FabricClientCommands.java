/*
 * Bridges commands registered on the common event bus into Fabric's client command tree. When
 * Fabric's registration callback fires, listeners of RegisterClientCommandsEvent fill a fresh
 * private dispatcher. Each top-level literal is then rebuilt node by node as a Fabric builder. The
 * rebuilt nodes only mirror the tree's shape: running or completing them re-parses the full input
 * against the private dispatcher with an adapted source, so the original commands and suggestion
 * providers run unchanged.
 */
package net.valronia.theabyss.fabric.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1657;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.valronia.theabyss.platform.client.event.RegisterClientCommandsEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

/**
 * Forwards the common client commands into Fabric's client command dispatcher.
 *
 * Each command is registered into a private dispatcher keyed by the common source and re-created
 * under Fabric's client source, with execution and suggestions delegated back to the private
 * dispatcher; the {@link FabricClientCommandSource} is adapted into a command source stack whose
 * output forwards feedback to the client.
 */
public final class FabricClientCommands {
    private FabricClientCommands() {
    }

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, buildContext) -> {
            // A new dispatcher is made for each callback, so the listeners fill a tree that
            // belongs to this registration alone.
            CommandDispatcher<class_2168> own = new CommandDispatcher<>();
            AbyssEventBus.post(new RegisterClientCommandsEvent() {
                @Override
                public CommandDispatcher<class_2168> getDispatcher() {
                    return own;
                }
            });
            // Only literal root children are copied, since Fabric's register takes a literal
            // builder; any other kind of root child is skipped.
            for (CommandNode<class_2168> child : own.getRoot().getChildren()) {
                if (child instanceof LiteralCommandNode<class_2168> literal) {
                    dispatcher.register((LiteralArgumentBuilder<FabricClientCommandSource>) convert(own, literal));
                }
            }
        });
    }

    /** Re-creates a common command node under a Fabric client source, delegating dispatch to {@code own}. */
    private static ArgumentBuilder<FabricClientCommandSource, ?> convert(
            CommandDispatcher<class_2168> own, CommandNode<class_2168> node) {
        ArgumentBuilder<FabricClientCommandSource, ?> builder;
        // Argument nodes keep their name and argument type so Fabric parses the same syntax.
        // Custom suggestions are forwarded only when the original node had them; otherwise
        // Brigadier falls back to the argument type's own suggestions.
        if (node instanceof ArgumentCommandNode<class_2168, ?> argument) {
            RequiredArgumentBuilder<FabricClientCommandSource, ?> required =
                    RequiredArgumentBuilder.argument(argument.getName(), argument.getType());
            if (argument.getCustomSuggestions() != null) {
                required.suggests((context, suggestions) -> suggest(own, context, suggestions));
            }
            builder = required;
        } else {
            builder = LiteralArgumentBuilder.literal(node.getName());
        }
        // Only nodes that carry a command get an executor. It re-runs the whole input string
        // through the private dispatcher, which parses again from the root, so the original
        // command and its arguments resolve there.
        if (node.getCommand() != null) {
            builder.executes(context -> own.execute(context.getInput(), source(context.getSource())));
        }
        // The recursion copies the whole subtree depth-first, giving each child its own new
        // builder.
        for (CommandNode<class_2168> child : node.getChildren()) {
            builder.then(convert(own, child));
        }
        return builder;
    }

    private static CompletableFuture<Suggestions> suggest(
            CommandDispatcher<class_2168> own,
            CommandContext<FabricClientCommandSource> context,
            SuggestionsBuilder suggestions) {
        // The builder's full input is parsed from the start against the private tree, so
        // suggestions are positioned for the whole command line rather than only the current
        // argument.
        ParseResults<class_2168> parse =
                own.parse(suggestions.getInput(), source(context.getSource()));
        return own.getCompletionSuggestions(parse);
    }

    /** Adapts a Fabric client source to the uniform command source stack the commands take. */
    private static class_2168 source(FabricClientCommandSource source) {
        // The player is dereferenced below for its name, display name and permission level, so
        // this adapter needs a source that has a player.
        class_1657 player = source.getPlayer();
        return new class_2168(new class_2165() {
            @Override
            public void method_43496(class_2561 message) {
                // Messages sent to this output are forwarded to the Fabric source's sendFeedback.
                source.sendFeedback(message);
            }

            @Override
            public boolean method_9200() {
                return true;
            }

            @Override
            public boolean method_9202() {
                return true;
            }

            @Override
            public boolean method_9201() {
                return false;
            }
        }, source.getPosition(), source.getRotation(), null, permissionLevel(player), player.method_5477().getString(), player.method_5476(), null, player);
    }

    /**
     * Probes levels from 4 down to 1 and returns the first level for which method_5687 is true,
     * which is the highest. For example, a player passing 2 but not 3 or 4 gets 2, and one passing
     * none gets 0.
     */
    private static int permissionLevel(class_1657 player) {
        for (int level = 4; level > 0; level--) {
            if (player.method_5687(level)) {
                return level;
            }
        }
        return 0;
    }
}
