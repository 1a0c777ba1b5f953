// Stand-in for Minecraft's EntityDataSerializers (class_2943): only what this mod calls.
package net.minecraft;

/** The serializers synced entity data uses. */
public final class class_2943 {
    /** BYTE */
    public static final class_2941<Byte> field_13319 = class_2941.of(v -> v);
    /** INT */
    public static final class_2941<Integer> field_13327 = class_2941.of(v -> v);
    /** FLOAT */
    public static final class_2941<Float> field_13320 = class_2941.of(v -> v);
    /** STRING */
    public static final class_2941<String> field_13326 = class_2941.of(v -> v);
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = class_2941.of(v -> v);
    /** COMPOUND_TAG */
    public static final class_2941<class_2487> field_13318 = class_2941.of(class_2487::method_10553);

    private class_2943() {
    }
}
