// Stand-in for Mojang's renderpearl's GpuTexture: only what this mod calls.
package com.mojang.renderpearl.api.textures;

public class GpuTexture {
}
