// Stand-in for Minecraft's RootedDirtBlock (class_5954): only what this mod calls.
package net.minecraft;

/** Dirt with roots; bone meal grows hanging roots under it (the subclass places them). */
public class class_5954 extends class_2248 implements class_2256 {
    public class_5954(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        return level.method_8320(pos.method_10074()).method_26215();
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
    }
}
