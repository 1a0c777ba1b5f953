/*
 * Implements the loader-neutral Platform service on NeoForge. Environment queries go to FML,
 * packet sends go to PacketDistributor, and fake players come from FakePlayerFactory. Entity data
 * methods first convert the common attachment type through NeoForgeAttachments.nativeType, so they
 * work only once attachment registration has built the native types.
 */
package net.valronia.theabyss.neoforge.core;

import java.nio.file.Path;

import net.minecraft.class_2487;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.attachment.AttachmentType;

import org.jspecify.annotations.Nullable;

/// NeoForge implementation of [Platform].
public final class NeoForgePlatform implements Platform {
    @Override public String loaderName() { return "neoforge"; }

    /**
     * Any side that is not a client is reported as DEDICATED_SERVER.
     */
    @Override public Dist dist() { return FMLEnvironment.dist.isClient() ? Dist.CLIENT : Dist.DEDICATED_SERVER; }

    @Override public Path configDir() { return FMLPaths.CONFIGDIR.get(); }

    @Override public boolean isModLoaded(String modId) { return ModList.get().isLoaded(modId); }

    /**
     * Null when no server is running, such as on a client that is not in a world.
     */
    @Override public @Nullable MinecraftServer currentServer() { return ServerLifecycleHooks.getCurrentServer(); }

    /**
     * The packet methods below pass the payload to the matching PacketDistributor call unchanged.
     */
    @Override public void sendToPlayer(class_3222 player, class_8710 payload) { PacketDistributor.sendToPlayer(player, payload); }

    @Override public void sendToPlayersInDimension(class_3218 level, class_8710 payload) { PacketDistributor.sendToPlayersInDimension(level, payload); }

    @Override public void sendToAllPlayers(class_8710 payload) { PacketDistributor.sendToAllPlayers(payload); }

    @Override public void sendToPlayersTrackingEntity(class_1297 entity, class_8710 payload) { PacketDistributor.sendToPlayersTrackingEntity(entity, payload); }

    @Override public void sendToPlayersTrackingEntityAndSelf(class_1297 entity, class_8710 payload) { PacketDistributor.sendToPlayersTrackingEntityAndSelf(entity, payload); }

    @Override public void sendToServer(class_8710 payload) { PacketDistributor.sendToServer(payload); }

    @Override
    public <T> T getData(class_1297 holder, AttachmentType<T> type) {
        // nativeType throws IllegalStateException for a type that has not been registered on
        // NeoForge, before the entity is touched.
        return holder.getData(NeoForgeAttachments.nativeType(type));
    }

    @Override
    public <T> @Nullable T setData(class_1297 holder, AttachmentType<T> type, T value) {
        // Returns what NeoForge's setData returns, which may be null.
        return holder.setData(NeoForgeAttachments.nativeType(type), value);
    }

    @Override public boolean hasData(class_1297 holder, AttachmentType<?> type) { return holder.hasData(NeoForgeAttachments.nativeType(type)); }

    @Override public void syncData(class_1297 holder, AttachmentType<?> type) { holder.syncData(NeoForgeAttachments.nativeType(type)); }

    @Override public class_2487 persistentData(class_1297 entity) { return entity.getPersistentData(); }

    /**
     * Detected by type alone: only instances of NeoForge's FakePlayer count.
     */
    @Override public boolean isFakePlayer(class_1657 player) { return player instanceof FakePlayer; }

    /**
     * The fake player is obtained from FakePlayerFactory for the given level.
     */
    @Override public class_3222 fakePlayer(class_3218 level) { return FakePlayerFactory.getMinecraft(level); }
}
