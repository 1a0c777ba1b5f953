// Stand-in for Minecraft's StringVisitable / FormattedText (class_5348): text that can be read as a plain string.
package net.minecraft;

public interface class_5348 {
    String getString();

    static class_5348 method_29430(String text) {
        return () -> text;
    }
}
