// Stand-in for Minecraft's BlockSetType (class_8177): only what this mod calls.
package net.minecraft;

/** How the doors, trapdoors, buttons and pressure plates of one material behave and sound. */
public record class_8177(String comp_1289, boolean comp_1471, boolean comp_2112, boolean comp_1972, class_2441 comp_2105, class_2498 comp_1290,
        class_3414 comp_1291, class_3414 comp_1292, class_3414 comp_1293, class_3414 comp_1294, class_3414 comp_1295, class_3414 comp_1296,
        class_3414 comp_1297, class_3414 comp_1298) {
    public static final class_8177 field_42819 = of("iron", false, class_2441.field_11362, class_2498.field_11544);
    public static final class_8177 field_42821 = of("gold", false, class_2441.field_11362, class_2498.field_11544);
    public static final class_8177 field_42823 = of("oak", true, class_2441.field_11361, class_2498.field_11547);

    private static final java.util.Map<String, class_8177> TYPES = new java.util.LinkedHashMap<>();

    /** register: the set type joins the known types (by name) and is returned. */
    public static class_8177 method_49233(class_8177 type) {
        TYPES.put(type.comp_1289(), type);
        return type;
    }

    private static class_8177 of(String name, boolean openByHand, class_2441 sensitivity, class_2498 sound) {
        return new class_8177(name, openByHand, true, openByHand, sensitivity, sound,
                s(name, "door_close"), s(name, "door_open"), s(name, "trapdoor_close"), s(name, "trapdoor_open"),
                s(name, "pressure_plate_click_off"), s(name, "pressure_plate_click_on"), s(name, "button_click_off"), s(name, "button_click_on"));
    }

    private static class_3414 s(String name, String what) {
        return class_3414.method_47908(class_2960.method_60656("block." + name + "_" + what));
    }

    /** What presses a pressure plate: any entity or only living ones. */
    public enum class_2441 {
        field_11361, field_11362
    }
}
