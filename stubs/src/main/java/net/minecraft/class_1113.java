// Stand-in for Minecraft's SoundInstance (class_1113): only what this mod calls.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public interface class_1113 extends net.neoforged.neoforge.client.extensions.ISoundInstanceExtension, net.fabricmc.fabric.api.client.sound.v1.FabricSoundInstance {
    class_2960 method_4775();

    class_1146 method_4783(class_1144 soundManager);

    class_1111 method_4776();

    class_3419 method_4774();

    boolean method_4787();

    boolean method_4786();

    int method_4780();

    float method_4781();

    float method_4782();

    double method_4784();

    double method_4779();

    double method_4778();

    class_1114 method_4777();

    default boolean method_4785() {
        return false;
    }

    default boolean method_26273() {
        return true;
    }

    static class_5819 method_43221() {
        return class_5819.method_43047();
    }

    /** Fabric API's FabricSoundInstance hook: where the audio stream comes from. */
    default CompletableFuture<class_4234> getAudioStream(class_4237 loader, class_2960 id, boolean repeatInstantly) {
        return loader.method_19744(id, repeatInstantly);
    }

    /** How volume falls off with distance. */
    enum class_1114 {
        field_5478, field_5476
    }
}
