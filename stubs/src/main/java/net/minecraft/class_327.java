// Stand-in for Minecraft's TextRenderer / Font (class_327): widths from a fixed 6-px advance per code point
// (the default glyphs' common width); drawing does nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    private static int width(String s) {
        return s.codePointCount(0, s.length()) * 6;
    }

    public int method_1727(String text) {
        return text == null ? 0 : width(text);
    }

    public int method_27525(class_5348 text) {
        return width(text.getString());
    }

    public int method_30880(class_5481 text) {
        int[] count = {0};
        text.accept((i, style, cp) -> {
            count[0]++;
            return true;
        });
        return count[0] * 6;
    }

    /** Breaks the text into lines no wider than the width, at spaces where it can. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> out = new ArrayList<>();
        // Each line is built with the empty style, so the input's colours and formatting are lost;
        // Minecraft's wrapping keeps each piece's style.
        for (String line : wrap(text.getString(), width)) out.add(class_5481.method_30747(line, class_2583.field_24360));
        return out;
    }

    static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                // A word wider than the width stays whole on its own line here, where Minecraft
                // breaks it mid-word.
                if (width(candidate) > width && line.length() > 0) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }

    public class_5225 method_27527() {
        return new class_5225();
    }

    public String method_27523(String text, int width) {
        StringBuilder sb = new StringBuilder();
        for (int cp : text.codePoints().toArray()) {
            if (width(sb.toString() + Character.toString(cp)) > width) break;
            sb.appendCodePoint(cp);
        }
        return sb.toString();
    }
}
