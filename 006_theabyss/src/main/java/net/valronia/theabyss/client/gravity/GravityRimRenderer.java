/*
 * Draws the rims of chiseled gravity stone each frame at the after-entities stage. onRender walks
 * the sections GravityIndex lists, skips those beyond render distance or outside the frustum, and
 * asks ChiseledGravityStoneBlock which rims each indexed stone shows. add writes one
 * camera-relative quad per shown side into a growable flat float buffer. draw then emits every
 * quad in both windings into a render type created on first use.
 */
package net.valronia.theabyss.client.gravity;

import java.util.Arrays;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_638;
import net.valronia.theabyss.block.ChiseledGravityStoneBlock;
import net.valronia.theabyss.gravity.GravityIndex;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The chiseled stone's rim, drawn after entities: one quad per shown rim
 * side. The enumeration is {@link GravityIndex}'s sections, frustum-culled by
 * their AABB.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class GravityRimRenderer {
	private GravityRimRenderer() {}

	private static final class_2960 SPRITE =
			class_2960.method_60655("theabyss", "block/chiseled_gravity_stone_rim");

	/** How far the rim plane sits inside the block face. */
	private static final double INSET = 0.02;

	/**
	 * Created by draw on first use and reused on every later frame.
	 */
	private static class_1921 type;

	/** Flat floats: the emit path allocates nothing per position. */
	private static final class Quads {
		/** stride 19: position 12, uv 4, normal 3 */
		float[] data = new float[16 * 19];
		int size;

		/**
		 * Called before each quad is written, so 19 more floats always fit. For example, after 16
		 * quads size is 304; 304 + 19 > 304, so data doubles to 608.
		 */
		void ensure() {
			if (this.size + 19 > this.data.length) this.data = Arrays.copyOf(this.data, this.data.length * 2);
		}
	}

	@SubscribeEvent
	public static void onRender(RenderLevelStageEvent event) {
		// draw once, after entities
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
		class_310 mc = class_310.method_1551();
		class_638 level = mc.field_1687;
		// nothing to draw without the stone look or any gravity field
		if (level == null || !GravityStoneLook.installed() || !GravityIndex.any(level)) return;

		class_1058 sprite = mc.method_1549(class_1059.field_5275).apply(SPRITE);

		class_243 camera = event.getCamera().method_19326();
		class_4604 frustum = event.getFrustum();
		// Compared directly with section coordinates. Only x and z are limited here; y is left to
		// the frustum test.
		int range = mc.field_1690.method_38521();
		int csx = class_4076.method_42615(camera.field_1352);
		int csz = class_4076.method_42615(camera.field_1350);
		// flat buffer: this runs every frame
		Quads quads = new Quads();
		// One mutable position, reused for every packed value instead of allocating a new one each
		// time.
		class_2338.class_2339 pos = new class_2338.class_2339();

		GravityIndex.sections(level, key -> {
			int sx = class_4076.method_18686(key);
			int sy = class_4076.method_18689(key);
			int sz = class_4076.method_18690(key);
			// skip sections past the render distance, then those out of view
			if (Math.abs(sx - csx) > range || Math.abs(sz - csz) > range) return;
			int x0 = class_4076.method_18688(sx);
			int y0 = class_4076.method_18688(sy);
			int z0 = class_4076.method_18688(sz);
			// The box reaches one block past the section on every side, since a rim quad extends
			// from a block face one block further out along its facing.
			if (!frustum.method_23093(new class_238(x0 - 1, y0 - 1, z0 - 1, x0 + 17, y0 + 17, z0 + 17))) return;

			GravityIndex.positions(level, key, packed -> {
				pos.method_16363(packed);
				class_2680 state = level.method_8320(pos);
				if (!(state.method_26204() instanceof ChiseledGravityStoneBlock)) return;
				// the rim rules live in the block
				class_2680 shown = ChiseledGravityStoneBlock.shownRims(level, pos, state);
				class_2350 facing = shown.method_11654(ChiseledGravityStoneBlock.FACING);
				for (class_2350 side : class_2350.values()) {
					// One quad for each side whose rim property is set in the shown state, up to
					// six per block.
					if (shown.method_11654(ChiseledGravityStoneBlock.rim(side))) {
						add(quads, pos, facing, side, camera, sprite);
					}
				}
			});
		});

		// The copy trims the buffer to its written length, so draw's loop bound counts only real
		// quads. Nothing is drawn when no rim is shown.
		if (quads.size > 0) draw(event, Arrays.copyOf(quads.data, quads.size));
	}

	private static void add(Quads quads, class_2338 pos, class_2350 facing, class_2350 side, class_243 camera, class_1058 sprite) {
		// the quad spans the facing axis and the third axis, on the side's plane
		class_2350.class_2351 fAxis = facing.method_10166();
		class_2350.class_2351 sAxis = side.method_10166();
		class_2350.class_2351 tAxis = third(fAxis, sAxis);

		// near is the block face on facing's side: coordinate + 1 when facing's direction is
		// field_11056, otherwise the coordinate itself. far is one method_10181() step beyond it.
		double near = (facing.method_10171() == class_2350.class_2352.field_11056
				? pos.method_30558(fAxis) + 1.0 : pos.method_30558(fAxis));
		double far = near + facing.method_10171().method_10181();
		// plane sits INSET inside the side face; for a coordinate of 5 it is 5.98 on a field_11056
		// side and 5.02 otherwise.
		double plane = (side.method_10171() == class_2350.class_2352.field_11056
				? pos.method_30558(sAxis) + 1.0 - INSET : pos.method_30558(sAxis) + INSET);
		double t0 = pos.method_30558(tAxis);
		double t1 = t0 + 1.0;

		// {near,t0}, {near,t1}, {far,t1}, {far,t0} — one quad
		quads.ensure();
		float[] d = quads.data;
		int o = quads.size;
		corner(d, o, fAxis, near, sAxis, plane, tAxis, t0, camera);
		corner(d, o + 3, fAxis, near, sAxis, plane, tAxis, t1, camera);
		corner(d, o + 6, fAxis, far, sAxis, plane, tAxis, t1, camera);
		corner(d, o + 9, fAxis, far, sAxis, plane, tAxis, t0, camera);

		// draw pairs u with the third axis and v with facing, so v1 lands at near and v0 at far.
		d[o + 12] = sprite.method_4594();
		d[o + 13] = sprite.method_4577();
		d[o + 14] = sprite.method_4593();
		d[o + 15] = sprite.method_4575();

		// The side's step components serve as the normal; draw also emits the negated normal for
		// the reverse winding.
		d[o + 16] = side.method_10148();
		d[o + 17] = side.method_10164();
		d[o + 18] = side.method_10165();
		quads.size += 19;
	}

	private static void corner(
			float[] d, int o,
			class_2350.class_2351 fAxis, double fv,
			class_2350.class_2351 sAxis, double sv,
			class_2350.class_2351 tAxis, double tv,
			class_243 camera
	) {
		// indexed by the axes' ordinals: X, Y, Z
		double[] xyz = new double[3];
		xyz[fAxis.ordinal()] = fv;
		xyz[sAxis.ordinal()] = sv;
		xyz[tAxis.ordinal()] = tv;
		// Subtracting the camera in double precision before narrowing to float keeps precision far
		// from the origin.
		d[o] = (float) (xyz[0] - camera.field_1352);
		d[o + 1] = (float) (xyz[1] - camera.field_1351);
		d[o + 2] = (float) (xyz[2] - camera.field_1350);
	}

	/** The axis neither of the two names: the rim's own edge runs along it. */
	private static class_2350.class_2351 third(class_2350.class_2351 a, class_2350.class_2351 b) {
		for (class_2350.class_2351 axis : class_2350.class_2351.values()) {
			if (axis != a && axis != b) return axis;
		}
		return a; // unreachable: three axes, two occupied
	}

	private static void draw(RenderLevelStageEvent event, float[] data) {
		if (type == null) type = class_1921.method_23592(class_1059.field_5275, true);
		class_4587.class_4665 pose = event.getPoseStack().method_23760();
		class_4588 buffer = event.getBufferSource().getBuffer(type);
		// Each 19-float record yields eight vertices: the four corners in order with the stored
		// normal, then the same four reversed with the normal negated.
		for (int o = 0; o < data.length; o += 19) {
			float u0 = data[o + 12], u1 = data[o + 13];
			float v0 = data[o + 14], v1 = data[o + 15];
			float nx = data[o + 16], ny = data[o + 17], nz = data[o + 18];
			// both windings, so the rim shows from either side
			vertex(pose, buffer, data, o, u0, v1, nx, ny, nz);
			vertex(pose, buffer, data, o + 3, u1, v1, nx, ny, nz);
			vertex(pose, buffer, data, o + 6, u1, v0, nx, ny, nz);
			vertex(pose, buffer, data, o + 9, u0, v0, nx, ny, nz);
			vertex(pose, buffer, data, o + 9, u0, v0, -nx, -ny, -nz);
			vertex(pose, buffer, data, o + 6, u1, v0, -nx, -ny, -nz);
			vertex(pose, buffer, data, o + 3, u1, v1, -nx, -ny, -nz);
			vertex(pose, buffer, data, o, u0, v1, -nx, -ny, -nz);
		}
	}

	private static void vertex(class_4587.class_4665 pose, class_4588 buffer, float[] d, int o, float u, float v, float nx, float ny, float nz) {
		// Every vertex gets the same colour, overlay and light, so rims look the same whatever the
		// surrounding lighting.
		buffer.method_56824(pose, d[o], d[o + 1], d[o + 2])
				.method_39415(-1)
				.method_22913(u, v)
				.method_22922(class_4608.field_21444)
				// full brightness
				.method_60803(15728880)
				.method_60831(pose, nx, ny, nz);
	}
}
