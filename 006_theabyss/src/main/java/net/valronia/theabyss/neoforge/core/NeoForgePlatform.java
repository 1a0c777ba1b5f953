/*
 * Implements the loader-neutral Platform service on NeoForge. Environment queries go to FML,
 * packet sends go to PacketDistributor, and fake players come from FakePlayerFactory. Entity data
 * methods first convert the common attachment type through NeoForgeAttachments.nativeType, so they
 * work only once attachment registration has built the native types.
 */
package net.valronia.theabyss.neoforge.core;

import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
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
    @Override public void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { PacketDistributor.sendToPlayer(player, payload); }

    @Override public void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload) { PacketDistributor.sendToPlayersInDimension(level, payload); }

    @Override public void sendToAllPlayers(CustomPacketPayload payload) { PacketDistributor.sendToAllPlayers(payload); }

    @Override public void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) { PacketDistributor.sendToPlayersTrackingEntity(entity, payload); }

    @Override public void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) { PacketDistributor.sendToPlayersTrackingEntityAndSelf(entity, payload); }

    @Override public void sendToServer(CustomPacketPayload payload) { PacketDistributor.sendToServer(payload); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(Entity holder, AttachmentType<T> type) {
        // nativeType throws IllegalStateException for a type that has not been registered on
        // NeoForge, before the entity is touched.
        return (T) holder.getData(NeoForgeAttachments.nativeType(type));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T setData(Entity holder, AttachmentType<T> type, T value) {
        // Returns what NeoForge's setData returns, cast to T, which may be null.
        return (T) holder.setData(NeoForgeAttachments.nativeType(type), value);
    }

    @Override public boolean hasData(Entity holder, AttachmentType<?> type) { return holder.hasData(NeoForgeAttachments.nativeType(type)); }

    @Override public void syncData(Entity holder, AttachmentType<?> type) { holder.syncData(NeoForgeAttachments.nativeType(type)); }

    @Override public CompoundTag persistentData(Entity entity) { return entity.getPersistentData(); }

    /**
     * Detected by type alone: only instances of NeoForge's FakePlayer count.
     */
    @Override public boolean isFakePlayer(Player player) { return player instanceof FakePlayer; }

    /**
     * The fake player is obtained from FakePlayerFactory for the given level.
     */
    @Override public ServerPlayer fakePlayer(ServerLevel level) { return FakePlayerFactory.getMinecraft(level); }
}
