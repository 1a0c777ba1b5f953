// Stand-in for Fabric's BuiltinItemRendererRegistry: only what this mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

public class BuiltinItemRendererRegistry {
}
