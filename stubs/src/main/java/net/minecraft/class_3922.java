// Stand-in for Minecraft's CampfireBlock (class_3922): only what this mod calls.
package net.minecraft;

public class class_3922 {
    /** lit */
    public static final class_2746 field_17352 = class_2741.field_12548;
}
