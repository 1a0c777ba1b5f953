// Stand-in for Minecraft's CrashReport (class_128): only what this mod calls.
package net.minecraft;

public class class_128 {
    private final String title;
    private final Throwable cause;
    private final java.util.List<class_129> sections = new java.util.ArrayList<>();

    public class_128(String title, Throwable cause) {
        this.title = title;
        this.cause = cause;
    }

    /** create(cause, title). */
    public static class_128 method_560(Throwable cause, String title) {
        return new class_128(title, cause);
    }

    /** addCategory(name): a new section of details. */
    public class_129 method_562(String name) {
        class_129 section = new class_129(name);
        sections.add(section);
        return section;
    }

    /** getTitle. */
    public String method_561() {
        return title;
    }

    /** getCause. */
    public Throwable method_554() {
        return cause;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (class_129 section : sections) text.append('\n').append(section);
        return text.toString();
    }
}
