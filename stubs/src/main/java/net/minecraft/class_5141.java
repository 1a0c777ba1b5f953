// Stand-in for Minecraft's TrunkPlacer (class_5141): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** How a tree's trunk is laid: a base height plus two random extras. */
public class class_5141 {
    public static final Codec<class_5141> field_24972 = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("base_height").forGetter(t -> t.field_24969),
            Codec.INT.fieldOf("height_rand_a").forGetter(t -> t.field_24970),
            Codec.INT.fieldOf("height_rand_b").forGetter(t -> t.field_24971)
    ).apply(i, class_5141::new));

    protected final int field_24969;
    protected final int field_24970;
    protected final int field_24971;

    public class_5141(int baseHeight, int heightRandA, int heightRandB) {
        this.field_24969 = baseHeight;
        this.field_24970 = heightRandA;
        this.field_24971 = heightRandB;
    }

    /** getTreeHeight: base height plus the two random extras. */
    public int method_26993(class_5819 random) {
        return field_24969 + random.method_43048(field_24970 + 1) + random.method_43048(field_24971 + 1);
    }
}
