/*
 * Draws the Nightblade spike from hand-built vertices rather than a model. Each render call copies
 * the entity's timing and flags into one reused State and then takes one of two paths. Frost
 * spikes go to submitIce, which stacks tapered ice pillars inside a translucent shell. Every other
 * variant draws a fading ground crack and, once warmup ends, a cluster of shards in a body pass
 * plus a glow pass. Both paths scale height by rise, which shapes growth over age and life, and
 * write geometry through the shared vertex helper; the base renderer runs last on both paths.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.NightbladeSpikeEntity;

/**
 * Renders a Nightblade spike as a small crystal pillar with a glowing overlay.
 */
public class NightbladeSpikeRenderer extends class_897<NightbladeSpikeEntity> {

	/**
	 * Backs BODY_TYPE and is what method_3931 reports; the drawn geometry goes through the render
	 * types below instead.
	 */
	private static final class_2960 BODY = class_2960.method_60655("theabyss", "textures/entity/nightblade_spike.png");

	private static final class_1921 BODY_TYPE = class_1921.method_23578(BODY);

	private static final class_1921 GOLEM_BODY_TYPE = class_1921.method_23578(class_2960.method_60655("minecraft", "textures/block/amethyst_block.png"));

	/**
	 * The glow and crack passes use the eyes-style type from AbyssRenderTypes and are always drawn
	 * with the fixed light value 15728880 rather than the world light passed in.
	 */
	private static final class_1921 GLOW_TYPE = AbyssRenderTypes.eyes(class_2960.method_60655("theabyss", "textures/entity/nightblade_spike_glow.png"));

	private static final class_1921 CRACK_TYPE = AbyssRenderTypes.eyes(class_2960.method_60655("theabyss", "textures/entity/nightblade_crack.png"));

	private static final class_1921 ICE_BODY = class_1921.method_23578(class_2960.method_60655("minecraft", "textures/block/packed_ice.png"));

	/**
	 * A different render type from ICE_BODY; it carries the shell drawn with alpha 150 over each
	 * ice pillar.
	 */
	private static final class_1921 ICE_SHELL = class_1921.method_23689(class_2960.method_60655("minecraft", "textures/block/ice.png"));

	// x, z, height at full growth, radius, lean angle, lean spin
	private static final float[][] ICE_SPIKES = {{0.0F, 0.0F, 2.6F, 0.34F, 0.0F, 0.0F}, {0.38F, 0.12F, 1.4F, 0.22F, 16.0F, 40.0F}, {-0.3F, -0.26F, 1.1F, 0.2F, 20.0F, 170.0F},
			{-0.12F, 0.4F, 0.75F, 0.15F, 26.0F, 285.0F}};

	// tint colors
	private static final int CYAN = ARGB.color(255, 90, 215, 255);

	private static final int RED = ARGB.color(255, 255, 94, 94);

	private static final int PINK = ARGB.color(255, 255, 111, 224);

	/**
	 * Vertex color for the amethyst body in golem mode; the other variants use opaque white, so
	 * their texture shows unchanged.
	 */
	private static final int GOLEM_BODY = ARGB.color(255, 255, 214, 250);

	// x, z, height at full growth, base radius, lean angle, lean spin
	private static final float[][] SHARDS = {{0.0F, 0.0F, 2.0F, 0.3F, 0.0F, 0.0F}, {0.32F, 0.1F, 1.15F, 0.2F, 24.0F, 60.0F}, {-0.26F, -0.18F, 0.85F, 0.17F, 30.0F, 200.0F}};

	/**
	 * Per-frame snapshot of the entity taken at the top of method_3936; the helpers read from it
	 * instead of the entity.
	 */
	private static final class State {

		/**
		 * Ticks since warmup ended, including the partial tick; negative while warming up.
		 */
		float age;

		float yaw;

		int seed;

		boolean red;

		/**
		 * Overwritten from the entity on every render, so the 22 only matters before the first
		 * call.
		 */
		float life = 22.0F;

		boolean frost;

		boolean golem;

		int lightCoords;

	}

	/**
	 * One instance shared by every call of this renderer; all fields are rewritten at the start of
	 * each render, so nothing carries over between entities.
	 */
	private final State state = new State();

	public NightbladeSpikeRenderer(class_5617.class_5618 context) {
		super(context);
	}

