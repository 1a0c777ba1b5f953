// Stand-in for Minecraft's TextHandler / StringSplitter (class_5225): line breaking at the stand-in font's widths.
package net.minecraft;

public class class_5225 {
    /** Breaks the text into lines no wider than maxWidth, at spaces, telling the consumer each line's span. */
    public void method_27485(String text, int maxWidth, class_2583 style, boolean retainTrailingWordSplit, class_5229 consumer) {
        int start = 0;
        for (String line : class_327.wrap(text, maxWidth)) {
            int at = text.indexOf(line, start);
            if (at < 0) at = start;
            consumer.accept(style, at, at + line.length());
            start = at + line.length();
        }
    }

    /** Receives each line as a span of the text. */
    @FunctionalInterface
    public interface class_5229 {
        void accept(class_2583 style, int start, int end);
    }
}
