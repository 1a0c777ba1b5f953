/*
 * Blockbench-style entity model of the raptor: a two-legged body with short arms and a balancing tail. createBodyLayer builds the
 * part tree; the constructor looks the parts up by name and method_2819 poses them every frame
 * from the default pose.
 */
package net.valronia.theabyss.client.model;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * The part fields are filled once in the constructor and re-posed in place each frame, so the
 * instance holds the pose of the entity it was last set up for.
 */
public class Modelabyss_raptor<T extends class_1297> extends class_5597<T> {
	public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655("theabyss", "modelabyss_raptor"), "main");
	public final class_630 head;
	public final class_630 body;
	public final class_630 tail;
	public final class_630 right_leg;
	public final class_630 left_leg;
	public final class_630 right_arm;
	public final class_630 left_arm;
	/**
	 * The mesh root that all seven parts hang from; method_2819 walks every part under it to reset
	 * them.
	 */
	private final class_630 root;

	/**
	 * Each name looked up here must match one added in createBodyLayer, or the model cannot be
	 * built from the baked root.
	 */
	public Modelabyss_raptor(class_630 root) {
		this.root = root;
		this.head = root.method_32086("head");
		this.body = root.method_32086("body");
		this.tail = root.method_32086("tail");
		this.right_leg = root.method_32086("right_leg");
		this.left_leg = root.method_32086("left_leg");
		this.right_arm = root.method_32086("right_arm");
		this.left_arm = root.method_32086("left_arm");
	}

	/**
	 * Each box is given as a corner and then a size in model pixels, with zero inflation, placed
	 * around the pivot set by the part's offset.
	 */
	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		// The head box reaches 8 pixels forward of its pivot, so yaw and pitch turn it about the
		// neck.
		partdefinition.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-3.0F, -4.0F, -8.0F, 6.0F, 6.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 6.0F, -6.0F));
		partdefinition.method_32117("body", class_5606.method_32108().method_32101(0, 16).method_32098(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 14.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 10.0F, 2.0F));
		// The tail box starts at its pivot and runs 14 pixels backwards, so the tail swings from
		// its root.
		partdefinition.method_32117("tail", class_5606.method_32108().method_32101(28, 0).method_32098(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 14.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 8.0F, 9.0F));
		// Each leg runs from its pivot at y 14 down 10 pixels to y 24, so it rotates about the
		// hip.
		partdefinition.method_32117("right_leg", class_5606.method_32108().method_32101(0, 40).method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(-3.0F, 14.0F, 4.0F));
		// The left leg reuses the right leg's texture offset with a mirrored texture, and likewise
		// the left arm below.
		partdefinition.method_32117("left_leg", class_5606.method_32108().method_32101(0, 40).method_32096().method_32098(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(3.0F, 14.0F, 4.0F));
		partdefinition.method_32117("right_arm", class_5606.method_32108().method_32101(12, 40).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-4.0F, 10.0F, -4.0F));
		partdefinition.method_32117("left_arm", class_5606.method_32108().method_32101(12, 40).method_32096().method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(4.0F, 10.0F, -4.0F));

		// Every texture offset above must fit inside this 64 by 64 sheet.
		return class_5607.method_32110(meshdefinition, 64, 64);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}

	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Reset first so the body, which is never rotated here, keeps its default pose each frame.
		this.root.method_32088().forEach(class_630::method_41923);
		// The head follows the look direction.
		this.head.field_3675 = netHeadYaw * ((float) Math.PI / 180F);
		this.head.field_3654 = headPitch * ((float) Math.PI / 180F);
		// Two-legged run: legs alternate, the tail balances the stride.
		this.right_leg.field_3654 = class_3532.method_15362(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		// Adding π puts the left leg in opposite phase to the right.
		this.left_leg.field_3654 = class_3532.method_15362(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
		// The tail yaws in step with the right leg at under a quarter of the leg's swing.
		this.tail.field_3675 = class_3532.method_15362(limbSwing * 0.6662F) * 0.3F * limbSwingAmount;
		// The arms are held at a fixed 0.4 radians, about 23 degrees, forward every frame, whether
		// the raptor moves or not.
		this.right_arm.field_3654 = 0.4F;
		this.left_arm.field_3654 = 0.4F;
	}
}