	@Override
	public void method_3936(NightbladeSpikeEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffers, int lightCoords) {
		State state = this.state;

		// With field_6012 at 5, partialTick 0.5 and warmup 10, age is -4.5, which selects the
		// warmup branches below.
		state.age = entity.field_6012 + partialTick - entity.warmup();

		state.yaw = entity.method_36454();

		state.seed = entity.method_5628();

		state.red = entity.isRed();

		state.life = entity.life();

		state.frost = entity.isFrost();

		state.golem = entity.isGolem();

		state.lightCoords = lightCoords;

		// Frost spikes skip the crack and shards entirely; submitIce pairs its own pushes and
		// pops, so super still sees the caller's pose.
		if (state.frost) {
			submitIce(state, poseStack, buffers);
			super.method_3936(entity, entityYaw, partialTick, poseStack, buffers, lightCoords);
			return;
		}

		// Golem takes priority over red, and red over the default cyan.
		int tint = state.golem ? PINK : state.red ? RED : CYAN;

		int body = state.golem ? GOLEM_BODY : 0xFFFFFFFF;

		poseStack.method_22903();
		// This rotation stays pushed until the matching pop below, so the crack and every shard
		// share the entity heading.
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(-state.yaw));

		// fades in during warmup, then fades out over the spike's life
		float crack = state.age < 0.0F ? class_3532.method_15363(1.0F + state.age / 12.0F, 0.25F, 1.0F) : class_3532.method_15363(1.0F - state.age / state.life, 0.0F, 1.0F);

		// Skips a quad too faint to see; with life 22 that happens from about age 21.8 on. During
		// warmup the fade never drops below 0.25: age -6 gives 0.5, and age -20 clamps to 0.25.
		if (crack > 0.01F) {
			// The fade becomes the alpha on the tint; crack 0.5 gives round(127.5) = 128.
			int color = ARGB.color(Math.round(255.0F * crack), tint);

			crack(poseStack.method_23760(), buffers.getBuffer(CRACK_TYPE), color);
		}

		// nothing grows while it warms up; the base alone reads as the telegraph
		if (state.age >= 0.0F) {
			float rise = rise(state.age, state.life);

			if (rise > 0.0F) {
				// Per-entity turn taken from the seed, e.g. seed 10 gives 470 % 360 = 110 degrees;
				// a negative product yields a negative remainder, which still works as an angle.
				float turn = (state.seed * 47) % 360;

				poseStack.method_22907(class_7833.field_40716.rotationDegrees(turn));

				for (float[] shard : SHARDS) {
					poseStack.method_22903();
					// Each shard sits at its table offset, sunk 0.25 below the origin, then spins
					// about Y by its lean spin before leaning by its lean angle about a second
					// axis, so the lean points in the spun direction.
					poseStack.method_46416(shard[0], -0.25F, shard[1]);
					poseStack.method_22907(class_7833.field_40716.rotationDegrees(shard[5]));
					poseStack.method_22907(class_7833.field_40718.rotationDegrees(shard[4]));
					float height = shard[2] * rise;
					float half = shard[3];
					int light = state.lightCoords;
					// The body pass uses world light and the white or golem color; the glow pass
					// repeats the same shape in the tint at fixed light.
					shard(poseStack.method_23760(), buffers.getBuffer(state.golem ? GOLEM_BODY_TYPE : BODY_TYPE), height, half, body, light);
					shard(poseStack.method_23760(), buffers.getBuffer(GLOW_TYPE), height, half, tint, 15728880);
					poseStack.method_22909();
				}
			}
		}

		// Matches the push before the yaw rotation and runs on every non-frost path, including
		// when no shard grew.
		poseStack.method_22909();

