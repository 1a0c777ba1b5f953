// Stand-in for FML's FMLPaths: the game folder and the config folder under it.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private static Path gameDir = Path.of("").toAbsolutePath();
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return relative.isEmpty() ? gameDir : gameDir.resolve(relative);
    }

    /** Stand-in host: sets the game folder. */
    public static void setup(Path gameDirectory) {
        gameDir = gameDirectory.toAbsolutePath();
    }
}
