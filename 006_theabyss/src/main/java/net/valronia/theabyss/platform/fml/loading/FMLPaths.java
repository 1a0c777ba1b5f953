/*
 * Names well-known mod paths; get() asks Platform for its config directory on every call,
 * whichever constant it is called on.
 */
package net.valronia.theabyss.platform.fml.loading;

import java.nio.file.Path;

import net.valronia.theabyss.platform.Platform;

/** Well-known mod paths. */
public enum FMLPaths {

    /** The config directory. */
    CONFIGDIR;

    public Path get() {
        return Platform.get().configDir();
    }
}
