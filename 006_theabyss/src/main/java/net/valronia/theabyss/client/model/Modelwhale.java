/*
 * Blockbench-style entity model of the versa whale: a large body and head, a tail with a fluke, and two fins. createBodyLayer builds the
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
 * Builds and animates a six-part model whose parts all sit directly under the root, so tail, fluke
 * and fins each turn about their own pivot and none inherits another's rotation. The constructor
 * fetches the parts by the names createBodyLayer assigns. method_2819 restores every part, then
 * gives the head a damped look rotation and moves the tail, fluke and fins from ageInTicks alone.
 */
public class Modelwhale<T extends class_1297> extends class_5597<T> {
	public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655("theabyss", "modelwhale"), "main");
	public final class_630 body;
	public final class_630 head;
	public final class_630 tail;
	public final class_630 fluke;
	public final class_630 left_fin;
	public final class_630 right_fin;
	private final class_630 root;

	public Modelwhale(class_630 root) {
		this.root = root;
		this.body = root.method_32086("body");
		this.head = root.method_32086("head");
		this.tail = root.method_32086("tail");
		this.fluke = root.method_32086("fluke");
		this.left_fin = root.method_32086("left_fin");
		this.right_fin = root.method_32086("right_fin");
	}

	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		partdefinition.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32098(-8.0F, -12.0F, -16.0F, 16.0F, 12.0F, 32.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, 0.0F));
		// The head box runs z -12 to 0 from pivot -16, covering -28 to -16 and ending at the front
		// face of the body, which spans -16 to 16.
		partdefinition.method_32117("head", class_5606.method_32108().method_32101(0, 44).method_32098(-7.0F, -10.0F, -12.0F, 14.0F, 10.0F, 12.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 24.0F, -16.0F));
		partdefinition.method_32117("tail", class_5606.method_32108().method_32101(64, 0).method_32098(-2.0F, -3.0F, 0.0F, 4.0F, 3.0F, 14.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 20.0F, 16.0F));
		// The fluke spans z 28 to 36 and the tail 16 to 30, so they overlap by 2 units while each
		// pitches about its own pivot.
		partdefinition.method_32117("fluke", class_5606.method_32108().method_32101(64, 20).method_32098(-10.0F, -1.0F, 0.0F, 20.0F, 1.0F, 8.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 21.0F, 28.0F));
		partdefinition.method_32117("left_fin", class_5606.method_32108().method_32101(96, 0).method_32098(0.0F, -1.0F, -3.0F, 10.0F, 1.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32090(8.0F, 20.0F, -6.0F));
		partdefinition.method_32117("right_fin", class_5606.method_32108().method_32101(96, 0).method_32096().method_32098(-10.0F, -1.0F, -3.0F, 10.0F, 1.0F, 6.0F, new class_5605(0.0F)), class_5603.method_32090(-8.0F, 20.0F, -6.0F));

		return class_5607.method_32110(meshdefinition, 128, 64);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}

	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.root.method_32088().forEach(class_630::method_41923);
		// The head follows the look direction.
		this.head.field_3675 = netHeadYaw * ((float) Math.PI / 180F) * 0.2F;
		// Look angles are converted by π/180 and then cut to a fifth, so a netHeadYaw of 45 gives
		// about 0.157 rather than 0.785.
		this.head.field_3654 = headPitch * ((float) Math.PI / 180F) * 0.2F;
		// The tail and fluke beat up and down; the fins paddle.
		this.tail.field_3654 = class_3532.method_15374(ageInTicks * 0.1F) * 0.15F;
		// The fluke's argument is 0.5 behind the tail's, which at 0.1 per tick is a lag of 5
		// ticks; its 0.3 scale is twice the tail's.
		this.fluke.field_3654 = class_3532.method_15374(ageInTicks * 0.1F - 0.5F) * 0.3F;
		this.left_fin.field_3674 = class_3532.method_15374(ageInTicks * 0.1F) * 0.2F;
		// The right fin takes the negative of the left fin's roll, so the two tilt by equal and
		// opposite amounts.
		this.right_fin.field_3674 = -class_3532.method_15374(ageInTicks * 0.1F) * 0.2F;
	}
}
