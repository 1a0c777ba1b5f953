// Stand-in for Mojang's blaze3d's PoseStack: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public static class Pose {
    }
}
