/*
 * Connects Fabric startup and server-side hooks to the AbyssEventBus. register adds a
 * CommandRegistrationCallback listener, then posts RegisterEvent and BlockEntityTypeAddBlocksEvent
 * straight away. Their anonymous implementations write directly into the built-in registries and
 * into block entity types. The remaining methods are tick, lifecycle, game-event and reload hooks,
 * each skipping event creation when nothing listens. entityTickPre and vanillaGameEvent return
 * true when a listener canceled.
 */
package net.valronia.theabyss.fabric.event;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.BlockEntityTypeAddBlocksEvent;
import net.valronia.theabyss.platform.event.OnDatapackSyncEvent;
import net.valronia.theabyss.platform.event.RegisterCommandsEvent;
import net.valronia.theabyss.platform.event.TagsUpdatedEvent;
import net.valronia.theabyss.platform.event.VanillaGameEvent;
import net.valronia.theabyss.platform.event.server.ServerStoppedEvent;
import net.valronia.theabyss.platform.event.server.ServerStoppingEvent;
import net.valronia.theabyss.platform.event.tick.EntityTickEvent;
import net.valronia.theabyss.platform.event.tick.LevelTickEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.platform.registries.RegisterEvent;

import org.jspecify.annotations.Nullable;

public final class ServerFabricEvents {
  private ServerFabricEvents() {}

  /// Wires the common Fabric callbacks and posts the registration events.
  public static void register() {
    // The lambda ignores the build context and environment and forwards only the dispatcher.
    // Commands are posted whenever Fabric invokes this callback, not during register itself.
    CommandRegistrationCallback.EVENT.register((dispatcher, commandBuildContext, environment) ->
        registerCommands(dispatcher));

    // Both registration events are posted synchronously, one time, inside register. Listeners
    // subscribed after this call never see them, because hasListeners was false at the moment of
    // posting.
    postRegisterEvent();
    postBlockEntityTypeAddBlocks();
  }

  /// Wires the client-side Fabric callbacks.
  public static void registerClient() {
    // Client wiring is delegated so this class keeps no client-only references.
    ServerFabricEventsClient.register();
  }

