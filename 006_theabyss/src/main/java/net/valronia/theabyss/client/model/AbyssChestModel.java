/*
 * Defines the geometry of a chest with its own lid in three variants: single, and the left and
 * right halves of a double chest. Each variant has a "bottom" part and a "lid" part. layer maps a
 * chest type to the matching layer location. The constructor takes the baked root of one of those
 * layers and finds its lid. setupAnim resets the pose and then swings the lid, and method_2828
 * draws the whole root.
 */
package net.valronia.theabyss.client.model;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Model for the abyss chest, which brings its own lid.
 */
public class AbyssChestModel extends class_3879 {
	/**
	 * All three layers share one resource id and differ only in the layer name.
	 */
	public static final class_5601 SINGLE = new class_5601(class_2960.method_60655("theabyss", "abyss_chest"), "single");
	public static final class_5601 LEFT = new class_5601(class_2960.method_60655("theabyss", "abyss_chest"), "left");
	public static final class_5601 RIGHT = new class_5601(class_2960.method_60655("theabyss", "abyss_chest"), "right");

	/**
	 * These face sets go to method_49304, so the boxes built with them get no face on the excluded
	 * side.
	 */
	private static final Set<class_2350> EXCEPT_EAST = EnumSet.complementOf(EnumSet.of(class_2350.field_11034));
	private static final Set<class_2350> EXCEPT_WEST = EnumSet.complementOf(EnumSet.of(class_2350.field_11039));

	private final class_630 root;
	private final class_630 lid;

	public AbyssChestModel(class_630 root) {
		super(class_1921::method_23576);
		this.root = root;
		// Every layer definition below adds a child named "lid", which this lookup depends on.
		this.lid = root.method_32086("lid");
	}

	public class_630 root() {
		return root;
	}

	public static class_5601 layer(class_2745 type) {
		// The switch covers all three constants, so adding a constant to class_2745 stops this
		// from compiling until it is mapped.
		return switch (type) {
			case field_12569 -> SINGLE;
			case field_12574 -> LEFT;
			case field_12571 -> RIGHT;
		};
	}

	public void setupAnim(float openness) {
		// Every part is reset to its default pose before the lid angle is set.
		root.method_32088().forEach(class_630::method_41923);
		// openness runs from 0 (closed) to 1. At 1 the lid turns by -π/2 radians about its pivot,
		// a quarter turn; at 0.5 it turns by about -0.785.
		lid.field_3654 = -(openness * 1.5707964F);
	}

	@Override
	public void method_2828(class_4587 poseStack, class_4588 buffer, int light, int overlay, int color) {
		// Rendering the root draws both the bottom and the lid.
		root.method_22699(poseStack, buffer, light, overlay, color);
	}

	/**
	 * The body is 14×9×14 and spans y 1 to 10. It stands on four 3×1×3 feet at the corners, so its
	 * top is at y 10.
	 */
	public static class_5607 createSingleLayer() {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();
		root.method_32117("bottom", class_5606.method_32108()
				// The body.
				.method_32101(0, 0).method_32097(1.0f, 1.0f, 1.0f, 14.0f, 9.0f, 14.0f)
				// One foot in every corner.
				.method_32101(52, 46).method_32097(1.0f, 0.0f, 1.0f, 3.0f, 1.0f, 3.0f)
				.method_32101(52, 50).method_32097(1.0f, 0.0f, 12.0f, 3.0f, 1.0f, 3.0f)
				.method_32101(44, 54).method_32097(12.0f, 0.0f, 1.0f, 3.0f, 1.0f, 3.0f)
				.method_32101(44, 58).method_32097(12.0f, 0.0f, 12.0f, 3.0f, 1.0f, 3.0f),
				class_5603.field_27701);
		// The lid pivots at (0, 10, 1), which is the body's top at its back edge. Its boxes are
		// measured from that pivot, and the clasp hangs from y -3 down to 2 at z 14.
		root.method_32117("lid", class_5606.method_32108()
				.method_32101(0, 23).method_32097(1.0f, 0.0f, 0.0f, 14.0f, 3.0f, 14.0f)
				.method_32101(0, 40).method_32097(1.0f, 3.0f, 1.0f, 14.0f, 1.0f, 12.0f)
				.method_32101(0, 53).method_32097(1.0f, 4.0f, 3.0f, 14.0f, 1.0f, 8.0f)
				// The clasp where the lid meets the body.
				.method_32101(52, 40).method_32097(6.0f, -3.0f, 14.0f, 4.0f, 5.0f, 1.0f),
				class_5603.method_32090(0.0f, 10.0f, 1.0f));
		// UVs are laid out on a 64×64 texture.
		return class_5607.method_32110(mesh, 64, 64);
	}

