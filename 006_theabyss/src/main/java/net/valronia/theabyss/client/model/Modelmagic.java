/*
 * Defines a one-cube entity model that is built from a named layer, looks up its "magic_cube"
 * part, and spins it with entity age each frame; the part pose is reset before each new rotation
 * is applied.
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

public class Modelmagic<T extends class_1297> extends class_5597<T> {
	/**
	 * Registers this model's layer key, which the baked root passed to the constructor must match.
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655("theabyss", "modelmagic"), "main");
	public final class_630 magic_cube;
	private final class_630 root;

	public Modelmagic(class_630 root) {
		this.root = root;
		this.magic_cube = root.method_32086("magic_cube");
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		// Corner -3 with size 6 centres the cube on its pivot, placed 21 units down from the model
		// origin.
		partdefinition.method_32117("magic_cube", class_5606.method_32108().method_32101(0, 0).method_32098(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, new class_5605(0.0F)),
		class_5603.method_32090(0.0F, 21.0F, 0.0F));

		// Texture UVs are laid out on a 32 by 32 sheet.
		return class_5607.method_32110(meshdefinition, 32, 32);
	}

	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// reset every part to its default pose before applying the spin
		this.root.method_32088().forEach(class_630::method_41923);

		// The angle grows by one per tick without wrapping, so at ageInTicks 20 it is 20.0.
		this.magic_cube.field_3675 = ageInTicks;
	}

	@Override
	public class_630 method_32008() {
		return root;
	}
}
