// Stand-in for Minecraft's Style (class_2583): colour, formatting flags and font of a text.
package net.minecraft;

public final class class_2583 {
    public static final class_2960 field_24359 = class_2960.method_60656("default");
    public static final class_2583 field_24360 = new class_2583(null, 0, null);

    private final Integer color;
    private final int flags; // bit per formatting ordinal
    private final class_2960 font;

    private class_2583(Integer color, int flags, class_2960 font) {
        this.color = color;
        this.flags = flags;
        this.font = font;
    }

    public Integer color() { return color; }
    public boolean has(class_124 formatting) { return (flags & (1 << formatting.ordinal())) != 0; }
    public class_2960 method_27708() { return font == null ? field_24359 : font; }

    /** withFormatting(formatting): a colour sets the colour, a modifier adds its flag, reset clears. */
    public class_2583 method_27706(class_124 formatting) {
        if (formatting == class_124.field_1070) return field_24360;
        if (formatting.method_543()) return new class_2583(formatting.method_532(), flags, font);
        return new class_2583(color, flags | (1 << formatting.ordinal()), font);
    }
    /** withColor(rgb). */
    public class_2583 method_36139(int rgb) { return new class_2583(rgb, flags, font); }
    /** withColor(formatting). */
    public class_2583 method_10977(class_124 formatting) { return formatting.method_543() ? method_36139(formatting.method_532()) : this; }
    /** withFont(font). */
    public class_2583 method_27704(class_2960 font) { return new class_2583(color, flags, font); }
    public class_2583 method_10982(Boolean bold) { return toggle(class_124.field_1067, bold); }
    public class_2583 method_10978(Boolean italic) { return toggle(class_124.field_1056, italic); }
    private class_2583 toggle(class_124 f, Boolean on) {
        int bit = 1 << f.ordinal();
        // A null argument clears the bit just as false does; Minecraft's Style keeps null apart as
        // unset, so its equals tells null from false.
        return new class_2583(color, Boolean.TRUE.equals(on) ? flags | bit : flags & ~bit, font);
    }
    public boolean method_10984() { return has(class_124.field_1067); }
    public boolean method_10966() { return has(class_124.field_1056); }

    @Override public boolean equals(Object o) {
        return o instanceof class_2583 s && java.util.Objects.equals(color, s.color) && flags == s.flags && java.util.Objects.equals(font, s.font);
    }
    @Override public int hashCode() { return java.util.Objects.hash(color, flags, font); }
    /** withColor(color) */
    public class_2583 method_27703(class_5251 color) { return new class_2583(color == null ? null : color.method_27716(), flags, font); }
}
