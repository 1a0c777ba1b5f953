// Stand-in for Minecraft's RegistryCodecs (class_6895): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;

public final class class_6895 {
    private class_6895() {
    }

    /**
     * homogeneousList: a holder set of a built-in registry, written as one id, "#tag", or a list of
     * ids.
     */
    public static <E> Codec<class_6885<E>> method_40340(class_5321<? extends class_2378<E>> registryKey) {
        Codec<List<String>> names = Codec.either(Codec.STRING, Codec.STRING.listOf())
                .xmap(either -> either.map(List::of, list -> list), list -> list.size() == 1 ? com.mojang.datafixers.util.Either.left(list.get(0)) : com.mojang.datafixers.util.Either.right(list));
        // Encodes a tag set as its current members' ids rather than as "#tag", unlike the game.
        return names.comapFlatMap(list -> resolve(registryKey, list), set -> set.method_40239()
                .map(h -> h.method_40230().map(k -> k.method_29177().toString()).orElse("")).toList());
    }

    @SuppressWarnings("unchecked")
    private static <E> DataResult<class_6885<E>> resolve(class_5321<? extends class_2378<E>> registryKey, List<String> names) {
        // Names are looked up in the built-in registries, not in the registries the ops carry,
        // unlike the game.
        class_2378<E> registry = (class_2378<E>) class_7923.field_41167.method_10223(registryKey.method_29177());
        if (registry == null)
            return DataResult.error(() -> "Unknown registry " + registryKey);
        if (names.size() == 1 && names.get(0).startsWith("#"))
            return DataResult.success(class_6885.theabyss$tag(registry,
                    class_6862.method_40092(registryKey, class_2960.method_60654(names.get(0).substring(1)))));
        List<class_6880<E>> holders = new ArrayList<>();
        for (String name : names) {
            var holder = registry.method_40264(class_5321.method_29179(registryKey, class_2960.method_60654(name)));
            if (holder.isEmpty())
                return DataResult.error(() -> "Unknown entry " + name + " in " + registryKey);
            holders.add(holder.get());
        }
        return DataResult.success(class_6885.method_40242(holders));
    }
}
