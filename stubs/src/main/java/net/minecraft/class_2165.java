// Stand-in for Minecraft's CommandSource (class_2165): where a command's feedback goes.
package net.minecraft;

public interface class_2165 {
    /** The source that swallows everything (the console of a silent run). */
    class_2165 field_17395 = new class_2165() {
        @Override
        public boolean method_9200() {
            return false;
        }

        @Override
        public boolean method_9202() {
            return false;
        }
    };

    /** Receives a message; plain entities have nowhere to show it. */
    default void method_43496(class_2561 message) {
    }

    /** Whether success feedback is shown. */
    default boolean method_9200() {
        return true;
    }

    /** Whether errors are shown. */
    default boolean method_9202() {
        return true;
    }

    /** Whether ops are told about this source's commands. */
    default boolean method_9201() {
        return false;
    }
}
