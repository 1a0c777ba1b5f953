// Stand-in for NeoForge's BlockCapability: a named capability of blocks, with its context type.
package net.neoforged.neoforge.capabilities;

public record BlockCapability<T, C>(String name, Class<T> typeClass, Class<C> contextClass) {
}
