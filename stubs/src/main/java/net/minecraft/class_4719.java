// Stand-in for Minecraft's WoodType (class_4719): only what this mod calls.
package net.minecraft;

public record class_4719(String comp_1299, class_8177 comp_1300) {
    private static final java.util.Map<String, class_4719> TYPES = new java.util.LinkedHashMap<>();
    public static final class_4719 field_21676 = method_24027(new class_4719("oak", class_8177.field_42823));

    /** register: the wood type joins the known types (by name) and is returned. */
    public static class_4719 method_24027(class_4719 type) {
        TYPES.put(type.comp_1299(), type);
        return type;
    }

    /** values: every known wood type. */
    public static java.util.stream.Stream<class_4719> method_24026() {
        return TYPES.values().stream();
    }
}
