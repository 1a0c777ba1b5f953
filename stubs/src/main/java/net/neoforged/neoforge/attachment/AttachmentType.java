// Stand-in for NeoForge's AttachmentType: a kind of data attachment (default value, optional serializer,
// copy-on-death flag and sync handler).
package net.neoforged.neoforge.attachment;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class AttachmentType<T> {
    /** Stand-in host: what syncData does (the loopback sender); nothing until the host installs one. */
    public static BiConsumer<IAttachmentHolder, AttachmentType<?>> SYNC = (holder, type) -> { };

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
