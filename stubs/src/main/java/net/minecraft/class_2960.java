// Stand-in for Minecraft's Identifier / ResourceLocation (class_2960): a namespace and a path.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.UnaryOperator;

public final class class_2960 implements Comparable<class_2960> {
    public static final String field_33381 = "minecraft";
    /** STREAM_CODEC: an id as its "namespace:path" string. */
    public static final class_9139<io.netty.buffer.ByteBuf, class_2960> field_48267 =
            class_9135.field_48554.method_56432(class_2960::method_60654, class_2960::toString);
    public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(
            s -> { class_2960 id = method_12829(s); return id != null ? DataResult.success(id) : DataResult.error(() -> "Not a valid resource location: " + s); },
            class_2960::toString);

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean validNamespace(String ns) {
        for (int i = 0; i < ns.length(); i++) {
            char c = ns.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    private static boolean validPath(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    /** of(namespace, path); throws on invalid characters. */
    public static class_2960 method_60655(String namespace, String path) {
        class_2960 id = method_43902(namespace, path);
        // Throws IllegalArgumentException here, unlike the game, which throws its own
        // ResourceLocationException for an invalid location; parsing below does the same.
        if (id == null) throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        return id;
    }

    /** parse("ns:path" or "path"); throws on invalid characters. */
    public static class_2960 method_60654(String id) {
        class_2960 parsed = method_12829(id);
        if (parsed == null) throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + id);
        return parsed;
    }

    /** ofVanilla(path). */
    public static class_2960 method_60656(String path) {
        return method_60655(field_33381, path);
    }

    /** tryParse: null when invalid. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        if (colon < 0) return method_43902(field_33381, id);
        return method_43902(colon == 0 ? field_33381 : id.substring(0, colon), id.substring(colon + 1));
    }

    /** tryParse(namespace, path): null when invalid. */
    public static class_2960 method_43902(String namespace, String path) {
        return validNamespace(namespace) && validPath(path) ? new class_2960(namespace, path) : null;
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }
    public class_2960 method_45136(String newPath) { return method_60655(namespace, newPath); }
    public class_2960 method_45134(UnaryOperator<String> op) { return method_45136(op.apply(path)); }
    public class_2960 method_48331(String prefix) { return method_45136(prefix + path); }
    /** withPrefixedPath(prefix) */
    public class_2960 method_45138(String prefix) { return method_45136(prefix + path); }
    public String method_42094() { return namespace + "." + path; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
