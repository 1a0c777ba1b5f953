/*
 * Builds a NeoForge fluid-type register that mirrors every entry of the common fluid-type
 * register, then maps each common type to its NeoForge wrapper. Entries are wrapped lazily when
 * NeoForge invokes each supplier, and the wrapper is cached in BY_COMMON, which is what of reads.
 * So register must run, and the registry must be filled, before of is called.
 */
package net.valronia.theabyss.neoforge.fluids;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.valronia.theabyss.platform.fluids.FluidType;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * Registers the common {@link net.valronia.theabyss.platform.fluids.FluidType}s and exposes them to
 * NeoForge's fluid type system.
 */
public final class NeoForgeFluidTypes {
    /**
     * Keyed by the common type instance. computeIfAbsent keeps one wrapper per common type even if
     * a supplier runs more than once, so of always returns the instance that was registered.
     */
    private static final Map<net.valronia.theabyss.platform.fluids.FluidType, NeoForgeAbyssFluidType> BY_COMMON = new ConcurrentHashMap<>();

    private NeoForgeFluidTypes() {}

    /** Registers the fluid types and links the common registrations to their NeoForge entries. */
    @SuppressWarnings("unchecked")
    public static void register(final DeferredRegister<?> fluidTypes, final IEventBus modBus) {
        // This cast is unchecked. The caller must pass a register whose entries are common fluid
        // types, or a ClassCastException surfaces when the suppliers run.
        final DeferredRegister<net.valronia.theabyss.platform.fluids.FluidType> common =
                (DeferredRegister<net.valronia.theabyss.platform.fluids.FluidType>) fluidTypes;

        final net.neoforged.neoforge.registries.DeferredRegister<net.neoforged.neoforge.fluids.FluidType> neo =
                net.neoforged.neoforge.registries.DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, common.getNamespace());
        for (DeferredHolder<net.valronia.theabyss.platform.fluids.FluidType, ? extends net.valronia.theabyss.platform.fluids.FluidType> holder : common.getEntries()) {
            // Each entry keeps its path under the common register's namespace, so ids match on
            // both sides.
            neo.register(holder.getId().method_12832(), () -> wrap(holder.get()));
        }
        common.getAliases().forEach(neo::addAlias);
        common.markRegistered();
        // Attaching to the mod bus comes last, after all entries and aliases have been added to
        // the register.
        neo.register(modBus);
    }

    /** The NeoForge fluid type for {@code fluidType} — valid once the registry entry is filled. */
    public static net.neoforged.neoforge.fluids.FluidType of(final net.valronia.theabyss.platform.fluids.FluidType fluidType) {
        final NeoForgeAbyssFluidType type = BY_COMMON.get(fluidType);
        if (type == null) {
            throw new IllegalStateException("Fluid type used before the fluid type registry was filled: " + fluidType);
        }
        return type;
    }

    private static NeoForgeAbyssFluidType wrap(final net.valronia.theabyss.platform.fluids.FluidType common) {
        return BY_COMMON.computeIfAbsent(common, NeoForgeAbyssFluidType::new);
    }
}
