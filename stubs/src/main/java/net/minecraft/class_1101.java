// Stand-in for Minecraft's MovingSoundInstance / AbstractTickableSoundInstance (class_1101): only what this mod calls.
package net.minecraft;

public abstract class class_1101 extends class_1102 implements class_1117 {
    private boolean done;

    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        super(sound, category, random);
    }

    @Override
    public boolean method_4793() {
        return done;
    }

    protected final void method_24876() {
        this.done = true;
        this.field_5446 = false;
    }
}
