// Stand-in for Minecraft's WeightedEntry (class_6008): an entry with a weight.
package net.minecraft;

public interface class_6008 {
    /** getWeight. */
    class_6012 method_34979();

    /** wrap(data, weight): a weighted wrapper of the data. */
    static <T> class_6010<T> method_34980(T data, int weight) {
        return new class_6010<>(data, class_6012.method_34977(weight));
    }

    /** WeightedEntry.Wrapper: data with a weight. */
    record class_6010<T>(T comp_2542, class_6012 comp_2543) implements class_6008 {
        @Override
        public class_6012 method_34979() {
            return comp_2543;
        }
    }
}
