// Stand-in for Minecraft's SaveVersion (class_6595): the data version saves are written with.
package net.minecraft;

public class class_6595 {
    private final int id;

    public class_6595(int id) { this.id = id; }

    public int method_38494() { return id; }
}
