// Stand-in for Minecraft's FlyingAnimal (class_1432): only what this mod calls.
package net.minecraft;

public interface class_1432 {
}
