/*
 * Defines a static model made of one body box and four thin paired planes. createBodyLayer builds
 * the part tree, and the constructor receives the built root and keeps its child named body.
 * Nothing is ever moved after building.
 */
package net.valronia.theabyss.client.model;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class Modelfish1<T extends class_1297> extends class_5597<T> {
	/**
	 * The key combines the theabyss namespace, the modelfish_1 path and the layer name main.
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655("theabyss", "modelfish_1"), "main");
	public final class_630 body;
	private final class_630 root;

	public Modelfish1(class_630 root) {
		this.root = root;
		// The lookup is by name, so the root passed in must come from a definition like
		// createBodyLayer that adds a child called body.
		this.body = root.method_32086("body");
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		// The box starts at (-1, -3, -6) with sizes 2, 3 and 10, so it spans x -1 to 1, y -3 to 0
		// and z -6 to 4, pivoted at y 24.
		class_5610 body = partdefinition.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32098(-1.0F, -3.0F, -6.0F, 2.0F, 3.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));

		// cube_r1 and cube_r2 are the same zero-width plane at y -3, the body's top edge. They are
		// tilted -0.0131 and +0.0131 on the last axis, and only r1 calls method_32096 and
		// method_32106(false).
		body.method_32117("cube_r1", class_5606.method_32108().method_32101(0, 5).method_32096().method_32098(0.0F, -1.0F, -5.0F, 0.0F, 1.0F, 9.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(0.0F, -3.0F, 0.0F, 0.0F, 0.0F, -0.0131F));

		body.method_32117("cube_r2", class_5606.method_32108().method_32101(0, 5).method_32098(0.0F, -1.0F, -5.0F, 0.0F, 1.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -3.0F, 0.0F, 0.0F, 0.0F, 0.0131F));

		// cube_r3 and cube_r4 repeat that pairing at z 4, the body's rear end, with the opposite
		// tilts on the middle axis instead.
		body.method_32117("cube_r3", class_5606.method_32108().method_32101(0, 3).method_32096().method_32098(0.0F, -1.0F, 0.0F, 0.0F, 3.0F, 4.0F, new class_5605(0.0F)).method_32106(false), class_5603.method_32091(0.0F, -2.0F, 4.0F, 0.0F, -0.0131F, 0.0F));

		body.method_32117("cube_r4", class_5606.method_32108().method_32101(0, 3).method_32098(0.0F, -1.0F, 0.0F, 0.0F, 3.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, -2.0F, 4.0F, 0.0F, 0.0131F, 0.0F));
		return class_5607.method_32110(meshdefinition, 32, 32);
	}

	/**
	 * Returns the whole tree given to the constructor, so body and all four planes are included.
	 */
	@Override
	public class_630 method_32008() {
		return root;
	}

	// The model has no animation
	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
}
