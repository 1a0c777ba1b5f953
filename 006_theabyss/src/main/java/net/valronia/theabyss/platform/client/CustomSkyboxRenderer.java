/*
 * Hook for drawing a custom sky. The default renderSky draws nothing and returns false, so
 * implementations override only when they take over sky rendering.
 */
package net.valronia.theabyss.platform.client;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.state.level.SkyRenderState;

import org.joml.Matrix4fc;

public interface CustomSkyboxRenderer {
   default boolean renderSky(LevelRenderState levelRenderState, SkyRenderState skyRenderState, Matrix4fc modelViewMatrix, GpuBufferSlice skyFog) {
      return false;
   }
}
