// Stand-in for NeoForge's camera roll: the roll ViewportEvent.ComputeCameraAngles last set on a camera (0 by default).
package net.neoforged.neoforge.client.extensions;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public interface ICameraExtension {
    Map<ICameraExtension, Float> ROLL = Collections.synchronizedMap(new WeakHashMap<>());

    default float getRoll() {
        return ROLL.getOrDefault(this, 0F);
    }

    default void setRoll(float roll) {
        ROLL.put(this, roll);
    }
}
