// Stand-in for Minecraft's ContainerData (class_3913): only what this mod calls.
package net.minecraft;

/** A few int values a menu keeps in step between server and screen. */
public interface class_3913 {
    int method_17390(int index);

    void method_17391(int index, int value);

    int method_17389();
}
