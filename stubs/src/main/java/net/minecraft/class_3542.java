// Stand-in for Minecraft's StringIdentifiable (class_3542): only what this mod calls.
package net.minecraft;

public interface class_3542 {
    String method_15434();

    /** fromEnum: an enum written as its serialized name. */
    static <E extends Enum<E> & class_3542> com.mojang.serialization.Codec<E> method_28140(java.util.function.Supplier<E[]> values) {
        E[] all = values.get();
        return com.mojang.serialization.Codec.STRING.comapFlatMap(name -> {
            for (E value : all)
                if (value.method_15434().equals(name))
                    return com.mojang.serialization.DataResult.success(value);
            return com.mojang.serialization.DataResult.error(() -> "Unknown element name: " + name);
        }, class_3542::method_15434);
    }
}
