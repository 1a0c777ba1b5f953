// Stand-in for Fabric Loader's FabricLoader: finds the mods by their fabric.mod.json on the class path, and
// knows the side and the game folder the stand-in host was started with.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private EnvType environment = EnvType.SERVER;
    private Path gameDir = Path.of("").toAbsolutePath();
    private Map<String, ModContainer> mods;
    private final Map<String, JsonObject> metadata = new LinkedHashMap<>();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvironmentType() {
        return environment;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        // Only resolves the path; Fabric Loader also creates the folder when it is missing.
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        // Only ids from a fabric.mod.json on the class path are known, so built-in mods Fabric
        // Loader adds, such as minecraft and java, are absent here.
        return mods().containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods().get(id));
    }

    /** The entrypoints of every mod under the key (fabric.mod.json "entrypoints"), constructed in order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        // Each call builds new instances, whereas Fabric Loader creates each entrypoint once and
        // returns the same object; failure here is IllegalStateException, not EntrypointException.
        List<T> result = new ArrayList<>();
        for (String id : mods().keySet()) {
            JsonObject json = metadata.get(id);
            if (json == null || !json.has("entrypoints") || !json.getAsJsonObject("entrypoints").has(key)) continue;
            for (com.google.gson.JsonElement entry : json.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                // Only a class name with an accessible no-argument constructor works here;
                // language adapters and Fabric Loader's Class::member references are not handled.
                String className = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    Class<?> entryClass = Class.forName(className, true, FabricLoader.class.getClassLoader());
                    result.add(type.cast(entryClass.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create the " + key + " entrypoint " + className + " of " + id, e);
                }
            }
        }
        return result;
    }

    // --- stand-in host side ---

    /** Sets the side and the game folder (the config folder is its "config" child). */
    public void setup(EnvType side, Path gameDirectory) {
        environment = side;
        gameDir = gameDirectory.toAbsolutePath();
    }

    /**
     * Serves a mod's files from one more root (after its own) while the body runs, as a development
     * environment's extra resource folder would; the mod's roots are restored afterwards.
     */
    public synchronized void withExtraRoot(String id, Path root, Runnable body) {
        ModContainer before = mods().get(id);
        List<Path> roots = new ArrayList<>(before != null ? before.getRootPaths() : List.of());
        roots.add(root);
        mods.put(id, new ModContainer(id, roots));
        try {
            body.run();
        } finally {
            if (before != null) mods.put(id, before);
            else mods.remove(id);
        }
    }

    /** The parsed fabric.mod.json of a mod. */
    public JsonObject metadata(String id) {
        mods();
        return metadata.get(id);
    }

    private synchronized Map<String, ModContainer> mods() {
        if (mods == null) {
            mods = new LinkedHashMap<>();
            Map<String, List<Path>> roots = new LinkedHashMap<>();
            try {
                Enumeration<URL> found = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
                for (URL url : Collections.list(found)) {
                    JsonObject json;
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        json = JsonParser.parseReader(reader).getAsJsonObject();
                    }
                    String id = json.get("id").getAsString();
                    metadata.putIfAbsent(id, json);
                    roots.computeIfAbsent(id, k -> new ArrayList<>()).add(rootOf(url));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the fabric.mod.json files", e);
            }
            roots.forEach((id, paths) -> mods.put(id, new ModContainer(id, paths)));
        }
        return mods;
    }

    private static Path rootOf(URL url) throws IOException {
        try {
            URI uri = url.toURI();
            if ("jar".equals(uri.getScheme())) {
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(uri);
                }
                return fs.getPath("/");
            }
            return Path.of(uri).getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
