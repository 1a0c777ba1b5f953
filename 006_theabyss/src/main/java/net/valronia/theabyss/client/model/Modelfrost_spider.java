/*
 * Blockbench-style entity model of the frost spider: head, two body segments and eight legs. createBodyLayer builds the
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
 * Works for any class_1297 subtype; no entity field is read while posing.
 */
public class Modelfrost_spider<T extends class_1297> extends class_5597<T> {
	/**
	 * Key "theabyss:modelfrost_spider", layer "main"; the root passed to the constructor has to be
	 * baked from this layer.
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655("theabyss", "modelfrost_spider"), "main");
	public final class_630 head;
	public final class_630 body0;
	public final class_630 body1;
	public final class_630 leg0;
	public final class_630 leg1;
	public final class_630 leg2;
	public final class_630 leg3;
	public final class_630 leg4;
	public final class_630 leg5;
	public final class_630 leg6;
	public final class_630 leg7;
	private final class_630 root;

	/**
	 * All eleven names must match parts created in createBodyLayer, or the lookup fails.
	 */
	public Modelfrost_spider(class_630 root) {
		this.root = root;
		this.head = root.method_32086("head");
		this.body0 = root.method_32086("body0");
		this.body1 = root.method_32086("body1");
		this.leg0 = root.method_32086("leg0");
		this.leg1 = root.method_32086("leg1");
		this.leg2 = root.method_32086("leg2");
		this.leg3 = root.method_32086("leg3");
		this.leg4 = root.method_32086("leg4");
		this.leg5 = root.method_32086("leg5");
		this.leg6 = root.method_32086("leg6");
		this.leg7 = root.method_32086("leg7");
	}

	/**
	 * Even legs pivot at x -4 and their box runs from x -15 to 1, so they reach outward on that
	 * side. Odd legs pivot at x 4 with a box from -1 to 15, mirroring them. The four pairs sit at
	 * z 2, 1, 0 and -1. The head box runs z -8 to 0 from a pivot at z -3, so its front is at z
	 * -11, while body1's box spans z 3 to 13. All legs share UV (18,0) on a 64×32 sheet.
	 */
	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		partdefinition.method_32117("head", class_5606.method_32108().method_32101(32, 4).method_32098(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 15.0F, -3.0F));
		partdefinition.method_32117("body0", class_5606.method_32108().method_32101(0, 0).method_32098(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 15.0F, 0.0F));
		partdefinition.method_32117("body1", class_5606.method_32108().method_32101(0, 12).method_32098(-5.0F, -4.0F, -6.0F, 10.0F, 8.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 15.0F, 9.0F));
		partdefinition.method_32117("leg0", class_5606.method_32108().method_32101(18, 0).method_32098(-15.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-4.0F, 15.0F, 2.0F));
		partdefinition.method_32117("leg1", class_5606.method_32108().method_32101(18, 0).method_32096().method_32098(-1.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(4.0F, 15.0F, 2.0F));
		partdefinition.method_32117("leg2", class_5606.method_32108().method_32101(18, 0).method_32098(-15.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-4.0F, 15.0F, 1.0F));
		partdefinition.method_32117("leg3", class_5606.method_32108().method_32101(18, 0).method_32096().method_32098(-1.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(4.0F, 15.0F, 1.0F));
		partdefinition.method_32117("leg4", class_5606.method_32108().method_32101(18, 0).method_32098(-15.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-4.0F, 15.0F, 0.0F));
		partdefinition.method_32117("leg5", class_5606.method_32108().method_32101(18, 0).method_32096().method_32098(-1.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(4.0F, 15.0F, 0.0F));
		partdefinition.method_32117("leg6", class_5606.method_32108().method_32101(18, 0).method_32098(-15.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(-4.0F, 15.0F, -1.0F));
		partdefinition.method_32117("leg7", class_5606.method_32108().method_32101(18, 0).method_32096().method_32098(-1.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(4.0F, 15.0F, -1.0F));

		return class_5607.method_32110(meshdefinition, 64, 32);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}

	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Resetting first clears last frame's rotations from the body segments and from any axis
		// not written below.
		this.root.method_32088().forEach(class_630::method_41923);
		// The head follows the look direction.
		this.head.field_3675 = netHeadYaw * ((float) Math.PI / 180F);
		// Pitch in degrees becomes radians; 10 gives about 0.175.
		this.head.field_3654 = headPitch * ((float) Math.PI / 180F);
		// Legs fan out and sweep in pairs; odd legs mirror even ones.
		class_630[] legs = {leg0, leg1, leg2, leg3, leg4, leg5, leg6, leg7};
		// These are π/4, π/8, -π/8 and -π/4, one resting fan angle per pair. Pair 0 (leg0, leg1 at
		// z 2) points one way and pair 3 (z -1) the other.
		float[] spread = {0.7853982F, 0.3926991F, -0.3926991F, -0.7853982F};
		// The bound 8 matches the legs array length, and spread holds 8/2 entries. Changing the
		// leg count means changing both.
		for (int i = 0; i < 8; i++) {
			// Even legs get -1 and odd legs +1, so both rotations flip sign between the two legs
			// of a pair.
			float side = i % 2 == 0 ? -1.0F : 1.0F;
			// Integer division puts legs 0 and 1 in pair 0, up to legs 6 and 7 in pair 3.
			int pair = i / 2;
			// The product binds as (pair·π)/2, so each pair is a quarter cycle ahead of the
			// previous one. The doubled rate makes the sweep run twice as fast as the lift. At
			// limbSwing 0 and amount 1, pair 0 gives 0.4 and pair 2 gives -0.4.
			float swing = class_3532.method_15362(limbSwing * 0.6662F * 2.0F + pair * (float) Math.PI / 2F) * 0.4F * limbSwingAmount;
			// abs keeps lift between 0 and 0.4 × limbSwingAmount, so it can only lower the π/4
			// base tilt, never push it past π/4.
			float lift = Math.abs(class_3532.method_15374(limbSwing * 0.6662F + pair * (float) Math.PI / 2F) * 0.4F) * limbSwingAmount;
			// With amount 0 the lift is 0 and each leg rests at ±π/4 on field_3674. For leg 0 at
			// limbSwing 0 and amount 1, lift is 0, giving -0.785.
			legs[i].field_3674 = side * (0.7853982F - lift);
			// For leg 0 at limbSwing 0 and amount 1: -(-1)·(π/4 + 0.4) ≈ 1.185. Leg 1 gets -1.185,
			// the mirror image.
			legs[i].field_3675 = -side * (spread[pair] + swing);
		}
	}
}
