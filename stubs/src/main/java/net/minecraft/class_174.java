// Stand-in for Minecraft's CriteriaTriggers (class_174): only what this mod calls.
package net.minecraft;

public final class class_174 {
    public static final class_2010 field_1198 = new class_2010();
    public static final class_2129 field_1204 = new class_2129();

    private class_174() {
    }
}
