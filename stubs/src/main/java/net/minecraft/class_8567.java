// Stand-in for Minecraft's LootParams (class_8567): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** What a loot roll knows about: here, the level and the block being broken. */
public class class_8567 {
    public static class class_8568 {
        private final class_3218 level;
        private @Nullable class_2338 pos;
        private @Nullable class_2680 state;
        private @Nullable class_2586 blockEntity;

        public class_8568(class_3218 level) {
            this.level = level;
        }

        public class_3218 method_51863() {
            return level;
        }

        /** Fills in the broken block (origin, state and block entity). */
        public class_8568 theabyss$at(class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity) {
            this.pos = pos;
            this.state = state;
            this.blockEntity = blockEntity;
            return this;
        }

        public @Nullable class_2338 theabyss$pos() { return pos; }

        public @Nullable class_2680 theabyss$state() { return state; }

        public @Nullable class_2586 theabyss$blockEntity() { return blockEntity; }
    }
}