		super.method_3936(entity, entityYaw, partialTick, poseStack, buffers, lightCoords);
	}

	@Override
	public class_2960 method_3931(NightbladeSpikeEntity entity) {
		return BODY;
	}

	// A clump of frost spikes, each wrapped in a faint translucent shell.
	private void submitIce(State state, class_4587 poseStack, class_4597 buffers) {
		// Nothing is drawn during warmup, and frost spikes never get a crack.
		if (state.age < 0.0F)
			return;

		float rise = rise(state.age, state.life);

		if (rise <= 0.0F)
			return;

		poseStack.method_22903();
		// Combines the yaw undo and the per-entity turn in one rotation, where the non-frost path
		// applies them separately.
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(-state.yaw + (state.seed * 47) % 360));

		int light = state.lightCoords;
		int shell = ARGB.color(150, 255, 255, 255);

		for (float[] spike : ICE_SPIKES) {
			poseStack.method_22903();
			poseStack.method_46416(spike[0], -0.2F, spike[1]);
			poseStack.method_22907(class_7833.field_40716.rotationDegrees(spike[5]));
			poseStack.method_22907(class_7833.field_40718.rotationDegrees(spike[4]));

			float height = spike[2] * rise;

			float half = spike[3];

			icePillar(poseStack.method_23760(), buffers.getBuffer(ICE_BODY), height, half, 0xFFFFFFFF, light);
			// The shell is 5% taller and 18% wider than the body, so it encloses it.
			icePillar(poseStack.method_23760(), buffers.getBuffer(ICE_SHELL), height * 1.05F, half * 1.18F, shell, light);

			poseStack.method_22909();
		}

		poseStack.method_22909();
	}

	// Four-sided pillar that tapers to a point over several rings.
	private static void icePillar(class_4587.class_4665 pose, class_4588 buffer, float height, float half, int color, int light) {
		// One ring per half block of height, at least 2: height 2.6 gives ceil(5.2) = 6 rings, and
		// zero height still gets 2 flat rings.
		int rings = Math.max(2, class_3532.method_15386(height / 0.5F));

		float[][] dirs = {{-1.0F, -1.0F}, {1.0F, -1.0F}, {1.0F, 1.0F}, {-1.0F, 1.0F}};

		for (int s = 0; s < rings; s++) {
			float f0 = (float) s / rings;
			float f1 = (float) (s + 1) / rings;
			float y0 = height * f0;
			float y1 = height * f1;
			// Half-width shrinks as (1 - f)^0.7 and reaches 0 at the top ring, so the pillar ends
			// in a point; at f = 0.5 it is about 0.62 of the base.
			float h0 = half * (float) Math.pow(1.0F - f0, 0.7);
			float h1 = half * (float) Math.pow(1.0F - f1, 0.7);

			// V follows the height along the pillar instead of stretching across each ring
			float vTop = y0 % 1.0F;
			// The clamp keeps a ring from running past the texture edge; y0 = 0.5 and y1 = 1.0
			// give vTop 0.5, vBottom 1.0, v0 = 0 and v1 = 0.5.
			float vBottom = Math.min(vTop + (y1 - y0), 1.0F);
			float v0 = 1.0F - vBottom;
			float v1 = 1.0F - vTop;

			for (int i = 0; i < 4; i++) {
				float[] a = dirs[i];

				float[] b = dirs[(i + 1) % 4];

				// normal tilts with the taper
				float nx = (a[0] + b[0]) * 0.5F;

				float nz = (a[1] + b[1]) * 0.5F;

				// Outward slope per unit of height; the 0.001 floor avoids dividing by zero on a
				// ring with no height.
				float ny = (h0 - h1) / Math.max(y1 - y0, 0.001F);

				float len = class_3532.method_15355(nx * nx + nz * nz + ny * ny);

				nx /= len;

				nz /= len;

				ny /= len;

				// U spans the ring's half-width around the texture centre, so narrower rings
				// sample a narrower strip.
				float ub0 = 0.5F - h0;

				float ub1 = 0.5F + h0;

				float ut0 = 0.5F - h1;

				float ut1 = 0.5F + h1;

				// Top edge a to b, then bottom edge b to a, giving one quad per side.
				vertex(buffer, pose, a[0] * h1, y1, a[1] * h1, ut0, v0, color, light, nx, ny, nz);
				vertex(buffer, pose, b[0] * h1, y1, b[1] * h1, ut1, v0, color, light, nx, ny, nz);
				vertex(buffer, pose, b[0] * h0, y0, b[1] * h0, ub1, v1, color, light, nx, ny, nz);
				vertex(buffer, pose, a[0] * h0, y0, a[1] * h0, ub0, v1, color, light, nx, ny, nz);
			}
		}
	}

	// eases up past full height, settles back, holds, then sinks over the last 7 ticks of its life
	private static float rise(float age, float life) {
		// Overshoot phase: eases out to 1.15 over the first 3 ticks; age 1.5 gives t = 0.5 and
		// 1.15 * 0.75 = 0.8625.
		if (age < 3.0F) {
			float t = age / 3.0F;

			return 1.15F * (1.0F - (1.0F - t) * (1.0F - t));
		}

		if (age < 5.0F)
			return class_3532.method_16439((age - 3.0F) / 2.0F, 1.15F, 1.0F);

		// With life 22, sinking starts at 15 and age 18.5 yields 0.5; because the earlier branches
		// return first, sinking never begins before age 5.
		float sinkFrom = life - 7.0F;

		if (age > sinkFrom)
			return Math.max(0.0F, 1.0F - (age - sinkFrom) / 7.0F);

		return 1.0F;
	}

	// four faces straight from base to apex, each drawn from both sides
	private static void shard(class_4587.class_4665 pose, class_4588 buffer, float height, float half, int color, int light) {
		// Corners of a square base of side 2 * half, centred on the origin.
		float[][] corners = {{-half, -half}, {half, -half}, {half, half}, {-half, half}};

		for (int i = 0; i < 4; i++) {
			float[] a = corners[i];

			float[] b = corners[(i + 1) % 4];

			float nx = a[0] + b[0];

			float nz = a[1] + b[1];

			// The normal points out of the face and up by half: the face from (-h,-h) to (h,-h)
			// gives (0, -2h), len h times the square root of 5, and ny as 1 over the square root
			// of 5.
			float len = class_3532.method_15355(nx * nx + nz * nz + half * half);

			nx /= len;

			nz /= len;

			float ny = half / len;

			// Each face is a quad with the apex repeated, forming a triangle; the last four
			// vertices replay it in reverse order so it shows from both sides with the same
			// normal.
			vertex(buffer, pose, a[0], 0.0F, a[1], 0.0F, 1.0F, color, light, nx, ny, nz);
			vertex(buffer, pose, b[0], 0.0F, b[1], 1.0F, 1.0F, color, light, nx, ny, nz);
			vertex(buffer, pose, 0.0F, height, 0.0F, 0.5F, 0.0F, color, light, nx, ny, nz);
			vertex(buffer, pose, 0.0F, height, 0.0F, 0.5F, 0.0F, color, light, nx, ny, nz);
			vertex(buffer, pose, 0.0F, height, 0.0F, 0.5F, 0.0F, color, light, nx, ny, nz);
			vertex(buffer, pose, 0.0F, height, 0.0F, 0.5F, 0.0F, color, light, nx, ny, nz);
			vertex(buffer, pose, b[0], 0.0F, b[1], 1.0F, 1.0F, color, light, nx, ny, nz);
			vertex(buffer, pose, a[0], 0.0F, a[1], 0.0F, 1.0F, color, light, nx, ny, nz);
		}
	}

	// a small flat glowing quad at the base, drawn from both sides
	private static void crack(class_4587.class_4665 pose, class_4588 buffer, int color) {
		float y = 0.03F;

		float w = 0.35F;

		float l = 0.7F;

		int light = 15728880;

		// A 0.7 by 1.4 quad lifted 0.03 above the base with the normal straight up, written once
		// per winding so neither side is culled.
		vertex(buffer, pose, -w, y, -l, 0.0F, 0.0F, color, light, 0.0F, 1.0F, 0.0F);
		vertex(buffer, pose, -w, y, l, 1.0F, 0.0F, color, light, 0.0F, 1.0F, 0.0F);
		vertex(buffer, pose, w, y, l, 1.0F, 1.0F, color, light, 0.0F, 1.0F, 0.0F);
		vertex(buffer, pose, w, y, -l, 0.0F, 1.0F, color, light, 0.0F, 1.0F, 0.0F);
		vertex(buffer, pose, w, y, -l, 0.0F, 1.0F, color, light, 0.0F, 1.0F, 0.0F);
		vertex(buffer, pose, w, y, l, 1.0F, 1.0F, color, light, 0.0F, 1.0F, 0.0F);
		vertex(buffer, pose, -w, y, l, 1.0F, 0.0F, color, light, 0.0F, 1.0F, 0.0F);
		vertex(buffer, pose, -w, y, -l, 0.0F, 0.0F, color, light, 0.0F, 1.0F, 0.0F);
	}

	private static void vertex(class_4588 buffer, class_4587.class_4665 pose, float x, float y, float z, float u, float v, int color, int light, float nx, float ny, float nz) {
		// Position and normal are both transformed by the pose; the overlay is always field_21444.
		buffer.method_56824(pose, x, y, z).method_39415(color).method_22913(u, v).method_22922(class_4608.field_21444).method_60803(light).method_60831(pose, nx, ny, nz);
	}

}
