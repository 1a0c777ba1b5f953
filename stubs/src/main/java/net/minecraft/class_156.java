// Stand-in for Minecraft's Util (class_156): only what this mod calls.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.function.Function;

public class class_156 {
    /** getRandom(list, random): a uniformly chosen element. */
    public static <T> T method_43028(java.util.List<T> list, class_5819 random) {
        return list.get(random.method_43048(list.size()));
    }

    public static long method_658() {
        return method_648() / 1000000L;
    }

    public static long method_648() {
        return System.nanoTime();
    }

    public static Executor method_18349() {
        // The real method returns a dedicated pool of worker threads; this stub hands out the
        // shared common fork-join pool.
        return ForkJoinPool.commonPool();
    }

    public static <T, R> Function<T, R> method_34866(Function<T, R> function) {
        Map<T, R> cache = new ConcurrentHashMap<>();
        return key -> cache.computeIfAbsent(key, function);
    }
    /** makeDescriptionId(type, id): "type.namespace.path", or "type.unregistered_sadface" without an id. */
    public static String method_646(String type, @org.jspecify.annotations.Nullable class_2960 id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    /** NIL_UUID */
    public static final java.util.UUID field_25140 = new java.util.UUID(0L, 0L);
}
