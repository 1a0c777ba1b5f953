// Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824): only what this mod calls.
package net.minecraft;

public class class_824 {
    public class_4184 field_4344;
}
