// Stand-in for Mojang's blaze3d's RenderTarget: only what this mod calls.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
}
