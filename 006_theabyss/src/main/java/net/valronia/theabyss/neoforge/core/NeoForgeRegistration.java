/*
 * Sends each common deferred register to the right NeoForge mechanism, choosing by registry key.
 * Attachment-type registers go to NeoForgeAttachments and fluid-type registers go to the
 * caller-supplied PlatformManagedRegistry. Every other register has its factories and aliases
 * copied into a new NeoForge DeferredRegister, which is then attached to the mod bus.
 */
package net.valronia.theabyss.neoforge.core;

import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

/// Drains the common deferred registers onto the NeoForge event bus, routing the loader-owned
/// kinds to their own installation instead of forwarding entries.
public final class NeoForgeRegistration {
    private NeoForgeRegistration() {}

    /// Registers every common register, dispatching attachment types to [NeoForgeAttachments] and
    /// fluid types to `fluidTypes`.
    @SuppressWarnings("unchecked")
    public static void register(List<DeferredRegister<?>> registers, IEventBus bus, PlatformManagedRegistry fluidTypes) {
        for (DeferredRegister<?> register : registers) {
            // The unchecked cast relies on an attachment-type key meaning the register holds
            // common AttachmentTypes.
            if (register.getRegistryKey().equals(NeoForgeRegistries.Keys.ATTACHMENT_TYPES)) {
                NeoForgeAttachments.register((DeferredRegister<AttachmentType<?>>) register, bus);
            } else if (register.getRegistryKey().equals(NeoForgeRegistries.Keys.FLUID_TYPES)) {
                fluidTypes.register(register, bus);
            } else {
                // Any registry key not matched above takes the generic path.
                registerVanilla(register, bus);
            }
        }
    }

    private static <T> void registerVanilla(DeferredRegister<T> common, IEventBus bus) {
        net.neoforged.neoforge.registries.DeferredRegister<T> neo =
                net.neoforged.neoforge.registries.DeferredRegister.create(common.getRegistryKey(), common.getNamespace());
        // Entries keep the common namespace, and only their path is used with each factory passed
        // through unchanged, so ids are preserved.
        common.getFactories().forEach((reference, factory) -> neo.register(reference.getId().method_12832(), factory));
        common.getAliases().forEach(neo::addAlias);
        // The common register is marked registered after its entries and aliases have been copied
        // and before the NeoForge register joins the bus.
        common.markRegistered();
        neo.register(bus);
    }

    @FunctionalInterface
    public interface PlatformManagedRegistry {
        void register(DeferredRegister<?> deferred, IEventBus bus);
    }
}
