/*
 * Holds the mod's shared model layer locations and registers the layer definition of every
 * entity model the renderers bake: the Blockbench models in client/model and the two shared
 * vanilla-shaped layers (a humanoid and the infected cow).
 */
package net.valronia.theabyss.init;

import net.minecraft.class_2960;
import net.minecraft.class_560;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.valronia.theabyss.client.model.ModelPhantom;
import net.valronia.theabyss.client.model.Modelabyss_raptor;
import net.valronia.theabyss.client.model.Modelabyss_wolf;
import net.valronia.theabyss.client.model.Modelabyssal_lion;
import net.valronia.theabyss.client.model.Modelancient_seeker;
import net.valronia.theabyss.client.model.Modeldeer;
import net.valronia.theabyss.client.model.Modelelder_entity;
import net.valronia.theabyss.client.model.Modelfish1;
import net.valronia.theabyss.client.model.Modelfish2;
import net.valronia.theabyss.client.model.Modelfish3;
import net.valronia.theabyss.client.model.Modelfrost_spider;
import net.valronia.theabyss.client.model.Modelglow_pug;
import net.valronia.theabyss.client.model.Modelhylia_fox;
import net.valronia.theabyss.client.model.Modelinfected_jellyfish;
import net.valronia.theabyss.client.model.Modelmagic;
import net.valronia.theabyss.client.model.Modelmagician;
import net.valronia.theabyss.client.model.Modelscorpion;
import net.valronia.theabyss.client.model.Modelskeleton_abyss;
import net.valronia.theabyss.client.model.Modelslime_spider;
import net.valronia.theabyss.client.model.Modelwhale;
import net.valronia.theabyss.client.model.Modelzombie1;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The annotation ties this class to the theabyss mod and to the client dist, so the event bus
 * finds its static subscriber on that side and wires in the model classes it names there.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public class TheabyssModModels {
	/** A plain 64x64 humanoid (head, hat, body, arms, legs) shared by the guard-like mobs. */
	public static final class_5601 HUMANOID = new class_5601(class_2960.method_60655("theabyss", "humanoid"), "main");
	/** The cow-shaped body of the infected cow. */
	public static final class_5601 INFECTED_COW = new class_5601(class_2960.method_60655("theabyss", "infected_cow"), "main");

	/**
	 * Each call pairs a layer location with a supplier of its layer definition, not a built
	 * definition, so createBodyLayer and the vanilla builders run whenever the event's owner asks
	 * for them rather than at this line.
	 */
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// A lambda is needed here because the vanilla humanoid mesh builder takes arguments: no
		// cube dilation and a 0.0F vertical pivot offset, so the parts sit at their standard
		// places, and the mesh is laid on a 64 by 64 texture.
		event.registerLayerDefinition(HUMANOID, () -> class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64));
		// The infected cow reuses the vanilla cow layer builder unchanged; only its location under
		// the theabyss namespace sets it apart, so renderers bake it through INFECTED_COW rather
		// than the vanilla cow layer.
		event.registerLayerDefinition(INFECTED_COW, class_560::method_32010);
		// From here each Blockbench model supplies its own LAYER_LOCATION and createBodyLayer; a
		// new model class needs a matching line, or a renderer that bakes its location finds
		// nothing registered for it by this method.
		event.registerLayerDefinition(Modelfish1.LAYER_LOCATION, Modelfish1::createBodyLayer);
		event.registerLayerDefinition(Modelmagic.LAYER_LOCATION, Modelmagic::createBodyLayer);
		event.registerLayerDefinition(ModelPhantom.LAYER_LOCATION, ModelPhantom::createBodyLayer);
		event.registerLayerDefinition(Modelabyss_raptor.LAYER_LOCATION, Modelabyss_raptor::createBodyLayer);
		event.registerLayerDefinition(Modelabyss_wolf.LAYER_LOCATION, Modelabyss_wolf::createBodyLayer);
		event.registerLayerDefinition(Modelabyssal_lion.LAYER_LOCATION, Modelabyssal_lion::createBodyLayer);
		event.registerLayerDefinition(Modelancient_seeker.LAYER_LOCATION, Modelancient_seeker::createBodyLayer);
		event.registerLayerDefinition(Modeldeer.LAYER_LOCATION, Modeldeer::createBodyLayer);
		event.registerLayerDefinition(Modelelder_entity.LAYER_LOCATION, Modelelder_entity::createBodyLayer);
		event.registerLayerDefinition(Modelfish2.LAYER_LOCATION, Modelfish2::createBodyLayer);
		event.registerLayerDefinition(Modelfish3.LAYER_LOCATION, Modelfish3::createBodyLayer);
		event.registerLayerDefinition(Modelfrost_spider.LAYER_LOCATION, Modelfrost_spider::createBodyLayer);
		event.registerLayerDefinition(Modelglow_pug.LAYER_LOCATION, Modelglow_pug::createBodyLayer);
		event.registerLayerDefinition(Modelhylia_fox.LAYER_LOCATION, Modelhylia_fox::createBodyLayer);
		event.registerLayerDefinition(Modelinfected_jellyfish.LAYER_LOCATION, Modelinfected_jellyfish::createBodyLayer);
		event.registerLayerDefinition(Modelmagician.LAYER_LOCATION, Modelmagician::createBodyLayer);
		event.registerLayerDefinition(Modelscorpion.LAYER_LOCATION, Modelscorpion::createBodyLayer);
		event.registerLayerDefinition(Modelskeleton_abyss.LAYER_LOCATION, Modelskeleton_abyss::createBodyLayer);
		event.registerLayerDefinition(Modelslime_spider.LAYER_LOCATION, Modelslime_spider::createBodyLayer);
		event.registerLayerDefinition(Modelwhale.LAYER_LOCATION, Modelwhale::createBodyLayer);
		// With this line each model class imported above is registered exactly once, twenty-one in
		// all, after the two shared layers.
		event.registerLayerDefinition(Modelzombie1.LAYER_LOCATION, Modelzombie1::createBodyLayer);
	}
}
