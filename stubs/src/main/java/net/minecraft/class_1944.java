// Stand-in for Minecraft's LightLayer (class_1944): sky light or block light.
package net.minecraft;

public enum class_1944 {
    field_9284, field_9282
}
