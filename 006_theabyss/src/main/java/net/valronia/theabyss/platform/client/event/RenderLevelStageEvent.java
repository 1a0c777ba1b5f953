package net.valronia.theabyss.platform.client.event;

import java.util.Locale;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.valronia.theabyss.platform.event.Event;
import org.joml.Matrix4f;

/** Fired at each stage of drawing the level, so the mod can draw its own geometry there. */
public class RenderLevelStageEvent extends Event {
	private final Stage stage;
	private final class_761 levelRenderer;
	private final class_4587 poseStack;
	private final Matrix4f modelViewMatrix;
	private final Matrix4f projectionMatrix;
	private final int renderTick;
	private final class_9779 partialTick;
	private final class_4184 camera;
	private final class_4604 frustum;

	public RenderLevelStageEvent(Stage stage, class_761 levelRenderer, class_4587 poseStack, Matrix4f modelViewMatrix,
			Matrix4f projectionMatrix, int renderTick, class_9779 partialTick, class_4184 camera, class_4604 frustum) {
		this.stage = stage;
		this.levelRenderer = levelRenderer;
		this.poseStack = poseStack;
		this.modelViewMatrix = modelViewMatrix;
		this.projectionMatrix = projectionMatrix;
		this.renderTick = renderTick;
		this.partialTick = partialTick;
		this.camera = camera;
		this.frustum = frustum;
	}

	public Stage getStage() { return stage; }
	public class_761 getLevelRenderer() { return levelRenderer; }
	public class_4587 getPoseStack() { return poseStack; }
	public Matrix4f getModelViewMatrix() { return modelViewMatrix; }
	public Matrix4f getProjectionMatrix() { return projectionMatrix; }
	public int getRenderTick() { return renderTick; }
	public class_9779 getPartialTick() { return partialTick; }
	public float getPartialTickTime() { return partialTick.method_60637(false); }
	public class_4184 getCamera() { return camera; }
	public class_4604 getFrustum() { return frustum; }

	/** The entity buffers of the game's buffer storage, for drawing at this stage. */
	public class_4597.class_4598 getBufferSource() {
		return class_310.method_1551().method_22940().method_23000();
	}

	/** The stages the mod draws at, in drawing order. */
	public enum Stage {
		AFTER_SKY,
		AFTER_SOLID_BLOCKS,
		AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS,
		AFTER_CUTOUT_BLOCKS,
		AFTER_ENTITIES,
		AFTER_BLOCK_ENTITIES,
		AFTER_TRANSLUCENT_BLOCKS,
		AFTER_TRIPWIRE_BLOCKS,
		AFTER_PARTICLES,
		AFTER_WEATHER,
		AFTER_LEVEL;

		/** The stage named like "after_sky" or "neoforge:after_sky"; null when there is none. */
		public static Stage byName(String name) {
			String key = name.substring(name.indexOf(':') + 1).toUpperCase(Locale.ROOT);
			for (Stage stage : values())
				if (stage.name().equals(key))
					return stage;
			return null;
		}
	}
}
