// Stand-in for Minecraft's OrderedText / FormattedCharSequence (class_5481): a sequence of styled code points.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    class_5481 field_26385 = visitor -> true;

    boolean accept(class_5224 visitor);

    static class_5481 method_30747(String text, class_2583 style) {
        return visitor -> {
            int[] cps = text.codePoints().toArray();
            for (int i = 0; i < cps.length; i++) {
                if (!visitor.accept(i, style, cps[i])) return false;
            }
            return true;
        };
    }
}
