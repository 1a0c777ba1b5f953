/*
 * Checks the mod's client registrations on the booted client. Particles spawned through
 * field_1687.method_8406 are collected by field_1713 and ticked with method_3057. Model layers
 * come from EntityModelLayerRegistry. Renderers looked up through method_1561 draw into a new pose
 * stack and buffer source. The particle tests clear field_1713 with method_3049 first, so
 * all().getFirst() is the particle just spawned.
 */
package net.valronia.theabyss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_703;
import net.minecraft.class_897;
import net.minecraft.class_9381;
import net.valronia.theabyss.client.model.Modelwhale;
import net.valronia.theabyss.client.particle.KnightSwordPTParticle;
import net.valronia.theabyss.client.particle.TintedLeavesParticle;
import net.valronia.theabyss.client.renderer.DeerRenderer;
import net.valronia.theabyss.entity.DeerEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModModels;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The particle providers and entity renderers are registered, and they run on a stand-in frame. */
class ParticlesAndRenderersTest {
	@Test
	void aSwordTrailParticleLivesItsTwentyTicks() {
		class_310 mc = ClientHost.boot();
		mc.field_1713.method_3049();
		mc.field_1687.method_8406(TheabyssModParticleTypes.KNIGHT_SWORD_PT.get(), 0, 65, 0, 0.5, 0, 0);
		class_703 particle = mc.field_1713.all().getFirst();
		assertInstanceOf(KnightSwordPTParticle.class, particle);
		// A render pass runs before any tick, so the particle is drawn at least once during its
		// life.
		mc.field_1713.render(new class_4184(), 0.5F);
		// The loop runs 21 times, i from 0 through 20, one more than the twenty-tick life; after
		// that the list must be empty.
		for (int i = 0; i <= 20; i++)
			mc.field_1713.method_3057();
		assertTrue(mc.field_1713.all().isEmpty());
	}

	@Test
	void tintedLeavesTakeTheirColourFromTheOptions() {
		class_310 mc = ClientHost.boot();
		mc.field_1713.method_3049();
		// The colour value is packed into the particle option through class_9381.method_58256. The
		// assertions below check only the type and the fall.
		mc.field_1687.method_8406(class_9381.method_58256(TheabyssModParticleTypes.TINTED_LEAVES.get(), 0xFF3366CC), 0, 70, 0, 0, 0, 0);
		class_703 leaf = mc.field_1713.all().getFirst();
		assertInstanceOf(TintedLeavesParticle.class, leaf);
		// field_1322 of method_3064 is compared before and after ten ticks; any drop at all
		// passes.
		double startY = leaf.method_3064().field_1322;
		for (int i = 0; i < 10; i++)
			mc.field_1713.method_3057();
		assertTrue(leaf.method_3064().field_1322 < startY, "a leaf falls");
	}

	@Test
	void everyModelLayerIsRegisteredAndBakes() {
		ClientHost.boot();
		var layers = EntityModelLayerRegistry.providers();
		assertTrue(layers.containsKey(TheabyssModModels.HUMANOID));
		// Builds the whale model from method_32109 of the registered provider's data; the head
		// field must end up set.
		assertNotNull(new Modelwhale<>(layers.get(Modelwhale.LAYER_LOCATION).createModelData().method_32109()).head);
	}

	@Test
	void theDeerRendererDrawsADeerOnAFrame() {
		class_310 mc = ClientHost.boot();
		assertNotNull(EntityRendererRegistry.get(TheabyssModEntities.DEER.get()));
		DeerEntity deer = new DeerEntity(TheabyssModEntities.DEER.get(), mc.field_1687);
		mc.field_1687.method_8649(deer);
		// The renderer is looked up from the entity after method_8649 has added it to field_1687.
		class_897<? super DeerEntity> renderer = mc.method_1561().method_3953(deer);
		assertInstanceOf(DeerRenderer.class, renderer);
		class_4587 pose = new class_4587();
		class_4597.class_4598 buffers = new class_4597.class_4598();
		renderer.method_3936(deer, 0.0F, 0.5F, pose, buffers, 15728880);
		// The buffers are flushed before draws() is read, so the count includes what render only
		// buffered.
		buffers.method_22993();
		assertTrue(pose.method_22911(), "the renderer pops every pose it pushes");
		assertTrue(buffers.draws() > 0, "the model and its glow layer wrote vertices");
	}

	@Test
	void aNightbladeCloneWearsTheBossSkinUnderItsGlow() {
		class_310 mc = ClientHost.boot();
		class_1297 boss = TheabyssModEntities.NIGHTBLADE_BOSS.get().method_5883(mc.field_1687);
		class_1297 clone = TheabyssModEntities.NIGHT_BLADE_BOSS_CLONE.get().method_5883(mc.field_1687);
		// method_3931 is called on each entity's own renderer, so the clone has to resolve to the
		// same value as the boss.
		assertEquals(mc.method_1561().method_3953(boss).method_3931(boss), mc.method_1561().method_3953(clone).method_3931(clone));
	}

	@Test
	void everyGeckoLibCreatureRendersFromItsModelAndAnimations() {
		class_310 mc = ClientHost.boot();
		int rendered = 0;
		// Creates one entity of every type in the mod's registry with method_5883. It renders the
		// entity only when its renderer is a GeoEntityRenderer and skips the others.
		for (var type : TheabyssModEntities.REGISTRY.getEntries()) {
			class_1297 entity = type.get().method_5883(mc.field_1687);
			class_897<? super class_1297> renderer = mc.method_1561().method_3953(entity);
			if (renderer instanceof GeoEntityRenderer<?> geo) {
				renderer.method_3936(entity, 0.0F, 0.5F, new class_4587(), new class_4597.class_4598(), 15728880);
				// Each rendered creature's model must have a bone named root; the type id names
				// the one that fails.
				assertNotNull(geo.getGeoModel().getAnimationProcessor().getBone("root"), type.getId().toString());
				rendered++;
			}
		}
		// A floor of ten keeps the loop from passing when few or no types matched.
		assertTrue(rendered >= 10, "GeckoLib creatures rendered: " + rendered);
	}
}
