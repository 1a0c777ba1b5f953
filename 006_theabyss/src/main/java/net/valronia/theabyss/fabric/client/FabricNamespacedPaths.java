/*
 * Moves a namespace that was embedded after a prefix to the front. For example, prefix "textures/"
 * and path "textures/mod:block/x" give mod:textures/block/x.
 */
package net.valronia.theabyss.fabric.client;

import net.minecraft.class_2960;

import org.jspecify.annotations.Nullable;

/** Resolves paths of the form {@code prefix + "namespace:path"} to {@code namespace:prefix + path}. */
public final class FabricNamespacedPaths {
    private FabricNamespacedPaths() {
    }

    public static @Nullable class_2960 resolve(String prefix, String path) {
        if (!path.startsWith(prefix)) {
            return null;
        }
        String rest = path.substring(prefix.length());
        int colon = rest.indexOf(':');
        // A missing colon or an empty namespace, as in "textures/:x", returns null, as does a path
        // lacking the prefix.
        if (colon <= 0) {
            return null;
        }
        return class_2960.method_43902(rest.substring(0, colon), prefix + rest.substring(colon + 1));
    }
}
