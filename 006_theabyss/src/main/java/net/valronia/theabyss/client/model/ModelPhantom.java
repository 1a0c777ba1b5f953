/*
 * Blockbench-style entity model of the infected phantom: a flat body, head, two flapping wings and a tail. createBodyLayer builds the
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
import net.valronia.theabyss.client.renderer.InfectedPhantomRenderState;

/**
 * The part fields are filled once in the constructor and then re-posed in place by method_2819, so
 * a single instance always holds the pose of whichever entity it was last set up for.
 */
public class ModelPhantom<T extends class_1297> extends class_5597<T> {
	public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655("theabyss", "modelphantom"), "main");
	public final class_630 body;
	public final class_630 head;
	public final class_630 left_wing;
	public final class_630 right_wing;
	public final class_630 tail;
	/**
	 * The renderer's per-frame state (fade and attack); set by InfectedPhantomRenderer. While the
	 * phantom attacks, the wings fold back instead of flapping.
	 */
	public InfectedPhantomRenderState phantom;
	/**
	 * The mesh root that every named part hangs from directly; method_32008 returns it and
	 * method_2819 walks all its parts to reset them.
	 */
	private final class_630 root;

	/**
	 * Each name looked up here must match a part added in createBodyLayer, so renaming a part
	 * means changing both places.
	 */
	public ModelPhantom(class_630 root) {
		this.root = root;
		this.body = root.method_32086("body");
		this.head = root.method_32086("head");
		this.left_wing = root.method_32086("left_wing");
		this.right_wing = root.method_32086("right_wing");
		this.tail = root.method_32086("tail");
	}

	/**
	 * Each box is given as a corner and then a size in model pixels, with zero inflation, around a
	 * pivot set by the part's offset.
	 */
	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		partdefinition.method_32117("body", class_5606.method_32108().method_32101(0, 8).method_32098(-3.0F, -2.0F, -8.0F, 5.0F, 3.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
		partdefinition.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -2.0F, -5.0F, 7.0F, 3.0F, 5.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 23.0F, -8.0F));
		partdefinition.method_32117("left_wing", class_5606.method_32108().method_32101(23, 12).method_32098(0.0F, 0.0F, 0.0F, 6.0F, 2.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32090(2.0F, 22.0F, -8.0F));
		// Same texture offset as the left wing, but the box runs from -6 to 0 on x instead of 0 to
		// 6, and the extra builder call mirrors its texture to match.
		partdefinition.method_32117("right_wing", class_5606.method_32108().method_32101(23, 12).method_32096().method_32098(-6.0F, 0.0F, 0.0F, 6.0F, 2.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32090(-3.0F, 22.0F, -8.0F));
		partdefinition.method_32117("tail", class_5606.method_32108().method_32101(3, 20).method_32098(-2.0F, 0.0F, 0.0F, 3.0F, 2.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 22.0F, 1.0F));

		return class_5607.method_32110(meshdefinition, 64, 64);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}

	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Resetting first means the head and body, which are never rotated here, keep their
		// default pose.
		this.root.method_32088().forEach(class_630::method_41923);
		// Wings flap with age; the tail counter-sways.
		float flap = ((float) (entity.method_5628() * 3) + ageInTicks) * 7.448451F * ((float) Math.PI / 180F);
		// The wing roll swings 16 degrees, about 0.28 radians, either side of level.
		this.left_wing.field_3674 = class_3532.method_15362(flap) * 16.0F * ((float) Math.PI / 180F);
		this.right_wing.field_3674 = -this.left_wing.field_3674;
		// At twice the flap rate the tail pitch stays between 0 and -10 degrees.
		this.tail.field_3654 = -(5.0F + class_3532.method_15362(flap * 2.0F) * 5.0F) * ((float) Math.PI / 180F);
		if (this.phantom != null && this.phantom.attack != 0) {
			// The fold runs from 0 to 1 over the first ten ticks of attackAge (0.5 at tick 5),
			// blending the left wing from its flap angle toward 0.9 radians; the right wing is
			// then re-mirrored from it.
			float fold = Math.min(1.0F, this.phantom.attackAge / 10.0F);
			this.left_wing.field_3674 = class_3532.method_16439(fold, this.left_wing.field_3674, 0.9F);
			this.right_wing.field_3674 = -this.left_wing.field_3674;
		}
	}
}
