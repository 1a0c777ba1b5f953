/*
 * Contract for a renderer that draws a level's sky using the pose and projection matrices, camera
 * and fog setup.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_4184;
import net.minecraft.class_638;

import org.joml.Matrix4f;

/**
 * Custom sky renderer.
 */
public interface CustomSky {

	boolean renderSky(class_638 level, int ticks, float partialTick, Matrix4f poseMatrix, class_4184 camera,
	                  Matrix4f projectionMatrix, boolean isFoggy, Runnable setupFog);
}
