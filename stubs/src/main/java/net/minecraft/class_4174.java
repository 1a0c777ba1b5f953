// Stand-in for Minecraft's FoodProperties (class_4174): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_4174(int comp_2491, float comp_2492, boolean comp_2493, float comp_2494, Optional<class_1799> comp_2794,
        List<Object> comp_2495) {

    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private float eatSeconds = 1.6F;

        public class_4175 method_19238(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4175 method_19240() {
            this.canAlwaysEat = true;
            return this;
        }

        public class_4175 method_19241() {
            this.eatSeconds = 0.8F;
            return this;
        }

        /** Saturation is nutrition times the modifier times two, as the game computes it. */
        public class_4174 method_19242() {
            return new class_4174(nutrition, nutrition * saturationModifier * 2.0F, canAlwaysEat, eatSeconds, Optional.empty(), List.of());
        }
    }
}
