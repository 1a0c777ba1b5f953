// Stand-in for Mojang's blaze3d's GlStateManager: only what this mod calls.
package com.mojang.blaze3d.platform;

public class GlStateManager {
}
