// Stand-in for Minecraft's DataSlot (class_3915): only what this mod calls.
package net.minecraft;

/** One int a menu keeps in step; remembers the last value it reported. */
public abstract class class_3915 {
    private int prevValue;

    public abstract int method_17407();

    public abstract void method_17404(int value);

    public static class_3915 method_17403() {
        return new class_3915() {
            private int value;

            @Override
            public int method_17407() {
                return value;
            }

            @Override
            public void method_17404(int value) {
                this.value = value;
            }
        };
    }

    public static class_3915 method_17406(class_3913 data, int index) {
        return new class_3915() {
            @Override
            public int method_17407() {
                return data.method_17390(index);
            }

            @Override
            public void method_17404(int value) {
                data.method_17391(index, value);
            }
        };
    }

    /** Whether the value changed since the last check. */
    public boolean method_17408() {
        int value = method_17407();
        boolean changed = value != prevValue;
        prevValue = value;
        return changed;
    }
}
