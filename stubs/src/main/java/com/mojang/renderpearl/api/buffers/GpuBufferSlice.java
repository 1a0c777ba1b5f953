// Stand-in for Mojang's renderpearl's GpuBufferSlice: only what this mod calls.
package com.mojang.renderpearl.api.buffers;

public class GpuBufferSlice {
}
