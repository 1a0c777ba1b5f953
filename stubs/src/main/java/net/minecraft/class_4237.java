// Stand-in for Minecraft's SoundLoader (class_4237): hands out empty audio streams.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public class class_4237 {
    public CompletableFuture<class_4234> method_19744(class_2960 id, boolean repeatInstantly) {
        return CompletableFuture.completedFuture(new class_4234() {
        });
    }
}
