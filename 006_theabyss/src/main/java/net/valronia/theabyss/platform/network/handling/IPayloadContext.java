package net.valronia.theabyss.platform.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;

/** Context handed to a {@link IPayloadHandler}: the player and a way to defer work. */
public interface IPayloadContext {

    /** The player associated with the packet. */
    class_1657 player();

    /** Schedules {@code work} to run later; the returned future tracks it. */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
