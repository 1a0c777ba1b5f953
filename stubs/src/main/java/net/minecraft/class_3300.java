// Stand-in for Minecraft's ResourceManager (class_3300): the client's resources, read from the classpath under
// assets/<namespace>/<path> (where the mod's jar and the test classpath keep them).
package net.minecraft;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class class_3300 implements class_5912 {
    private final String root;

    public class_3300() {
        this("assets");
    }

    public class_3300(String root) {
        this.root = root;
    }

    private String path(class_2960 id) {
        return root + "/" + id.method_12836() + "/" + id.method_12832();
    }

    public Optional<class_3298> method_14486(class_2960 id) {
        URL url = class_3300.class.getClassLoader().getResource(path(id));
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    }

    public class_3298 getResourceOrThrow(class_2960 id) throws FileNotFoundException {
        return method_14486(id).orElseThrow(() -> new FileNotFoundException(id.toString()));
    }

    public BufferedReader openAsReader(class_2960 id) throws IOException {
        return getResourceOrThrow(id).method_43039();
    }

    /** Every resource under the folder, in every namespace, whose id passes the filter. */
    public Map<class_2960, class_3298> method_14488(String folder, Predicate<class_2960> filter) {
        Map<class_2960, class_3298> out = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        try {
            Enumeration<URL> roots = class_3300.class.getClassLoader().getResources(root);
            while (roots.hasMoreElements()) {
                URL base = roots.nextElement();
                // Only directory and jar roots are listed, and a classpath root under any other
                // URL scheme is skipped.
                if ("file".equals(base.getProtocol())) {
                    Path dir = Path.of(base.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(Files::isRegularFile).forEach(f -> add(out, dir.relativize(f).toString().replace('\\', '/'), folder, filter));
                    }
                } else if ("jar".equals(base.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) base.openConnection()).getJarFile()) {
                        jar.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(root + "/"))
                                .forEach(e -> add(out, e.getName().substring(root.length() + 1), folder, filter));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list resources under " + folder, e);
        }
        return out;
    }

    private void add(Map<class_2960, class_3298> out, String relative, String folder, Predicate<class_2960> filter) {
        int slash = relative.indexOf('/');
        if (slash < 0) return;
        String namespace = relative.substring(0, slash);
        String path = relative.substring(slash + 1);
        if (!path.startsWith(folder + "/")) return;
        class_2960 id = class_2960.method_60655(namespace, path);
        // The stored resource is the first classpath match for the id, not the entry being walked.
        // When two roots hold the same path, only that first copy is returned, while Minecraft
        // gives the copy from the top resource pack.
        if (filter.test(id)) method_14486(id).ifPresent(r -> out.put(id, r));
    }
}
