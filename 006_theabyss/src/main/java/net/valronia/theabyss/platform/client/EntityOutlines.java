/*
 * Keeps an ordered list of colour sources and returns the first non-zero packed colour they give
 * for an entity. Earlier registrations therefore take precedence, and 0 means no outline.
 */
package net.valronia.theabyss.platform.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ToIntFunction;

/**
 * Registry of extra entity-glow outline tints.
 *
 * <p>The first registered source returning a non-zero packed colour wins.
 */
public final class EntityOutlines {

    /**
     * Sources for an entity's outline tint: the packed colour, or {@code 0} for no outline.
     */
    private static final List<ToIntFunction<net.minecraft.class_1297>> SOURCES =
            new CopyOnWriteArrayList<>();

    private EntityOutlines() {}

    /**
     * Registers a colour source.
     */
    public static void register(ToIntFunction<net.minecraft.class_1297> source) {
        // Appends, so earlier sources are asked first; the copy-on-write list allows registration
        // while colorOf iterates.
        SOURCES.add(source);
    }

    /**
     * The packed outline tint for {@code entity}, or {@code 0} when no source claims it.
     */
    public static int colorOf(net.minecraft.class_1297 entity) {
        for (var source : SOURCES) {
            int colour = source.applyAsInt(entity);
            // If sources return 0, 7, 3, the result is 7 and the third source is never called.
            if (colour != 0) {
                return colour;
            }
        }
        return 0;
    }
}
