/*
 * Blockbench-style entity model of a small fish: a thin body, a flat tail fin and a dorsal fin. createBodyLayer builds the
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

public class Modelfish2<T extends class_1297> extends class_5597<T> {
	public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655("theabyss", "modelfish2"), "main");
	public final class_630 body;
	public final class_630 tail;
	public final class_630 fin;
	private final class_630 root;

	public Modelfish2(class_630 root) {
		this.root = root;
		this.body = root.method_32086("body");
		this.tail = root.method_32086("tail");
		this.fin = root.method_32086("fin");
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		partdefinition.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32098(-1.5F, -4.0F, -4.0F, 3.0F, 4.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
		partdefinition.method_32117("tail", class_5606.method_32108().method_32101(0, 10).method_32098(0.0F, -4.0F, 0.0F, 0.0F, 4.0F, 5.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 4.0F));
		partdefinition.method_32117("fin", class_5606.method_32108().method_32101(6, 0).method_32098(0.0F, -6.0F, -2.0F, 0.0F, 2.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));

		return class_5607.method_32110(meshdefinition, 32, 32);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}

	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.root.method_32088().forEach(class_630::method_41923);
		// The tail beats side to side; faster while swimming.
		float phase = 0.6F * (ageInTicks + limbSwing * 2.0F);
		this.tail.field_3675 = -0.45F * class_3532.method_15374(phase);
		this.body.field_3675 = 0.05F * class_3532.method_15374(phase);
	}
}
