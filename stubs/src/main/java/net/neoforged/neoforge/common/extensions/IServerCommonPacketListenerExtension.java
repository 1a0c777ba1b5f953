// Stand-in for NeoForge's IServerCommonPacketListenerExtension: which payload channels a connection accepts.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.class_8710;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public interface IServerCommonPacketListenerExtension {
    /** True for payload types registered to be sent to clients. */
    default boolean hasChannel(class_8710.class_9154<?> type) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.REGISTERED.get(type);
        return registration != null && registration.toClient();
    }
}
