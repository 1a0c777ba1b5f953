// Stand-in for Minecraft's GroundPathNavigation (class_1409): only what this mod calls.
package net.minecraft;

/** Navigation for walking mobs. */
public class class_1409 extends class_1408 {
    public class_1409(class_1308 mob, class_1937 level) {
        super(mob, level);
    }
}
