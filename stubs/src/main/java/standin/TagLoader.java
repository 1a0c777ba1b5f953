// Part of the stand-in host (no library): loads the tag files on the class path
// (data/<namespace>/tags/<registry>/<path>.json), as a server does when it starts, and binds them in the
// registries so that holders and block states answer is(tag).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

public final class TagLoader {
    private TagLoader() {
    }

    /** Reads every tag file on the class path and binds it in its registry (block, item, fluid, ...). */
    public static void loadAll() {
        Map<String, byte[]> files = read();
        List<class_2378<?>> registries = new ArrayList<>();
        class_7923.field_41167.forEach(registries::add);
        // The data-driven enchantment registry (filled from the enchantment files before this runs) and damage type registry have tags too.
        registries.add(net.minecraft.class_5455.HOST.method_30530(net.minecraft.class_7924.field_41265));
        registries.add(net.minecraft.class_5455.HOST.method_30530(net.minecraft.class_7924.field_42534));
        for (class_2378<?> registry : registries) {
            String dir = registry.method_30517().method_29177().method_12832();
            Map<class_2960, JsonObject> tags = new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                // <ns>/tags/<registry dir>/<path>.json ("blocks" and "items" are the older directory names)
                String[] parts = file.getKey().split("/", 3);
                if (parts.length < 3 || !parts[1].equals("tags") || !parts[2].endsWith(".json")) continue;
                String rest = parts[2];
                String prefix = rest.startsWith(dir + "/") ? dir + "/" : rest.startsWith(dir + "s/") ? dir + "s/" : null;
                if (prefix == null) continue;
                String path = rest.substring(prefix.length(), rest.length() - ".json".length());
                tags.put(class_2960.method_60655(parts[0], path),
                        JsonParser.parseString(new String(file.getValue(), StandardCharsets.UTF_8)).getAsJsonObject());
            }
            if (!tags.isEmpty()) bind(registry, tags);
        }
    }

    private static <T> void bind(class_2378<T> registry, Map<class_2960, JsonObject> tags) {
        Map<class_2960, Set<class_5321<T>>> resolved = new LinkedHashMap<>();
        for (class_2960 id : tags.keySet())
            resolve(registry, tags, id, resolved, new HashSet<>());
        resolved.forEach((id, keys) -> registry.bindTag(class_6862.method_40092(registry.method_30517(), id), keys));
    }

    /** The entries of tag id: plain ids that are registered, and the entries of "#tag" references. */
    private static <T> Set<class_5321<T>> resolve(class_2378<T> registry, Map<class_2960, JsonObject> tags, class_2960 id,
            Map<class_2960, Set<class_5321<T>>> done, Set<class_2960> visiting) {
        Set<class_5321<T>> known = done.get(id);
        if (known != null) return known;
        Set<class_5321<T>> keys = new LinkedHashSet<>();
        JsonObject json = tags.get(id);
        if (json == null || !visiting.add(id)) return keys;
        for (JsonElement value : json.getAsJsonArray("values")) {
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (entry.startsWith("#")) {
                keys.addAll(resolve(registry, tags, class_2960.method_60654(entry.substring(1)), done, visiting));
            } else {
                class_2960 entryId = class_2960.method_60654(entry);
                if (registry.method_10250(entryId)) keys.add(class_5321.method_29179(registry.method_30517(), entryId));
            }
        }
        done.put(id, keys);
        return keys;
    }

    /** Every file under a data/ folder on the class path: path below data/ -> bytes (DataLoader reads them too). */
    static Map<String, byte[]> read() {
        Map<String, byte[]> out = new LinkedHashMap<>();
        try {
            Enumeration<URL> roots = TagLoader.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements())
                list(roots.nextElement()).forEach((path, bytes) -> out.merge(path, bytes, (first, later) -> merge(path, first, later)));
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the tag files", e);
        }
        return out;
    }

    /** One tag's files from two roots add up, as the host merges tags that do not replace; of other files the later wins. */
    private static byte[] merge(String path, byte[] first, byte[] later) {
        if (!path.contains("/tags/")) return later;
        JsonObject a = JsonParser.parseString(new String(first, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject b = JsonParser.parseString(new String(later, StandardCharsets.UTF_8)).getAsJsonObject();
        if (b.has("replace") && b.get("replace").getAsBoolean()) return later;
        a.getAsJsonArray("values").addAll(b.getAsJsonArray("values"));
        return a.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The files under a "data" root: path below data/ -> bytes. */
    private static Map<String, byte[]> list(URL root) throws IOException, URISyntaxException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (root.getProtocol().equals("file")) {
            Path base = Path.of(root.toURI());
            try (Stream<Path> walk = Files.walk(base)) {
                for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
                    files.put(base.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
            }
        } else if (root.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
            List<JarEntry> entries = new ArrayList<>(jar.stream().filter(e -> e.getName().startsWith("data/") && !e.isDirectory()).toList());
            for (JarEntry e : entries)
                try (InputStream in = jar.getInputStream(e)) {
                    files.put(e.getName().substring("data/".length()), in.readAllBytes());
                }
        }
        return files;
    }
}
