// Stand-in for Minecraft's AudioStream (class_4234): only what this mod calls.
package net.minecraft;

import java.io.Closeable;

public interface class_4234 extends Closeable {
    @Override
    default void close() {
    }
}
