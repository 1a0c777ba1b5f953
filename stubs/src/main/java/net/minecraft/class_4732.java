// Stand-in for Minecraft's DoubleBlockCombiner (class_4732): only what this mod calls.
package net.minecraft;

/** Combines the two halves of a double block (a double chest) for a query. */
public class class_4732 {
    /** What to compute from both halves, from one, or from none. */
    public interface class_3923<S, T> {
        T method_24173(S first, S second);

        T method_24172(S single);

        T method_24174();
    }

    /** The halves found for a block, applied to a combiner. */
    @FunctionalInterface
    public interface class_4734<S> {
        <T> T apply(class_3923<? super S, T> combiner);
    }

    /** Both halves (first, second). */
    public static <S> class_4734<S> theabyss$pair(S first, S second) {
        return new class_4734<>() {
            @Override
            public <T> T apply(class_3923<? super S, T> combiner) {
                return combiner.method_24173(first, second);
            }
        };
    }

    /** One half standing alone. */
    public static <S> class_4734<S> theabyss$single(S single) {
        return new class_4734<>() {
            @Override
            public <T> T apply(class_3923<? super S, T> combiner) {
                return combiner.method_24172(single);
            }
        };
    }
}
