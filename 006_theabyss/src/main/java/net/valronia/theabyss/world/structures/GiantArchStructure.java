/*
 * Decides whether and where a giant arch appears around a structure start chunk. All shape
 * parameters and the seed are drawn once from the placement random, then ten bearings over half a
 * turn place the two feet a span apart across a jittered center. Each candidate needs feet well
 * above the world bottom, a crown below the build limit, enough clearance under its middle and
 * bounds inside the padded area, and the one with the largest average clearance wins. The result
 * is a single GiantArchPiece built from the chosen shape, the materials and the box, with the
 * start position on the ground at the center.
 */
package net.valronia.theabyss.world.structures;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2919;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_3773;
import net.minecraft.class_5539;
import net.minecraft.class_6017;
import net.minecraft.class_7138;
import net.minecraft.class_7151;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * A giant natural arch (see {@link GiantArchShape}) spanning the terrain near the
 * start chunk. Several bearings are tried and the candidate with the most
 * clearance under its span is kept, as a single piece.
 */
public class GiantArchStructure extends class_3195 {

	/**
	 * The codec limits span to 40-190 and height to 20-150; thickness is optional, defaults to 1.0
	 * and must lie in 0.3-2.0.
	 */
	public static final MapCodec<GiantArchStructure> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			class_3195.method_42697(i),
			class_6017.method_35004(40, 190).fieldOf("span").forGetter(s -> s.span),
			class_6017.method_35004(20, 150).fieldOf("height").forGetter(s -> s.height),
			Codec.floatRange(0.3f, 2.0f).optionalFieldOf("thickness", 1.0f).forGetter(s -> s.thickness),
			GiantArchMaterials.CODEC.fieldOf("materials").forGetter(s -> s.materials)
	).apply(i, GiantArchStructure::new));

	public static final DeferredRegister<class_7151<?>> TYPES = DeferredRegister.create(class_7924.field_41231, "theabyss");
	public static final DeferredHolder<class_7151<?>, class_7151<GiantArchStructure>> GIANT_ARCH = TYPES.register("giant_arch", () -> () -> CODEC);

	public static final DeferredRegister<class_3773> PIECES = DeferredRegister.create(class_7924.field_41227, "theabyss");
	/**
	 * A saved piece is recreated from its tag alone, without this structure's settings.
	 */
	public static final DeferredHolder<class_3773, class_3773> GIANT_ARCH_PIECE = PIECES.register("giant_arch",
			() -> (context, tag) -> new GiantArchPiece(tag));

	/** Horizontal padding around the start chunk that the arch's bounds must fit in. */
	private static final int REFERENCE_RANGE = 128;

	private final class_6017 span;
	private final class_6017 height;
	private final float thickness;
	private final GiantArchMaterials materials;

	public GiantArchStructure(class_3195.class_7302 settings, class_6017 span, class_6017 height,
			float thickness, GiantArchMaterials materials) {
		super(settings);
		this.span = span;
		this.height = height;
		this.thickness = thickness;
		this.materials = materials;
	}

	@Override
	public class_7151<?> method_41618() {
		return GIANT_ARCH.get();
	}

	@Override
	protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
		class_2919 random = context.comp_566();
		class_1923 chunk = context.comp_568();

		class_2794 generator = context.comp_562();
		class_5539 heights = context.comp_569();
		class_7138 state = context.comp_564();

		// Arch center: the chunk center with a small random jitter.
		int cx = chunk.method_33940() + random.method_43048(9) - 4;
		int cz = chunk.method_33942() + random.method_43048(9) - 4;

		int span = this.span.method_35008(random);
		int height = this.height.method_35008(random);
		// Short spans get thinner rock: span 40 gives 0.55 + 0.133 ≈ 0.68, and spans of 135 or
		// more reach the cap of 1.0, before thickness is applied.
		float scale = Math.min(1.0f, 0.55f + span / 300.0f) * thickness;
		float rTop = (5.0f + random.method_43057() * 4.0f) * scale;
		float rLeg = (12.0f + random.method_43057() * 8.0f) * scale;
		float widthRatio = 1.25f + random.method_43057() * 0.45f;
		// Sideways bend of the spine, proportional to the span.
		float bow = (random.method_43057() - 0.5f) * 0.16f * span;
		float gamma = 0.85f + random.method_43057() * 0.3f;
		float power = 1.6f + random.method_43057();
		float legA = 0.85f + random.method_43057() * 0.3f;
		float legB = 0.85f + random.method_43057() * 0.3f;
		float twist = random.method_43057() - 0.5f;
		float period = 6.0f + random.method_43057() * 3.0f;
		// Every value is drawn before any attempt, so all bearings try the same arch, and changing
		// the draw order changes which arch a given placement random yields.
		long seed = random.method_43055();

		// The arch's bounds must stay within this area around the start chunk.
		int scanPadding = REFERENCE_RANGE;
		int minX = chunk.method_8326() - scanPadding;
		int maxX = chunk.method_8327() + scanPadding;
		int minZ = chunk.method_8328() - scanPadding;
		int maxZ = chunk.method_8329() + scanPadding;

		GiantArchShape best = null;
		class_3341 bestBox = null;
		double bestClearance = 0;
		// Steps of pi/10 cover half a turn; the opposite bearings would put the feet on the same
		// spots with a and b swapped.
		double startAngle = random.method_43058() * Math.PI;
		for (int attempt = 0; attempt < 10; attempt++) {
			double angle = startAngle + attempt * Math.PI / 10;
			double half = span / 2.0;
			int ax = (int) Math.round(cx - Math.cos(angle) * half);
			int az = (int) Math.round(cz - Math.sin(angle) * half);
			int bx = (int) Math.round(cx + Math.cos(angle) * half);
			int bz = (int) Math.round(cz + Math.sin(angle) * half);

			int ga = generator.method_16397(ax, az, class_2902.class_2903.field_13194, heights, state);
			int gb = generator.method_16397(bx, bz, class_2902.class_2903.field_13194, heights, state);
			// Both feet must stand well above the world bottom, and their height
			// difference must fit the arch height...
			if (Math.min(ga, gb) <= heights.method_31607() + 10 || Math.abs(ga - gb) > height * 0.6) continue;
			// Rise is measured above the sloped line between the feet: height 60 with ground at 70
			// and 90 gives 70, so with gamma 1 the crown is near (68 + 88) / 2 + 70 = 148.
			float springing = height + Math.abs(ga - gb) / 2.0f;
			// The feet are set two blocks below the surface heights.
			GiantArchShape shape = new GiantArchShape(seed, ax, ga - 2, az, bx, gb - 2, bz,
					springing, rTop, rLeg, widthRatio, bow, gamma, power, legA, legB, twist, period);
			// ...the deck's upper shell fits the build height...
			if (shape.curveY(0.5) + rTop + 16 >= heights.method_31600() - 5) continue;
			// ...and the span must clear the ground below it, both at its lowest
			// point and on average over the middle samples.
			double lowest = Double.MAX_VALUE;
			double total = 0;
			// Samples t = 3/16 to 13/16, eleven points, hence the division by 11; free is the gap
			// between the ground and the spine minus its nominal radius.
			for (int k = 3; k <= 13; k++) {
				double t = k / 16.0;
				double y = shape.curveY(t);
				int ground = generator.method_16397((int) Math.floor(shape.curveX(t)),
						(int) Math.floor(shape.curveZ(t)),
						class_2902.class_2903.field_13194, heights, state);
				double free = y - shape.radius(t, y) - ground;
				lowest = Math.min(lowest, free);
				// Each sample counts at most springing toward the average, so one deep drop cannot
				// make up for high ground elsewhere under the span.
				total += Math.min(free, springing);
			}
			double clearance = total / 11.0;
			// Besides the two clearance limits, a candidate must beat the best clearance so far.
			if (lowest < 10 || clearance < springing * 0.4 || clearance <= bestClearance) continue;
			// The costly bounds call, which bakes the shape, is reached only by candidates that
			// passed every other test.
			class_3341 box = shape.bounds(heights.method_31607());
			// Rejects a box that leaves the start chunk padded by REFERENCE_RANGE on any side.
			if (box.method_35415() < minX || box.method_35418() > maxX
					|| box.method_35417() < minZ || box.method_35420() > maxZ) continue;
			best = shape;
			bestBox = box;
			bestClearance = clearance;
		}
		// No bearing passed, so no arch starts in this chunk.
		if (best == null) return Optional.empty();

		final GiantArchShape chosen = best;
		final class_3341 chosenBox = bestBox;
		// The start position is the surface at the jittered center, not at either foot.
		int groundY = generator.method_16397(cx, cz, class_2902.class_2903.field_13194, heights, state);
		return Optional.of(new class_3195.class_7150(new class_2338(cx, groundY, cz),
				builder -> builder.method_35462(new GiantArchPiece(chosen, materials, chosenBox))));
	}
}
