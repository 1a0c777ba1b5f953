// Stand-in for Minecraft's InteractionHand (class_1268): only what this mod calls.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}
