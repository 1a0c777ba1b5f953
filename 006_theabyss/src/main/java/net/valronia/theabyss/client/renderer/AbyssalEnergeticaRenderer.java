/*
 * Draws the stored item bobbing and turning above the block with a halo. When the block is charged
 * and ArcanePower finds a powered station, it also draws a two-layer curved beam and an end glow,
 * both handed to LightTrail. Every position is block-local, and every animation follows one time
 * value t, so bob, spin, breathing and pulses stay in step.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_824;
import net.minecraft.class_827;
import net.minecraft.class_918;
import net.valronia.theabyss.block.entity.AbyssalEnergeticaBlockEntity;
import net.valronia.theabyss.client.fx.spell.Frame;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.station.ArcanePower;

/**
 * Renders the stored charge of the Abyssal Energetica as an item floating, bobbing and
 * turning above the block, surrounded by a halo.
 *
 * <p>When the block is charged and its Arcane Station is powered, an arc of light is drawn
 * from the charge to the station ({@link LightTrail}): a wider outer ribbon with a brighter
 * core, with pulses of light running along it and a glow where it ends.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public class AbyssalEnergeticaRenderer implements class_827<AbyssalEnergeticaBlockEntity> {

	private static final int CYAN = 0x5FF0E6;   // outer colour of the beam and halo
	private static final int CORE = 0xE6FFFB;   // near-white core of the beam
	private static final int FULL_BRIGHT = 0xF000F0;

	/** Where the charge floats above the block. */
	private static final double GEM_Y = 1.22;

	/** Number of points along the beam's curve. */
	private static final int POINTS = 26;

	private final class_918 itemRenderer;
	private final class_824 dispatcher;

	public AbyssalEnergeticaRenderer(class_5614.class_5615 context) {
		this.itemRenderer = context.method_43335();
		this.dispatcher = context.method_32139();
	}

	@SubscribeEvent
	public static void register(EntityRenderersEvent.RegisterRenderers event) {
		// The constructor reference is the factory, so each renderer it creates takes its item
		// renderer and dispatcher from the context it is given.
		event.registerBlockEntityRenderer(TheabyssModBlockEntities.ABYSSAL_ENERGETICA.get(), AbyssalEnergeticaRenderer::new);
	}

	@Override
	public void method_3569(AbyssalEnergeticaBlockEntity pillar, float partialTicks, class_4587 poseStack, class_4597 buffers, int light, int overlay) {
		class_1799 energy = pillar.energy();
		if (energy.method_7960())
			return; // nothing stored, nothing to draw

		class_1937 level = pillar.method_10997();
		class_2338 pos = pillar.method_11016();
		// Time in ticks is the level's time value modulo 24000 plus the partial tick, kept small
		// so the float keeps its fractional part; with no level it is 0 and the item draws frozen.
		float t = level == null ? 0F : level.method_8510() % 24000L + partialTicks;

		// Only a charged block whose Arcane Station is powered draws the beam.
		boolean beam = false;
		class_243 target = class_243.field_1353;
		// Without a level or a charge the beam stays off and target keeps the zero vector, which
		// is then never drawn.
		if (level != null && pillar.charged()) {
			class_2338 arcane = ArcanePower.arcaneOf(level, pos);
			if (arcane != null && ArcanePower.powered(level, arcane)) {
				beam = true;
				// A point in the air above the station's centre, relative to this block.
				target = new class_243(arcane.method_10263() - pos.method_10263() + 0.5, arcane.method_10264() - pos.method_10264() + 0.8, arcane.method_10260() - pos.method_10260() + 0.5);
			}
		}

		// The gem's height swings between 1.16 and 1.28, one cycle about every 70 ticks.
		double bob = 0.06 * Math.sin(t * 0.09);
		class_243 gem = new class_243(0.5, GEM_Y + bob, 0.5); // block-local; the pose is already at pos

		// The stored item, slowly turning at full brightness.
		poseStack.method_22903();
		// The item sits 0.12 below the halo centre; the push and pop keep these moves from
		// reaching the halo and beam.
		poseStack.method_22904(gem.field_1352, gem.field_1351 - 0.12, gem.field_1350);
		poseStack.method_22907(class_7833.field_40716.rotationDegrees((t * 3F) % 360F));
		poseStack.method_22905(0.75F, 0.75F, 0.75F);
		// Drawn at FULL_BRIGHT instead of the block's light; the packed block position, cast to
		// int, is the last argument.
		this.itemRenderer.method_23178(energy, class_811.field_4318, FULL_BRIGHT, class_4608.field_21444, poseStack, buffers, level, (int) pos.method_10063());
		poseStack.method_22909();

		// Camera position minus block position puts the eye in the same block-local frame as gem
		// and target.
		class_243 eye = this.dispatcher.field_4344.method_19326().method_1023(pos.method_10263(), pos.method_10264(), pos.method_10260());
		// breathe runs 0 to 1, giving a halo of 0.6 to 0.85 with the beam, 0.42 to 0.56 without,
		// and an end glow of 0.45 to 0.75.
		float breathe = 0.5F + 0.5F * class_3532.method_15374(t * 0.12F);

		// Halo around the charge, larger and brighter while the beam is active.
		float halo = beam ? 0.6F + 0.25F * breathe : 0.42F + 0.14F * breathe;
		float radius = beam ? 1.15F : 1.05F;
		LightTrail.flare(poseStack.method_23760(), buffers.getBuffer(LightTrail.FLARE), gem, radius, CYAN, halo, eye);

		if (!beam)
			return;

		// The beam arcs from the charge to the target, its control point raised above the midpoint.
		class_243 control = gem.method_1019(target).method_1021(0.5).method_1031(0.0, 1.1, 0.0);
		class_243[] points = Frame.curve(gem, control, target, POINTS);

		// Width and brightness per point: a pulse runs along the beam, faded toward both ends.
		int n = points.length;
		float[] outerWidth = new float[n];
		float[] coreWidth = new float[n];
		float[] outerLight = new float[n];
		float[] coreLight = new float[n];
		for (int i = 0; i < n; i++) {
			float s = (float) i / (n - 1); // 0 at the charge -> 1 at the target
			// A wave of brighter light runs along the beam toward the target.
			float wave = class_3532.method_15374((s * 3F - t * 0.06F) * (float) (Math.PI * 2));
			// The sixth power leaves narrow peaks: a wave of 0.9 gives about 0.53, 0.5 gives about
			// 0.016.
			float pulse = (float) Math.pow(Math.max(0F, wave), 6.0) ; // tight to the crest
			// The first factor rises from 0 at the charge to 1 at s = 1/6; the second is 1 until s
			// = 7/8, then falls to a floor of 0.35, so the beam starts dark but reaches the target
			// lit.
			float ends = class_3532.method_15363(s * 6F, 0F, 1F) * class_3532.method_15363((1F - s) * 8F, 0.35F, 1F);
			// Outer width runs 0.16 to 0.26 and core width 0.05 to 0.09 as pulse goes from 0 to 1.
			outerWidth[i] = 0.160F + 0.100F * pulse;
			coreWidth[i] = 0.050F + 0.040F * pulse;
			outerLight[i] = (0.32F + 0.68F * pulse) * ends;
			coreLight[i] = (0.25F + 0.75F * pulse) * ends;
		}

		// The outer ribbon first, then the brighter core on top of it.
		class_4588 streak = buffers.getBuffer(LightTrail.STREAK);
		LightTrail.ribbon(poseStack.method_23760(), streak, points, outerWidth, outerLight, CYAN, eye);
		LightTrail.ribbon(poseStack.method_23760(), streak, points, coreWidth, coreLight, CORE, eye);

		// A glow at the target so the beam visibly ends there.
		float sink = 0.45F + 0.3F * breathe;
		LightTrail.flare(poseStack.method_23760(), buffers.getBuffer(LightTrail.FLARE), target, 0.7F, CYAN, sink, eye);
	}

	/**
	 * The block's unit box grown by 3 on each side, 7 blocks across per axis; beam points farther
	 * out lie outside it.
	 */
	public class_238 getRenderBoundingBox(AbyssalEnergeticaBlockEntity pillar) {
		return new class_238(pillar.method_11016()).method_1009(3.0, 3.0, 3.0);
	}
}
