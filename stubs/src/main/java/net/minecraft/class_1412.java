// Stand-in for Minecraft's WaterBoundPathNavigation (class_1412): only what this mod calls.
package net.minecraft;

/** Navigation for swimmers: destinations are water cells. */
public class class_1412 extends class_1408 {
    public class_1412(class_1308 mob, class_1937 level) {
        super(mob, level);
    }

    @Override
    public boolean method_6333(class_2338 pos) {
        return !this.field_6677.method_8316(pos).method_15769();
    }
}
