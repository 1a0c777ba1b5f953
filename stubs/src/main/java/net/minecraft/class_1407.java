// Stand-in for Minecraft's FlyingPathNavigation (class_1407): only what this mod calls.
package net.minecraft;

/** Navigation for flying mobs: any position is a destination. */
public class class_1407 extends class_1408 {
    public class_1407(class_1308 mob, class_1937 level) {
        super(mob, level);
    }

    @Override
    public boolean method_6333(class_2338 pos) {
        return true;
    }
}
