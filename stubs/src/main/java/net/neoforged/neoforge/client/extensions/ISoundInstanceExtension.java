// Stand-in for NeoForge's ISoundInstanceExtension: where a sound instance's audio stream comes from.
package net.neoforged.neoforge.client.extensions;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1111;
import net.minecraft.class_4234;
import net.minecraft.class_4237;

public interface ISoundInstanceExtension {
    default CompletableFuture<class_4234> getStream(class_4237 soundBuffers, class_1111 sound, boolean looping) {
        return soundBuffers.method_19744(sound.method_4766(), looping);
    }
}
