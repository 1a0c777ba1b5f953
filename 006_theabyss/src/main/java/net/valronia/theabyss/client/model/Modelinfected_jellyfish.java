/*
 * Blockbench-style entity model of the infected jellyfish: a pulsing bell with four trailing tentacles. createBodyLayer builds the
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
 * Any class_1297 subtype is accepted, and limbSwing, the head angles and the entity itself do not
 * affect this pose; only ageInTicks does.
 */
public class Modelinfected_jellyfish<T extends class_1297> extends class_5597<T> {
	/**
	 * The root for the constructor should be baked from the definition registered under
	 * "theabyss:modelinfected_jellyfish", layer "main".
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655("theabyss", "modelinfected_jellyfish"), "main");
	public final class_630 bell;
	public final class_630 tentacle0;
	public final class_630 tentacle1;
	public final class_630 tentacle2;
	public final class_630 tentacle3;
	private final class_630 root;

	/**
	 * Each of the five names must match a part created in createBodyLayer, or the lookup fails.
	 */
	public Modelinfected_jellyfish(class_630 root) {
		this.root = root;
		this.bell = root.method_32086("bell");
		this.tentacle0 = root.method_32086("tentacle0");
		this.tentacle1 = root.method_32086("tentacle1");
		this.tentacle2 = root.method_32086("tentacle2");
		this.tentacle3 = root.method_32086("tentacle3");
	}

	/**
	 * The bell's box spans y 6 to 12 above its pivot at y 12. Each tentacle pivots at y 12, the
	 * bell's underside, at one of the corners (±3, ±3), and hangs 10 down to y 22. All four
	 * tentacles share UV (40,0).
	 */
	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		partdefinition.method_32117("bell", class_5606.method_32108().method_32101(0, 0).method_32098(-5.0F, -6.0F, -5.0F, 10.0F, 6.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 12.0F, 0.0F));
		partdefinition.method_32117("tentacle0", class_5606.method_32108().method_32101(40, 0).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(-3.0F, 12.0F, -3.0F));
		partdefinition.method_32117("tentacle1", class_5606.method_32108().method_32101(40, 0).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(3.0F, 12.0F, -3.0F));
		partdefinition.method_32117("tentacle2", class_5606.method_32108().method_32101(40, 0).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(-3.0F, 12.0F, 3.0F));
		partdefinition.method_32117("tentacle3", class_5606.method_32108().method_32101(40, 0).method_32098(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, new class_5605(0.0F)), class_5603.method_32090(3.0F, 12.0F, 3.0F));

		return class_5607.method_32110(meshdefinition, 64, 32);
	}

	@Override
	public class_630 method_32008() {
		return root;
	}

	@Override
	public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The reset runs first and restores the bell's scale as well as the rotations, so the
		// pulse below starts from the default each frame rather than building on the last one.
		this.root.method_32088().forEach(class_630::method_41923);
		// The bell pulses and the tentacles trail with a delay each.
		this.bell.field_37939 = 1.0F + class_3532.method_15374(ageInTicks * 0.2F) * 0.08F;
		// The tentacle order here sets the lag order: index 0 leads and index 3 trails the most.
		class_630[] tentacles = {tentacle0, tentacle1, tentacle2, tentacle3};
		// Tentacle i gets sin(ageInTicks·0.2 − 0.6i)·0.25. That is ±0.25 rad, with each tentacle
		// 0.6 rad (3 ticks) behind the previous one. At ageInTicks 0 the four values are 0,
		// -0.141, -0.233 and -0.243.
		for (int i = 0; i < tentacles.length; i++)
			tentacles[i].field_3654 = class_3532.method_15374(ageInTicks * 0.2F - i * 0.6F) * 0.25F;
	}
}
