// Stand-in for Minecraft's MapColor (class_3620): only what this mod calls.
package net.minecraft;

/** A map colour: an id and an RGB value. */
public class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0);
    public static final class_3620 field_15976 = new class_3620(9, 0xA4A8B8);
    public static final class_3620 field_15984 = new class_3620(10, 0x976D4D);
    public static final class_3620 field_15990 = new class_3620(26, 0x664C33);
    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);
    public static final class_3620 field_16000 = new class_3620(10, 0x976D4D);
    public static final class_3620 field_16004 = new class_3620(7, 0x007C00);
    public static final class_3620 field_16009 = new class_3620(29, 0x191919);
    public static final class_3620 field_16026 = new class_3620(27, 0x667F33);
    public static final class_3620 field_33617 = new class_3620(59, 0x646464);

    public final int field_16011;
    public final int field_16021;

    /**
     * The stub only stores the two values, while Minecraft's constructor also files each colour in
     * a table by its id.
     */
    public class_3620(int id, int color) {
        this.field_16011 = color;
        this.field_16021 = id;
    }
}
