// Stand-in for NeoForge's CropGrowEvent: posted before a crop grows (listeners may allow or deny it) and after.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.neoforged.neoforge.event.level.BlockEvent;

public abstract class CropGrowEvent extends BlockEvent {
    protected CropGrowEvent(class_1937 level, class_2338 pos, class_2680 state) {
        super(level, pos, state);
    }

    public static class Pre extends CropGrowEvent {
        private Result result = Result.DEFAULT;

        public Pre(class_1937 level, class_2338 pos, class_2680 state) {
            super(level, pos, state);
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public enum Result {
            GROW,
            DEFAULT,
            DO_NOT_GROW
        }
    }

    public static class Post extends CropGrowEvent {
        private final class_2680 originalState;

        public Post(class_1937 level, class_2338 pos, class_2680 original, class_2680 state) {
            super(level, pos, state);
            this.originalState = original;
        }

        public class_2680 getOriginalState() {
            return originalState;
        }
    }
}
