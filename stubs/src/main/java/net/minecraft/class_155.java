// Stand-in for Minecraft's SharedConstants (class_155): the game version.
package net.minecraft;

public class class_155 {
    /** The data version of 1.21.1. */
    public static final int field_29736 = 3955;
    private static final class_6489 VERSION = new class_6489() {
        public class_6595 method_37912() { return new class_6595(field_29736); }
        public String method_48019() { return "1.21.1"; }
    };

    /** getGameVersion. */
    public static class_6489 method_16673() { return VERSION; }
}
