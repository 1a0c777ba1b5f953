// Stand-in for NeoForge's RegisterCapabilitiesEvent: collects capability providers of block entity types and blocks
// (mod bus); getCapability answers lookups from them.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    private final List<Provider<?, ?>> providers = new ArrayList<>();

    public <T, C, BE extends class_2586> void registerBlockEntity(BlockCapability<T, C> capability,
            class_2591<BE> blockEntityType, ICapabilityProvider<? super BE, C, T> provider) {
        providers.add(new Provider<>(capability, (level, pos, state, blockEntity, context) -> {
            if (blockEntity == null || blockEntity.method_11017() != blockEntityType) return null;
            @SuppressWarnings("unchecked")
            BE typed = (BE) blockEntity;
            return provider.getCapability(typed, context);
        }, null));
    }

    public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider,
            class_2248... blocks) {
        providers.add(new Provider<>(capability, provider, List.of(blocks)));
    }

    /** The first provider's answer for the block at the position, or null. */
    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, class_1937 level, class_2338 pos, class_2680 state,
            class_2586 blockEntity, C context) {
        // The event itself answers lookups in this stub; in NeoForge the event only collects
        // providers during registration, and lookups go through the level.
        for (Provider<?, ?> provider : providers) {
            if (provider.capability() != capability) continue;
            if (provider.blocks() != null && !provider.blocks().contains(state.method_26204())) continue;
            T found = ((Provider<T, C>) provider).provider().getCapability(level, pos, state, blockEntity, context);
            if (found != null) return found;
        }
        return null;
    }

    private record Provider<T, C>(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider,
            List<class_2248> blocks) {
    }

    @FunctionalInterface
    public interface ICapabilityProvider<O, C, T> {
        T getCapability(O object, C context);
    }

    @FunctionalInterface
    public interface IBlockCapabilityProvider<T, C> {
        T getCapability(class_1937 level, class_2338 pos, class_2680 state, class_2586 blockEntity, C context);
    }
}
