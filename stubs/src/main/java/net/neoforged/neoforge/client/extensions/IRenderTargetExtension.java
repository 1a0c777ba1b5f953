// Stand-in for NeoForge's IRenderTargetExtension: whether a render target has a stencil buffer.
package net.neoforged.neoforge.client.extensions;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public interface IRenderTargetExtension {
    Set<IRenderTargetExtension> STENCIL = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    default boolean isStencilEnabled() {
        return STENCIL.contains(this);
    }

    default void enableStencil() {
        STENCIL.add(this);
    }
}
