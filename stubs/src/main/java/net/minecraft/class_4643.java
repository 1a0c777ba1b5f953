// Stand-in for Minecraft's TreeConfiguration (class_4643): only what this mod calls.
package net.minecraft;

/** A tree feature's settings; the stand-in keeps the trunk placer and the trunk and foliage blocks (simple state providers). */
public class class_4643 implements class_3037 {
    /** CODEC (of minecraft:tree): trunk_provider, trunk_placer, foliage_provider; the other settings are not read. */
    public static final com.mojang.serialization.Codec<class_4643> theabyss$CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            standin.VanillaFeatures.STATE_PROVIDER.fieldOf("trunk_provider").forGetter(c -> c.theabyss$trunk),
            class_5141.field_24972.fieldOf("trunk_placer").forGetter(c -> c.field_24136),
            standin.VanillaFeatures.STATE_PROVIDER.fieldOf("foliage_provider").forGetter(c -> c.theabyss$foliage)
    ).apply(i, class_4643::new));

    public final class_5141 field_24136;
    public final class_2680 theabyss$trunk;
    public final class_2680 theabyss$foliage;

    public class_4643(class_5141 trunkPlacer) {
        this(null, trunkPlacer, null);
    }

    public class_4643(class_2680 trunk, class_5141 trunkPlacer, class_2680 foliage) {
        this.theabyss$trunk = trunk;
        this.field_24136 = trunkPlacer;
        this.theabyss$foliage = foliage;
    }
}
