/*
 * Defines the loader-specific services that shared code needs: loader identity, config location,
 * the running server, sending payloads to different sets of players, per-entity attachment data,
 * persistent compounds and fake players. A loader calls install with its implementation, which is
 * kept in the nested Holder, and every shared call reaches it through get. Calling get before
 * install throws IllegalStateException. Static helpers such as PersistentData and Attachments go
 * through get, so they fail the same way if they run before the loader has installed its
 * implementation.
 */
package net.valronia.theabyss.platform;

import java.nio.file.Path;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.platform.attachment.AttachmentType;

import org.jspecify.annotations.Nullable;

/**
 * The loader abstraction used by the shared (common) sources.
 *
 * <p>Each loader installs an implementation via {@link #install(Platform)}.
 */
public interface Platform {

    /**
     * Holds the installed implementation.
     */
    final class Holder {

        /**
         * Volatile so that an implementation installed on one thread is seen by get on any other
         * thread without locking; it stays null until install runs.
         */
        private static volatile @Nullable Platform instance;

        private Holder() {}
    }

    static Platform get() {
        // The volatile field is read once into a local, so the null check and the return use the
        // same value even if install runs at the same time.
        final Platform platform = Holder.instance;
        if (platform == null) {
            throw new IllegalStateException("The Abyss platform layer was not installed by the loader");
        }
        return platform;
    }

    /**
     * Replaces any implementation already installed, without checking; passing null makes later
     * get calls throw again.
     */
    static void install(Platform platform) {
        Holder.instance = platform;
    }

    /**
     * The name of the loader.
     */
    String loaderName();

    /**
     * The physical distribution.
     */
    Dist dist();

    /**
     * The mod configuration directory.
     */
    Path configDir();

    /**
     * Whether a mod with the given id is loaded.
     */
    boolean isModLoaded(String modId);

    /**
     * The currently running {@link MinecraftServer}, or {@code null} if there is none.
     */
    @Nullable MinecraftServer currentServer();

    /**
     * Sends {@code payload} to a single player.
     */
    void sendToPlayer(class_3222 player, class_8710 payload);

    /**
     * Sends {@code payload} to every player in the given dimension.
     */
    void sendToPlayersInDimension(class_3218 level, class_8710 payload);

    /**
     * Sends {@code payload} to every player in every dimension.
     */
    void sendToAllPlayers(class_8710 payload);

    /**
     * Sends {@code payload} to every player tracking the given entity.
     */
    void sendToPlayersTrackingEntity(class_1297 entity, class_8710 payload);

    /**
     * Sends {@code payload} to every player tracking the given entity, and to the entity itself
     * if it is a player.
     */
    void sendToPlayersTrackingEntityAndSelf(class_1297 entity, class_8710 payload);

    /**
     * Sends {@code payload} from a client to the server.
     */
    void sendToServer(class_8710 payload);

    /**
     * Returns the data carried by {@code type} on the given holder.
     */
    <T> T getData(class_1297 attachmentHolder, AttachmentType<T> type);

    /**
     * Sets the data carried by {@code type} on the given holder.
     */
    <T> @Nullable T setData(class_1297 attachmentHolder, AttachmentType<T> type, T data);

    /**
     * Returns whether the given holder has data set for {@code type}.
     */
    boolean hasData(class_1297 attachmentHolder, AttachmentType<?> type);

    /**
     * Syncs the data set for {@code type} on the given holder.
     */
    void syncData(class_1297 attachmentHolder, AttachmentType<?> type);

    /**
     * The entity's persistent NBT data compound.
     */
    class_2487 persistentData(class_1297 entity);

    /**
     * Whether the given player is a fake (non-real) player.
     */
    boolean isFakePlayer(class_1657 player);

    /**
     * Returns a fake player for the given level.
     */
    class_3222 fakePlayer(class_3218 level);
}
