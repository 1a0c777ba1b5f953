// Stand-in for NeoForge's IPayloadContext: who a payload came from, which way it went, and the main-thread queue.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;
import net.minecraft.class_2598;

public interface IPayloadContext {
    /** The player: the sender on the server, the local player on the client. */
    class_1657 player();

    class_2598 flow();

    /** Runs the task on the main thread (the stand-in host is single-threaded, so at once). */
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        try {
            task.run();
            return CompletableFuture.completedFuture(null);
        } catch (RuntimeException e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
