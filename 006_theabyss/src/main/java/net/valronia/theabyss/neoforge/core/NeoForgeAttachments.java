/*
 * Turns common attachment types into NeoForge attachment types and remembers each pairing.
 * register queues one NeoForge entry per common entry. The supplier runs toNative only when
 * NeoForge's registry fires, and toNative builds the native type and stores it in NATIVE.
 * nativeType, which NeoForgePlatform uses for every data access, can succeed only after that has
 * happened. Optional serializer, copy-on-death and sync handler settings are carried over only
 * when the common type provides them.
 */
package net.valronia.theabyss.neoforge.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_7225;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_9129;
import net.minecraft.class_3222;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.platform.attachment.AttachmentSyncHandler;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.jspecify.annotations.Nullable;

/// Adapter from common [AttachmentType] to NeoForge's native [net.neoforged.neoforge.attachment.AttachmentType].
/// Registration is routed through a NeoForge `DeferredRegister`; attachments without a serializer
/// are not persisted.
public final class NeoForgeAttachments {
    private NeoForgeAttachments() {}

    /**
     * Filled lazily by toNative and read by nativeType; a concurrent map tolerates lookups from
     * other threads while registration fills it.
     */
    private static final Map<AttachmentType<?>, net.neoforged.neoforge.attachment.AttachmentType<?>> NATIVE = new ConcurrentHashMap<>();

    /// Resolves a common attachment to its native NeoForge attachment type.
    @SuppressWarnings("unchecked")
    public static <T> net.neoforged.neoforge.attachment.AttachmentType<T> nativeType(AttachmentType<T> type) {
        net.neoforged.neoforge.attachment.AttachmentType<?> found = NATIVE.get(type);
        // Reached when a type was never passed through register, or is looked up before NeoForge
        // ran its supplier.
        if (found == null) {
            throw new IllegalStateException("Attachment type was not registered on NeoForge: " + type);
        }
        // The unchecked cast holds because toNative stores each type under its own common key with
        // the same T.
        return (net.neoforged.neoforge.attachment.AttachmentType<T>) found;
    }

    /// Builds and registers every common attachment onto NeoForge's attachment type registry.
    public static void register(DeferredRegister<AttachmentType<?>> common, IEventBus bus) {
        net.neoforged.neoforge.registries.DeferredRegister<net.neoforged.neoforge.attachment.AttachmentType<?>> neo =
                net.neoforged.neoforge.registries.DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, common.getNamespace());
        for (DeferredHolder<AttachmentType<?>, ? extends AttachmentType<?>> entry : common.getEntries()) {
            // Only the path of the common id is used. The supplier defers toNative, so nothing is
            // built or stored in NATIVE at this point.
            neo.register(entry.getId().method_12832(), () -> toNative(entry.get()));
        }
        // Marked before the NeoForge register joins the bus, after every entry has been queued.
        common.markRegistered();
        neo.register(bus);
    }

    private static <T> net.neoforged.neoforge.attachment.AttachmentType<T> toNative(AttachmentType<T> type) {
        net.neoforged.neoforge.attachment.AttachmentType.Builder<T> builder = net.neoforged.neoforge.attachment.AttachmentType.builder(
                holder -> type.createDefault(holder(holder)));

        AttachmentType.Serializer<T> serializer = type.serializer();
        if (serializer != null) {
            // A tag that is not a compound is read as an empty compound; a write that
            // reports false stores nothing.
            builder.serialize(new IAttachmentSerializer<class_2520, T>() {
                @Override
                public T read(IAttachmentHolder holder, class_2520 tag, class_7225.class_7874 provider) {
                    // For example, a saved string tag reaches the common serializer as an empty
                    // compound rather than failing the cast.
                    class_2487 compound = tag instanceof class_2487 c ? c : new class_2487();
                    return serializer.read(NeoForgeAttachments.holder(holder), ValueInput.of(compound, provider));
                }

                @Override
                public @Nullable class_2520 write(T attachment, class_7225.class_7874 provider) {
                    class_2487 compound = new class_2487();
                    // Returning null leaves the attachment with no saved tag.
                    return serializer.write(attachment, ValueOutput.of(compound, provider)) ? compound : null;
                }
            });
        }
        if (type.copyOnDeath()) {
            builder.copyOnDeath();
        }
        AttachmentSyncHandler<T> sync = type.syncHandler();
        if (sync != null) {
            builder.sync(new net.neoforged.neoforge.attachment.AttachmentSyncHandler<T>() {
                @Override
                public boolean sendToPlayer(IAttachmentHolder holder, class_3222 to) {
                    return sync.sendToPlayer(NeoForgeAttachments.holder(holder), to);
                }

                @Override
                public void write(class_9129 buf, T attachment, boolean initialSync) {
                    sync.write(buf, attachment, initialSync);
                }

                @Override
                public T read(IAttachmentHolder holder, class_9129 buf, @Nullable T previousValue) {
                    return sync.read(NeoForgeAttachments.holder(holder), buf, previousValue);
                }
            });
        }
        net.neoforged.neoforge.attachment.AttachmentType<T> built = builder.build();
        // Recorded only once the type is built; building the same common type again replaces the
        // earlier mapping.
        NATIVE.put(type, built);
        return built;
    }

    /// Views a NeoForge attachment holder as the common
    /// [net.valronia.theabyss.platform.attachment.IAttachmentHolder].
    private static net.valronia.theabyss.platform.attachment.IAttachmentHolder holder(IAttachmentHolder holder) {
        // A cast, not a wrapper: every NeoForge holder passed here must also implement the common
        // interface, otherwise this throws ClassCastException.
        return (net.valronia.theabyss.platform.attachment.IAttachmentHolder) holder;
    }
}
