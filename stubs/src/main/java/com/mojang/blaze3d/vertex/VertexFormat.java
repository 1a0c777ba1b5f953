// Stand-in for Mojang's blaze3d's VertexFormat: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
}
