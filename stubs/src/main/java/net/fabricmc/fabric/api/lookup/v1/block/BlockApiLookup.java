// Stand-in for Fabric API's BlockApiLookup: providers of an API (item storage, ...) for blocks and block entities;
// find asks them in registration order.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public final class BlockApiLookup<A, C> {
    private final List<BlockApiProvider<A, C>> providers = new ArrayList<>();

    public BlockApiLookup() {
    }

    @SuppressWarnings("unchecked")
    public void registerForBlockEntity(BiFunction<? super class_2586, C, A> provider, class_2591<?>... types) {
        Set<class_2591<?>> accepted = Set.of(types);
        providers.add((level, pos, state, blockEntity, context) ->
                blockEntity != null && accepted.contains(blockEntity.method_11017()) ? provider.apply(blockEntity, context) : null);
    }

    public void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks) {
        Set<class_2248> accepted = Set.of(blocks);
        providers.add((level, pos, state, blockEntity, context) ->
                accepted.contains(state.method_26204()) ? provider.find(level, pos, state, blockEntity, context) : null);
    }

    /** The first non-null answer of the providers, or null. */
    public A find(class_1937 level, class_2338 pos, class_2680 state, class_2586 blockEntity, C context) {
        // Providers are asked in registration order with the state and block entity as passed.
        // Fabric's lookup instead fetches a null state or block entity from the level.
        for (BlockApiProvider<A, C> provider : providers) {
            A api = provider.find(level, pos, state, blockEntity, context);
            if (api != null) return api;
        }
        return null;
    }

    @FunctionalInterface
    public interface BlockApiProvider<A, C> {
        A find(class_1937 level, class_2338 pos, class_2680 state, class_2586 blockEntity, C context);
    }
}
