// Stand-in for NeoForge's AttachmentType: a kind of data attachment (default value, optional serializer,
// copy-on-death flag and sync handler).
package net.neoforged.neoforge.attachment;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class AttachmentType<T> {
    /** Stand-in host: what syncData does: the loopback sender. */
    public static BiConsumer<IAttachmentHolder, AttachmentType<?>> SYNC = AttachmentType::loopback;

    /**
     * Writes an entity's value with the sync handler for each player in its level the handler accepts, and reads it
     * into that player's client copy of the entity (the local player itself, or the client level's entity of that id).
     */
    @SuppressWarnings("unchecked")
    private static <T> void loopback(IAttachmentHolder holder, AttachmentType<T> type) {
        // Only entities in a server level are synced here, by writing and reading within the
        // process rather than sending a packet; NeoForge also syncs other kinds of holder.
        if (!(holder instanceof net.minecraft.class_1297 entity) || !(entity.method_37908() instanceof net.minecraft.class_3218 level)) return;
        T value = holder.getData(type);
        for (net.minecraft.class_3222 player : java.util.List.copyOf(level.method_18456())) {
            net.minecraft.class_1657 local = net.neoforged.neoforge.network.PacketDistributor.client(player);
            if (local == null || !type.syncHandler.sendToPlayer(holder, player)) continue;
            IAttachmentHolder target = entity == player ? local : local.method_37908() == null ? null : local.method_37908().method_8469(entity.method_5628());
            if (target == null) continue;
            net.minecraft.class_9129 buf = new net.minecraft.class_9129(io.netty.buffer.Unpooled.EMPTY_BUFFER, net.minecraft.class_5455.HOST);
            // initialSync is always false here, whereas NeoForge passes true when it sends the
            // full value to a player who starts tracking the holder.
            type.syncHandler.write(buf, value, false);
            java.util.Map<AttachmentType<?>, Object> data = IAttachmentHolder.DATA.computeIfAbsent(target, h -> new java.util.IdentityHashMap<>());
            data.put(type, type.syncHandler.read(target, buf, (T) data.get(type)));
        }
    }

    private final Function<IAttachmentHolder, T> defaultValue;
    private final IAttachmentSerializer<?, T> serializer;
    private final boolean copyOnDeath;
    private final AttachmentSyncHandler<T> syncHandler;

    private AttachmentType(Builder<T> builder) {
        defaultValue = builder.defaultValue;
        serializer = builder.serializer;
        copyOnDeath = builder.copyOnDeath;
        syncHandler = builder.syncHandler;
    }

    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValueConstructor) {
        return new Builder<>(defaultValueConstructor);
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) {
        return new Builder<>(holder -> defaultValueSupplier.get());
    }

    T createDefault(IAttachmentHolder holder) {
        return defaultValue.apply(holder);
    }

    public IAttachmentSerializer<?, T> serializer() {
        return serializer;
    }

    public boolean copyOnDeath() {
        return copyOnDeath;
    }

    public AttachmentSyncHandler<T> syncHandler() {
        return syncHandler;
    }

    public static final class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValue;
        private IAttachmentSerializer<?, T> serializer;
        private boolean copyOnDeath;
        private AttachmentSyncHandler<T> syncHandler;

        private Builder(Function<IAttachmentHolder, T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(IAttachmentSerializer<?, T> serializer) {
            if (this.serializer != null) throw new IllegalStateException("Serializer already set");
            this.serializer = serializer;
            return this;
        }

        public Builder<T> copyOnDeath() {
            if (serializer == null) throw new IllegalStateException("copyOnDeath requires a serializer");
            copyOnDeath = true;
            return this;
        }

        public Builder<T> sync(AttachmentSyncHandler<T> handler) {
            syncHandler = handler;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
