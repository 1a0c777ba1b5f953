// Stand-in for Minecraft's ArmorMaterial (class_1741): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public record class_1741(Map<class_1738.class_8051, Integer> comp_2298, int comp_2299, class_6880<class_3414> comp_2300,
        Supplier<class_1856> comp_2301, List<class_9196> comp_2302, float comp_2303, float comp_2304) {

    /** Defense of one armour piece type. */
    public int method_48403(class_1738.class_8051 type) {
        return comp_2298.getOrDefault(type, 0);
    }

    /** One texture layer of the armour. */
    public static final class class_9196 {
        private final class_2960 assetName;
        private final String suffix;
        private final boolean dyeable;

        public class_9196(class_2960 assetName) {
            this(assetName, "", false);
        }

        public class_9196(class_2960 assetName, String suffix, boolean dyeable) {
            this.assetName = assetName;
            this.suffix = suffix;
            this.dyeable = dyeable;
        }

        public class_2960 method_56700(boolean innerModel) {
            return assetName.method_45134(path -> "textures/models/armor/" + path + "_layer_" + (innerModel ? 2 : 1) + suffix + ".png");
        }
    }
}
