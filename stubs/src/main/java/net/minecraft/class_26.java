// Stand-in for Minecraft's DimensionDataStorage (class_26): only what this mod calls.
// Saved data lives in a map by name for the life of the level; each entry's save tag is kept when saved.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> cache = new HashMap<>();
    /** The last tag each name was saved to (what would be on disk), read back by the legacy loader. */
    private final Map<String, class_2487> saved = new HashMap<>();
    private final class_7225.class_7874 registries;

    public class_26(class_7225.class_7874 registries) {
        this.registries = registries;
    }

    public class_26() {
        this(null);
    }

    /** Where saved data files live ("<name>.dat"); null keeps everything in memory. */
    private java.nio.file.Path directory;

    /** A storage backed by the folder: entries not yet loaded are read from their files, and saving writes them. */
    public class_26(java.nio.file.Path directory, class_7225.class_7874 registries) {
        this(registries);
        this.directory = directory;
    }

    private java.nio.file.Path file(String name) {
        return directory.resolve(name + ".dat");
    }

    /** The saved tag of the name: held in memory, else read from its file; null when neither exists. */
    private class_2487 savedTag(String name) {
        class_2487 tag = saved.get(name);
        if (tag == null && directory != null && java.nio.file.Files.exists(file(name))) {
            try {
                tag = class_2507.readCompressed(file(name));
                saved.put(name, tag);
            } catch (java.io.IOException e) {
                return null;
            }
        }
        return tag;
    }

    /** The data held under the name, read from the saved tag on first ask; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> factory, String name) {
        class_18 data = cache.get(name);
        if (data == null && savedTag(name) != null) {
            data = factory.comp_1591().apply(savedTag(name).method_10562("data"), registries);
            if (data != null)
                cache.put(name, data);
        }
        return (T) data;
    }

    /** The data under the name, created with the factory when there is none. */
    public <T extends class_18> T method_17924(class_18.class_8645<T> factory, String name) {
        T data = method_20786(factory, name);
        if (data == null) {
            data = factory.comp_1590().get();
            method_123(name, data);
        }
        return data;
    }

    public void method_123(String name, class_18 data) {
        cache.put(name, data);
    }

    /** The saved tag of a name (the file's whole tag, data under "data"); throws when nothing was saved. */
    public class_2487 method_17923(String name, class_4284 fixer, int version) throws java.io.IOException {
        class_2487 tag = savedTag(name);
        if (tag == null)
            throw new java.io.FileNotFoundException(name);
        return tag;
    }

    /** Saves every dirty entry's tag. */
    public void method_125() {
        cache.forEach((name, data) -> {
            if (data.method_79()) {
                class_2487 root = new class_2487();
                root.method_10566("data", data.method_75(new class_2487(), registries));
                root.method_10569("DataVersion", class_155.field_29736);
                saved.put(name, root);
                if (directory != null) {
                    try {
                        class_2507.method_30614(root, file(name));
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException("Could not save data " + name, e);
                    }
                }
                data.method_78(false);
            }
        });
    }
}
