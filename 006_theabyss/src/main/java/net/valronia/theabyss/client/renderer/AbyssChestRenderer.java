/*
 * Client-side chest rendering together with its registrations. Event handlers hook the renderer,
 * the three model layers and one item renderer per wood into the platform's events. Each frame the
 * renderer reads chest type, facing and wood from the block state, and asks the chest block for a
 * combiner that joins a double chest's two halves for lid progress and light. It then rotates
 * about the block centre, eases the lid, picks the model for the type and draws a base pass and a
 * glow pass. The static texture and glow helpers are shared with the boat and item renderers, so
 * all of them resolve identical paths.
 */
package net.valronia.theabyss.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4732;
import net.minecraft.class_4737;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;
import net.valronia.theabyss.block.AbyssChestBlock;
import net.valronia.theabyss.block.entity.AbyssChestBlockEntity;
import net.valronia.theabyss.client.model.AbyssChestModel;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.init.TheabyssModChests;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.client.event.RegisterItemRenderersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Renders the abyss chest block entity in the vanilla way: a timed lid angle
 * drives the SINGLE/LEFT/RIGHT models.
 *
 * <p>After the base pass, a second pass draws the model's glow texture at full
 * brightness with the {@link AbyssRenderTypes#eyes} render type.</p>
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public class AbyssChestRenderer implements class_827<AbyssChestBlockEntity> {
	/** Packed light used by the abyss-glow pass. */
	static final int FULL_BRIGHT = 0xF000F0;

	/** Chest textures, cached per wood and chest type. */
	private static final Map<String, class_2960> TEXTURES = new HashMap<>();

	@SubscribeEvent
	public static void registerRenderer(EntityRenderersEvent.RegisterRenderers event) {
		event.registerBlockEntityRenderer(TheabyssModBlockEntities.ABYSS_CHEST.get(), AbyssChestRenderer::new);
	}

	@SubscribeEvent
	public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(AbyssChestModel.SINGLE, AbyssChestModel::createSingleLayer);
		event.registerLayerDefinition(AbyssChestModel.LEFT, AbyssChestModel::createLeftLayer);
		event.registerLayerDefinition(AbyssChestModel.RIGHT, AbyssChestModel::createRightLayer);
	}

	@SubscribeEvent
	public static void registerItems(RegisterItemRenderersEvent event) {
		// Registers one item renderer per ITEMS entry, each bound to that entry's wood name so the
		// item shows the matching texture.
		TheabyssModChests.ITEMS.forEach(
				(wood, item) -> event.register(new AbyssChestSpecialRenderer(wood), item.get()));
	}

	/** The chest texture for a wood/chest type combination. */
	static class_2960 texture(String wood, class_2745 type) {
		// Lists all three types with no default, which a switch expression over an enum accepts
		// only when every constant is covered.
		String suffix = switch (type) {
			case field_12569 -> "";
			case field_12574 -> "_left";
			case field_12571 -> "_right";
		};

		// The key is the final file stem, so each path is built once. For example, wood
		// "nightgrove" with the left half gives key "nightgrove_left" and
		// theabyss:textures/entity/abyss_chest/nightgrove_left.png.
		return TEXTURES.computeIfAbsent(wood + suffix,
				key -> class_2960.method_60655("theabyss", "textures/entity/abyss_chest/" + key + ".png"));
	}

	/** The shared abyss-glow render type for a chest type. */
	static class_1921 glow(class_2745 type) {
		// Passes the name "glow" through the wood texture lookup, so the glow sheets sit beside
		// the wood textures, e.g. glow_right.png for a right half. The render type built from it
		// is cached per texture in AbyssRenderTypes.
		return AbyssRenderTypes.eyes(texture("glow", type));
	}

	private final AbyssChestModel single;
	private final AbyssChestModel left;
	private final AbyssChestModel right;

	public AbyssChestRenderer(class_5614.class_5615 context) {
		this.single = new AbyssChestModel(context.method_32140(AbyssChestModel.SINGLE));
		this.left = new AbyssChestModel(context.method_32140(AbyssChestModel.LEFT));
		this.right = new AbyssChestModel(context.method_32140(AbyssChestModel.RIGHT));
	}

	@Override
	public void method_3569(AbyssChestBlockEntity chest, float partialTicks, class_4587 poseStack,
			class_4597 buffer, int packedLight, int packedOverlay) {
		class_2680 blockState = chest.method_11010();
		class_1937 level = chest.method_10997();

		// When a property is missing the renderer falls back to a single chest with a fixed
		// facing. A block that is not an AbyssChestBlock falls back to the nightgrove texture, so
		// drawing still works for other block states.
		class_2745 type = blockState.method_28498(class_2281.field_10770)
				? blockState.method_11654(class_2281.field_10770)
				: class_2745.field_12569;
		class_2350 facing = blockState.method_28498(class_2281.field_10768)
				? blockState.method_11654(class_2281.field_10768)
				: class_2350.field_11035;
		String wood = blockState.method_26204() instanceof AbyssChestBlock chestBlock
				? chestBlock.wood()
				: "nightgrove";

		class_4732.class_4734<? extends class_2595> neighbor;
		// With a level and a chest block, the block supplies a combiner that links this half with
		// its partner. Otherwise the fallback treats the entity as standing alone, as when there
		// is no world to look the partner up in.
		if (level != null && blockState.method_26204() instanceof class_2281 chestBlock) {
			neighbor = chestBlock.method_24167(blockState, level, chest.method_11016(), true);
		} else {
			neighbor = class_4732.class_3923::method_24174;
		}

		// Lid progress comes from the combined source, so both halves of a double chest open as
		// one.
		float lid = neighbor.apply(class_2281.method_24166(chest)).get(partialTicks);
		int lightCoords = packedLight;
		// a double chest uses the combined light of both halves
		if (type != class_2745.field_12569) {
			// Only double-chest halves go through the light combiner; a single chest keeps
			// packedLight as given.
			lightCoords = neighbor.apply(new class_4737<>()).applyAsInt(lightCoords);
		}

		poseStack.method_22903();
		poseStack.method_46416(0.5F, 0.5F, 0.5F);
		// Rotating about the block centre (shift in, rotate by the negated horizontal angle of
		// facing, shift back) keeps the turned model inside its own block.
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
		poseStack.method_46416(-0.5F, -0.5F, -0.5F);

		float closed = 1.0F - lid;
		// This is a cubic ease-out: lid 0.5 gives closed 0.5, cubed 0.125, so openness is 0.875.
		// Lid 0 stays 0 and lid 1 stays 1, so the lid moves quickly at first and settles slowly.
		float openness = 1.0F - closed * closed * closed;

		AbyssChestModel model = switch (type) {
			case field_12569 -> this.single;
			case field_12574 -> this.left;
			case field_12571 -> this.right;
		};

		// Both draws use the pose set here, so the glow pass lines up with the base pass and stays
		// inside the pushed pose.
		model.setupAnim(openness);
		model.method_60879(poseStack, buffer.getBuffer(model.method_23500(texture(wood, type))),
				lightCoords, class_4608.field_21444);
		// At full brightness the glow ignores the block's light. Both passes use the no-overlay
		// value whatever packedOverlay holds.
		model.method_60879(poseStack, buffer.getBuffer(glow(type)),
				FULL_BRIGHT, class_4608.field_21444);

		poseStack.method_22909();
	}

	/** Render bounds reaching one block out to the sides, covering a double chest. */
	public class_238 getRenderBoundingBox(AbyssChestBlockEntity chest) {
		class_2338 pos = chest.method_11016();
		// For a chest at (10, 64, 10) the box is spanned by block positions (9, 64, 9) and (11,
		// 65, 11), so either partner of a double chest stays inside it.
		return class_238.method_54784(pos.method_10069(-1, 0, -1), pos.method_10069(1, 1, 1));
	}
}