	/**
	 * The left half is 15 wide from x 0 with its west faces omitted. It has only the two feet at x
	 * 12, and its clasp is 2 wide at x 0.
	 */
	public static class_5607 createLeftLayer() {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();
		root.method_32117("bottom", class_5606.method_32108()
				.method_32101(0, 0).method_49304(0.0f, 1.0f, 1.0f, 15.0f, 9.0f, 14.0f, EXCEPT_WEST)
				.method_32101(46, 53).method_32097(12.0f, 0.0f, 1.0f, 3.0f, 1.0f, 3.0f)
				.method_32101(46, 57).method_32097(12.0f, 0.0f, 12.0f, 3.0f, 1.0f, 3.0f),
				class_5603.field_27701);
		root.method_32117("lid", class_5606.method_32108()
				.method_32101(0, 23).method_49304(0.0f, 0.0f, 0.0f, 15.0f, 3.0f, 14.0f, EXCEPT_WEST)
				.method_32101(0, 40).method_49304(0.0f, 3.0f, 1.0f, 15.0f, 1.0f, 12.0f, EXCEPT_WEST)
				.method_32101(0, 53).method_49304(0.0f, 4.0f, 3.0f, 15.0f, 1.0f, 8.0f, EXCEPT_WEST)
				.method_32101(58, 0).method_49304(0.0f, -3.0f, 14.0f, 2.0f, 5.0f, 1.0f, EXCEPT_WEST),
				class_5603.method_32090(0.0f, 10.0f, 1.0f));
		return class_5607.method_32110(mesh, 64, 64);
	}

	/**
	 * The right half mirrors the left: it starts at x 1 with its east faces omitted and has feet
	 * at x 1. Its 2-wide clasp sits at x 14, so placed side by side the two half clasps make one
	 * 4-wide clasp.
	 */
	public static class_5607 createRightLayer() {
		class_5609 mesh = new class_5609();
		class_5610 root = mesh.method_32111();
		root.method_32117("bottom", class_5606.method_32108()
				.method_32101(0, 0).method_49304(1.0f, 1.0f, 1.0f, 15.0f, 9.0f, 14.0f, EXCEPT_EAST)
				.method_32101(46, 53).method_32097(1.0f, 0.0f, 1.0f, 3.0f, 1.0f, 3.0f)
				.method_32101(46, 57).method_32097(1.0f, 0.0f, 12.0f, 3.0f, 1.0f, 3.0f),
				class_5603.field_27701);
		root.method_32117("lid", class_5606.method_32108()
				.method_32101(0, 23).method_49304(1.0f, 0.0f, 0.0f, 15.0f, 3.0f, 14.0f, EXCEPT_EAST)
				.method_32101(0, 40).method_49304(1.0f, 3.0f, 1.0f, 15.0f, 1.0f, 12.0f, EXCEPT_EAST)
				.method_32101(0, 53).method_49304(1.0f, 4.0f, 3.0f, 15.0f, 1.0f, 8.0f, EXCEPT_EAST)
				.method_32101(58, 0).method_49304(14.0f, -3.0f, 14.0f, 2.0f, 5.0f, 1.0f, EXCEPT_EAST),
				class_5603.method_32090(0.0f, 10.0f, 1.0f));
		return class_5607.method_32110(mesh, 64, 64);
	}
}