  private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
    if (AbyssEventBus.hasListeners(RegisterCommandsEvent.class)) {
      // The anonymous event hands listeners the live dispatcher, so they add commands to it
      // directly.
      AbyssEventBus.post(new RegisterCommandsEvent() {
        @Override
        public CommandDispatcher<class_2168> getDispatcher() {
          return dispatcher;
        }
      });
    }
  }

  private static void postRegisterEvent() {
    if (AbyssEventBus.hasListeners(RegisterEvent.class)) {
      AbyssEventBus.post(new RegisterEvent() {
        @Override
        public <T> void register(
            class_5321<? extends class_2378<T>> registryKey,
            class_2960 id,
            Supplier<T> value
        ) {
          // Each listener call registers at once; nothing is collected or deferred.
          ServerFabricEvents.registerValue(registryKey, id, value);
        }
      });
    }
  }

  private static <T> void registerValue(
      class_5321<? extends class_2378<T>> registryKey,
      class_2960 id,
      Supplier<T> value
  ) {
    // The target registry is found by the key's location in class_7923.field_41167. The cast is
    // unchecked: the key's generic type is taken as the element type of the registry found.
    @SuppressWarnings("unchecked") var registry =
        (class_2378<T>) class_7923.field_41167.method_10223(registryKey.method_29177());
    // An unknown registry fails immediately, with both the key and the id in the message, instead
    // of skipping the value.
    if (registry == null) throw new IllegalStateException(
        "Unknown registry %s for %s"
            .formatted(registryKey.method_29177(), id)
    );
    // The supplier is called here, once per registration, so the value is created only at this
    // point.
    class_2378.method_10230(registry, id, value.get());
  }

  private static void postBlockEntityTypeAddBlocks() {
    if (AbyssEventBus.hasListeners(BlockEntityTypeAddBlocksEvent.class)) {
      AbyssEventBus.post(new BlockEntityTypeAddBlocksEvent() {
        @Override
        public void modify(class_2591<?> type, class_2248... blocks) {
          // The blocks are added in the order given; an empty varargs array adds nothing.
          for (var block : blocks) type.addSupportedBlock(block);
        }
      });
    }
  }

  // --- Ticks ---

  /// Fires [ServerTickEvent.Pre].
  public static void serverTickPre() {
    // Unlike the post hook, the pre-tick event carries no server reference.
    if (AbyssEventBus.hasListeners(ServerTickEvent.Pre.class)) {
      AbyssEventBus.post(new ServerTickEvent.Pre());
    }
  }

  /// Fires [ServerTickEvent.Post].
  public static void serverTickPost(MinecraftServer server) {
    if (AbyssEventBus.hasListeners(ServerTickEvent.Post.class)) {
      AbyssEventBus.post(new ServerTickEvent.Post(server));
    }
  }

  /// Fires [LevelTickEvent.Post].
  public static void levelTickPost(class_1937 level) {
    if (AbyssEventBus.hasListeners(LevelTickEvent.Post.class)) {
      AbyssEventBus.post(new LevelTickEvent.Post(level));
    }
  }

  /// Fires [PlayerTickEvent.Post].
  public static void playerTickPost(class_1657 player) {
    if (AbyssEventBus.hasListeners(PlayerTickEvent.Post.class)) {
      AbyssEventBus.post(new PlayerTickEvent.Post(player));
    }
  }

  /// Fires [EntityTickEvent.Pre]; returns true when the event is canceled.
  public static boolean entityTickPre(class_1297 entity) {
    // A true return tells the caller to skip this entity's tick. With no listeners the result is
    // always false.
    return AbyssEventBus.hasListeners(EntityTickEvent.Pre.class)
        && AbyssEventBus.post(new EntityTickEvent.Pre(entity)).isCanceled();
  }

  /// Fires [EntityTickEvent.Post].
  public static void entityTickPost(class_1297 entity) {
    if (AbyssEventBus.hasListeners(EntityTickEvent.Post.class)) {
      AbyssEventBus.post(new EntityTickEvent.Post(entity));
    }
  }

  // --- Server lifecycle ---

  /// Fires [ServerStoppingEvent].
  public static void serverStopping(MinecraftServer server) {
    if (AbyssEventBus.hasListeners(ServerStoppingEvent.class)) {
      AbyssEventBus.post(new ServerStoppingEvent(server));
    }
  }

  /// Fires [ServerStoppedEvent].
  public static void serverStopped() {
    // Posted with no arguments; listeners get no server reference from this event.
    if (AbyssEventBus.hasListeners(ServerStoppedEvent.class)) {
      AbyssEventBus.post(new ServerStoppedEvent());
    }
  }

  // --- Vanilla game events ---

  /// Fires [VanillaGameEvent]; returns true when the event is canceled.
  public static boolean vanillaGameEvent(@Nullable class_1297 cause) {
    // cause may be null and is passed through unchanged. With no listeners the result is false.
    return AbyssEventBus.hasListeners(VanillaGameEvent.class)
        && AbyssEventBus.post(new VanillaGameEvent(cause)).isCanceled();
  }

  // --- Reloads ---

  /// Fires [TagsUpdatedEvent].
  public static void tagsUpdated() {
    if (AbyssEventBus.hasListeners(TagsUpdatedEvent.class)) {
      AbyssEventBus.post(new TagsUpdatedEvent());
    }
  }

  /// Fires [OnDatapackSyncEvent].
  public static void datapackSync(class_3324 playerList, @Nullable class_3222 player) {
    if (AbyssEventBus.hasListeners(OnDatapackSyncEvent.class)) {
      // playerList and player are captured by the anonymous event and returned as given, including
      // a null player.
      AbyssEventBus.post(new OnDatapackSyncEvent() {
        @Override
        public class_3324 getPlayerList() {
          return playerList;
        }

        @Override
        public @Nullable class_3222 getPlayer() {
          return player;
        }
      });
    }
  }
}
