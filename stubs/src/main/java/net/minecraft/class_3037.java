// Stand-in for Minecraft's FeatureConfiguration (class_3037): only what this mod calls.
package net.minecraft;

import java.util.stream.Stream;

/** The settings of one configured feature. */
public interface class_3037 {
    /** The configured features nested in these settings. */
    default Stream<class_2975<?, ?>> method_30649() {
        return Stream.empty();
    }
}
