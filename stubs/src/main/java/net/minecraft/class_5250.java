// Stand-in for Minecraft's MutableText / MutableComponent (class_5250): content, style and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    private class_5250(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    static class_5250 literal(String text) { return new class_5250(text, null, null, new Object[0]); }
    static class_5250 translatable(String key, String fallback, Object[] args) { return new class_5250(null, key, fallback, args); }
    static class_5250 copyOf(class_2561 text) {
        class_5250 copy = text instanceof class_5250 m ? new class_5250(m.literal, m.key, m.fallback, m.args) : literal(text.getString());
        copy.style = text.method_10866();
        copy.siblings.addAll(text.method_10855());
        return copy;
    }

    /** The translation key, or null for a literal. */
    public String translationKey() { return key; }
    public Object[] translationArgs() { return args; }

    /** getContent: the translation, or the literal string. */
    public class_7417 method_10851() {
        if (key != null) return new class_2588(key, fallback, args);
        return () -> literal;
    }

    /** The content's string (translated through the language), then every sibling's. */
    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(method_10851().theabyss$string());
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    public class_2583 method_10866() { return style; }
    public List<class_2561> method_10855() { return siblings; }

    /** append(text). */
    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    /** append(string). */
    public class_5250 method_27693(String text) { return method_10852(literal(text)); }
    /** setStyle(style). */
    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }
    /** styled(op). */
    public class_5250 method_27694(UnaryOperator<class_2583> op) { return method_10862(op.apply(style)); }
    /** formatted(formatting). */
    public class_5250 method_27692(class_124 formatting) { return method_10862(style.method_27706(formatting)); }
    /** formatted(formattings...). */
    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) method_27692(f);
        return this;
    }
    /** withColor(rgb). */
    public class_5250 method_54663(int rgb) { return method_10862(style.method_36139(rgb)); }

    /**
     * Gives the plain string of the content and siblings, unlike Minecraft's text, whose toString
     * shows the content, style and siblings as a structure.
     */
    @Override public String toString() { return getString(); }
    /**
     * The fallback is not compared, so two translations that differ only in fallback are equal
     * here, while Minecraft compares the whole translatable content, fallback included.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && java.util.Objects.equals(literal, t.literal) && java.util.Objects.equals(key, t.key)
                && java.util.Arrays.equals(args, t.args) && siblings.equals(t.siblings) && style.equals(t.style);
    }
    @Override public int hashCode() { return java.util.Objects.hash(literal, key, siblings); }
}
