/*
 * Gathers client hooks that each attach to a platform event on their own. They cover bow pull
 * properties, item colour handlers, shader registration forwarded to the render types and post
 * effects, the shelf block entity renderer and sign materials. The handlers share no state and
 * read only registries, items and constants.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1933;
import net.minecraft.class_2960;
import net.minecraft.class_4719;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_6395;
import net.minecraft.class_7923;
import net.valronia.theabyss.client.fx.PostFx;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModWoodSets;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.client.event.RegisterColorHandlersEvent;
import net.valronia.theabyss.platform.client.event.RegisterItemPropertiesEvent;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client registration that is <em>not</em> about one specific entity or block entity:
 * bow item properties, item tints, shaders, the shelf renderer and sign materials.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AbyssRenderSetup {
	private static final class_2960 PULL = class_2960.method_60656("pull");
	private static final class_2960 PULLING = class_2960.method_60656("pulling");
	private static final int INFECTED_PLANT_TINT = -9800041;

	private AbyssRenderSetup() {
	}

	/**
	 * The {@code pull} and {@code pulling} item properties for the mod's bows,
	 * read from the holding entity's item in use.
	 */
	@SubscribeEvent
	public static void registerItemProperties(RegisterItemPropertiesEvent event) {
		// Pull is zero unless the entity is using this exact stack instance. Otherwise it is ticks
		// in use divided by 20: a maximum use time of 72000 with 71990 ticks left gives 10 / 20 =
		// 0.5. The value keeps rising past 1 the longer the bow is held.
		class_6395 pull = (stack, level, entity, seed) -> {
			if (entity == null || entity.method_6030() != stack) {
				return 0.0F;
			}

			return (stack.method_7935(entity) - entity.method_6014()) / 20.0F;
		};
		// One while the entity is using an item and that item is this same stack instance, else
		// zero.
		class_6395 pulling = (stack, level, entity, seed) ->
				entity != null && entity.method_6115() && entity.method_6030() == stack ? 1.0F : 0.0F;

		// Both bows share the same two property functions.
		for (class_1792 bow : new class_1792[] {
				TheabyssModItems.CRYSTAL_BOW.get(),
				TheabyssModItems.NIGHTGROVE_LONGBOW.get(),
		}) {
			event.register(bow, PULL, pull);
			event.register(bow, PULLING, pulling);
		}
	}

	/**
	 * Colors every spawn egg of this mod, tints the first layer of the infected
	 * plants and gives the infected grass item the grass color.
	 */
	@SubscribeEvent
	public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
		for (class_1792 item : class_7923.field_41178) {
			// Only spawn eggs whose registry namespace is theabyss are colored. Each layer's egg
			// color is forced opaque.
			if (item instanceof class_1826 egg && "theabyss".equals(class_7923.field_41178.method_10221(item).method_12836())) {
				event.register((stack, tintIndex) -> ARGB.opaque(egg.method_8016(tintIndex)), egg);
			}
		}
		// Layer 0 gets the fixed tint, and every other layer returns -1, which leaves it untinted.
		event.register((stack, tintIndex) -> tintIndex == 0 ? INFECTED_PLANT_TINT : -1,
				TheabyssModItems.INFECTED_BUSH.get(), TheabyssModItems.INFECTED_SHORT_GRASS.get(),
				TheabyssModItems.TALL_INFECTED_GRASS.get());
		// Layer 0 takes the grass color for temperature 0.5 and downfall 1.0, made opaque; other
		// layers stay untinted.
		event.register((stack, tintIndex) -> tintIndex == 0
						? ARGB.opaque(class_1933.method_8377(0.5D, 1.0D))
						: -1,
				TheabyssModItems.INFECTED_GRASS.get());
	}

	/** Registers the render type shaders and the post effect shaders. */
	@SubscribeEvent
	public static void registerShaders(RegisterShadersEvent event) {
		AbyssRenderTypes.registerShaders(event);
		PostFx.registerShaders(event);
	}

	/** Registers the shelf block entity renderer. */
	@SubscribeEvent
	public static void registerShelfRenderer(EntityRenderersEvent.RegisterRenderers event) {
		event.registerBlockEntityRenderer(TheabyssModBlockEntities.SHELF.get(), AbyssShelfRenderer::new);
	}

	/** Adds the sign and hanging sign materials for every custom wood type. */
	@SubscribeEvent
	public static void registerSignMaterials(EntityRenderersEvent.RegisterRenderers event) {
		for (TheabyssModWoodSets.WoodSet wood : TheabyssModWoodSets.ALL) {
			class_4719 woodType = wood.woodType();
			class_2960 woodId = class_2960.method_60654(woodType.comp_1299());
			// putIfAbsent keeps any material already registered for that wood type. The type's
			// name is read as an identifier and prefixed, so a name like theabyss:nightgrove maps
			// to theabyss:entity/signs/nightgrove and theabyss:entity/signs/hanging/nightgrove,
			// both in the same atlas.
			class_4722.field_21712.putIfAbsent(woodType,
					new class_4730(class_4722.field_21708, woodId.method_45138("entity/signs/")));
			class_4722.field_40515.putIfAbsent(woodType,
					new class_4730(class_4722.field_21708, woodId.method_45138("entity/signs/hanging/")));
		}
	}
}
