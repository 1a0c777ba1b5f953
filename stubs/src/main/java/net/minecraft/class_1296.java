// Stand-in for Minecraft's AgeableMob (class_1296): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A mob with an age: negative while a baby. */
public abstract class class_1296 extends class_1314 {
    private int age;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 level) {
        super(type, level);
    }

    /** getBreedOffspring */
    public abstract @Nullable class_1296 method_5613(class_3218 level, class_1296 partner);

    /** getAge */
    public int method_5618() {
        return this.age;
    }

    /** setAge */
    public void method_5614(int age) {
        this.age = age;
    }

    @Override
    public boolean method_6109() {
        return this.age < 0;
    }

    /** setBaby */
    public void method_7217(boolean baby) {
        this.method_5614(baby ? -24000 : 0);
    }
}
