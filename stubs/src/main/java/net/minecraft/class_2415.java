// Stand-in for Minecraft's Mirror (class_2415): only what this mod calls.
package net.minecraft;

public enum class_2415 {
    field_11302, field_11300, field_11301;

    /** The rotation a block facing d needs to be mirrored. */
    public class_2470 method_10345(class_2350 d) {
        class_2350.class_2351 axis = d.method_10166();
        boolean flips = this == field_11300 && axis == class_2350.class_2351.field_11051 || this == field_11301 && axis == class_2350.class_2351.field_11048;
        return flips ? class_2470.field_11464 : class_2470.field_11467;
    }
    /** The direction d mirrored. */
    public class_2350 method_10343(class_2350 d) {
        if (this == field_11300 && d.method_10166() == class_2350.class_2351.field_11051) return d.method_10153();
        if (this == field_11301 && d.method_10166() == class_2350.class_2351.field_11048) return d.method_10153();
        return d;
    }
}
