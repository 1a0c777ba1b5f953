// Stand-in for Mojang's renderpearl's RenderPipeline: only what this mod calls.
package com.mojang.renderpearl.api.pipeline;

public class RenderPipeline {
    public static class Snippet {
    }
}
