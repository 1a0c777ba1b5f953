// Stand-in for Minecraft's RenderLayer / RenderType (class_1921): named layer objects, cached per texture.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class class_1921 extends class_4668 {
    private static final Map<String, class_1921> CACHE = new ConcurrentHashMap<>();
    private final class_293 format;
    private final class_293.class_5596 mode;
    private final int bufferSize;
    private final boolean translucent;

    public class_1921(String name, class_293 format, class_293.class_5596 mode, int bufferSize, boolean hasCrumbling, boolean translucent, Runnable beginAction, Runnable endAction) {
        super(name, beginAction, endAction);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.translucent = translucent;
    }

    private static class_1921 of(String name, class_293 format, boolean translucent) {
        // Each layer here gets quad mode, a 1536 buffer and no-op setup and clear actions, whereas
        // the game's actions set render state.
        return CACHE.computeIfAbsent(name, n -> new class_1921(n, format, class_293.class_5596.field_27382, 1536, false, translucent, () -> {
        }, () -> {
        }) {
        });
    }

    private static class_1921 of(String name, class_2960 texture, class_293 format, boolean translucent) {
        return of(name + "[" + texture + "]", format, translucent);
    }

    public static class_1921 method_23579() { return of("cutout_mipped", class_290.field_1590, false); }
    public static class_1921 method_23581() { return of("cutout", class_290.field_1590, false); }
    public static class_1921 method_23583() { return of("translucent", class_290.field_1590, true); }
    public static class_1921 method_23589() { return of("lightning", class_290.field_1576, true); }
    public static class_1921 method_23572(class_2960 t) { return of("armor_cutout_no_cull", t, class_290.field_1580, false); }
    public static class_1921 method_23576(class_2960 t) { return of("entity_cutout", t, class_290.field_1580, false); }
    public static class_1921 method_23578(class_2960 t) { return of("entity_cutout_no_cull", t, class_290.field_1580, false); }
    public static class_1921 method_23580(class_2960 t) { return of("entity_translucent", t, class_290.field_1580, true); }
    /**
     * The outline flag is ignored, so both values give one cached layer.
     */
    public static class_1921 method_23592(class_2960 t, boolean outline) { return of("entity_smooth_cutout", t, class_290.field_1580, false); }
    public static class_1921 method_23689(class_2960 t) { return of("entity_translucent_cull", t, class_290.field_1580, true); }
    public static class_1921 method_25448(class_2960 t) { return of("entity_translucent_emissive", t, class_290.field_1580, true); }
    public static class_1921 method_29379(class_2960 t) { return of("item_entity_translucent_cull", t, class_290.field_1580, true); }
    public static class_1921 method_23287(class_2960 t) { return of("outline", t, class_290.field_1575, false); }

    public class_293 method_23031() {
        return format;
    }

    public class_293.class_5596 method_23033() {
        return mode;
    }

    public int method_22722() {
        return bufferSize;
    }

    public boolean method_43332() {
        return translucent;
    }

    /**
     * Draws nothing, unlike the game, which draws the buffer between the setup and clear actions.
     */
    public void method_60895(class_287 builder) {
    }
}
