// Stand-in for Fabric Loader's ModContainer: one mod found on the class path, with the roots its files live in.
package net.fabricmc.loader.api;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

public final class ModContainer {
    private final String id;
    private final List<Path> roots;

    public ModContainer(String id, List<Path> roots) {
        this.id = id;
        this.roots = List.copyOf(roots);
    }

    public String id() {
        return id;
    }

    public List<Path> getRootPaths() {
        return roots;
    }

    /** The first existing file at this path, relative to the mod's roots. */
    public Optional<Path> findPath(String file) {
        for (Path root : roots) {
            Path path = root.resolve(file.replace("/", root.getFileSystem().getSeparator()));
            if (Files.exists(path)) {
                return Optional.of(path);
            }
        }
        return Optional.empty();
    }
}
