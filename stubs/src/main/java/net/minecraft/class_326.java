// Stand-in for Minecraft's ItemColorProvider / ItemColor (class_326): an item's tint per tint index.
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
