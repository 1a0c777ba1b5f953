// Stand-in for Minecraft's SimpleContainerData (class_3919): only what this mod calls.
package net.minecraft;

public class class_3919 implements class_3913 {
    private final int[] ints;

    public class_3919(int size) {
        this.ints = new int[size];
    }

    @Override
    public int method_17390(int index) {
        return ints[index];
    }

    @Override
    public void method_17391(int index, int value) {
        ints[index] = value;
    }

    @Override
    public int method_17389() {
        return ints.length;
    }
}
