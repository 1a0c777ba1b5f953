// Stand-in for Minecraft's DimensionType (class_2874): only what this mod calls.
package net.minecraft;

public class class_2874 {
    /** The overworld's and the nether's kinds (blocks part: dripstone asks whether water boils). */
    public static final class_2874 theabyss$NORMAL = new class_2874(false);
    public static final class_2874 theabyss$ULTRA_WARM = new class_2874(true);
    private final boolean ultraWarm;

    public class_2874(boolean ultraWarm) {
        this.ultraWarm = ultraWarm;
    }

    /** ultraWarm: water evaporates here. */
    public boolean comp_644() {
        return ultraWarm;
    }

    /** getSaveDirectory(world, root): where a dimension's files live inside the save. */
    public static java.nio.file.Path method_12488(class_5321<class_1937> world, java.nio.file.Path root) {
        if (world == class_1937.field_25179) return root;
        if (world == class_1937.field_25181) return root.resolve("DIM1");
        if (world == class_1937.field_25180) return root.resolve("DIM-1");
        return root.resolve("dimensions").resolve(world.method_29177().method_12836()).resolve(world.method_29177().method_12832());
    }
    /** hasSkyLight: every stand-in level but the nether has a sky. */
    public boolean comp_642() {
        return !ultraWarm;
    }
}
