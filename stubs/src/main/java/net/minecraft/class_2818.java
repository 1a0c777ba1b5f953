// Stand-in for Minecraft's LevelChunk / WorldChunk (class_2818): only what this mod calls.
package net.minecraft;

public class class_2818 extends class_2791 {
    public class_2818(class_1937 level, class_1923 pos) {
        super(level, pos);
    }

    public class_1937 method_12200() {
        return level;
    }

    /** getFullStatus: a stand-in chunk is loaded and fully ticked. */
    public class_3194 method_12225() {
        return class_3194.field_44856;
    }
}
