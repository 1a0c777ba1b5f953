/*
 * Draws the items held by a shelf block entity, one per slot, each scaled to a quarter block and
 * spaced along the shelf's facing. For each item it picks a model and finds a shelf transform by
 * walking the item's model JSON parents; the transform is cached per item. It then measures the
 * model's extent under that transform, cached per model and transform, so the item can rest on the
 * slot floor or be centred on it. Measurement either reads baked quad vertices directly or, for
 * models where method_4713 is true, draws the item once into a collector that keeps only vertex
 * positions. Nothing in this class clears either cache, so entries stay for the renderer's
 * lifetime.
 */
package net.valronia.theabyss.client.renderer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.HashCommon;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1087;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3518;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_763;
import net.minecraft.class_777;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;
import net.valronia.theabyss.block.wood.AbyssShelfBlock;
import net.valronia.theabyss.block.wood.AbyssShelfBlockEntity;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public class AbyssShelfRenderer implements class_827<AbyssShelfBlockEntity> {

	/**
	 * Scale applied to every item. The shelf template transform also uses it as its push along Z,
	 * so a unit-sized model ends up a quarter block across.
	 */
	private static final float ITEM_SIZE = 0.25f;
	/**
	 * Vertical shift used when the shelf asks for bottom-aligned items. The pose starts at the
	 * block centre (0.5), so -0.25 puts the slot origin a quarter block above the floor.
	 */
	private static final float ALIGN_ITEMS_TO_BOTTOM = -0.25f;
	// Quad sides sampled when measuring a model; null covers the unculled quads.
	private static final class_2350[] QUAD_SIDES = {
			null, class_2350.field_11033, class_2350.field_11036, class_2350.field_11043,
			class_2350.field_11035, class_2350.field_11039, class_2350.field_11034
	};
	// Shelf transforms for well-known parent models, keyed by model id.
	private static final Map<class_2960, ShelfTransform> KNOWN = new HashMap<>();

	static {
		// Half turn around Y with no shift or scale. Values in these built-in transforms are used
		// as is, unlike parse, which scales translations by 1/16.
		ShelfTransform block = new ShelfTransform(
			new Vector3f(0, 180, 0), new Vector3f(), new Vector3f(1));
		// Quarter turn around Y, shared by the fence, wall and anvil template parents.
		ShelfTransform sideways = new ShelfTransform(
			new Vector3f(0, 90, 0), new Vector3f(), new Vector3f(1));
		// Same half turn as block, plus a push of ITEM_SIZE along Z.
		ShelfTransform shelf = new ShelfTransform(
			new Vector3f(0, 180, 0), new Vector3f(0, 0, ITEM_SIZE), new Vector3f(1));

		KNOWN.put(class_2960.method_60656("block/block"), block);
		KNOWN.put(class_2960.method_60656("block/fence_inventory"), sideways);
		KNOWN.put(class_2960.method_60656("block/custom_fence_inventory"), sideways);
		KNOWN.put(class_2960.method_60656("block/wall_inventory"), sideways);
		KNOWN.put(class_2960.method_60656("block/template_anvil"), sideways);
		KNOWN.put(class_2960.method_60656("block/template_shelf_inventory"), shelf);
		// Lookups compare the full id including the namespace, so the shelf template is registered
		// under both the default namespace and theabyss.
		KNOWN.put(class_2960.method_60655("theabyss", "block/template_shelf_inventory"), shelf);
		KNOWN.put(class_2960.method_60656("item/template_skull"),
				new ShelfTransform(new Vector3f(), new Vector3f(0, 0.5f, 0), new Vector3f(2)));
		KNOWN.put(class_2960.method_60656("item/dragon_head"),
				new ShelfTransform(new Vector3f(), new Vector3f(0, 0.125f, 0), new Vector3f(1.25f)));
		KNOWN.put(class_2960.method_60656("item/shield"),
				new ShelfTransform(new Vector3f(), new Vector3f(0.6875f, 1.15625f, 0.54375f),
						new Vector3f(1.4f)));
	}

	// Records the extent of every vertex drawn into it.
	private static final class ExtentCollector implements class_4597, class_4588 {
		/**
		 * Bounds start inverted so the first vertex sets both ends; box() reads minX > maxX as
		 * "nothing was drawn".
		 */
		private double minX = Double.POSITIVE_INFINITY, minY = minX, minZ = minX;
		private double maxX = Double.NEGATIVE_INFINITY, maxY = maxX, maxZ = maxX;

		/**
		 * Every render type returns this same object, so all layers of the model widen one shared
		 * extent.
		 */
		@Override
		public class_4588 getBuffer(class_1921 renderType) {
			return this;
		}

		/**
		 * Only positions count: each call widens the running bounds. Positions arrive as the
		 * renderer emits them, so they include the pose passed to the draw call.
		 */
		@Override
		public class_4588 method_22912(float x, float y, float z) {
			minX = Math.min(minX, x);
			minY = Math.min(minY, y);
			minZ = Math.min(minZ, z);
			maxX = Math.max(maxX, x);
			maxY = Math.max(maxY, y);
			maxZ = Math.max(maxZ, z);
			return this;
		}

		/**
		 * Colour, texture, overlay, light and normal data are dropped. Each of these methods
		 * returns this so that chained vertex calls keep working.
		 */
		@Override
		public class_4588 method_1336(int r, int g, int b, int a) {
			return this;
		}

		@Override
		public class_4588 method_22913(float u, float v) {
			return this;
		}

		@Override
		public class_4588 method_60796(int u, int v) {
			return this;
		}

		@Override
		public class_4588 method_22921(int u, int v) {
			return this;
		}

		@Override
		public class_4588 method_22914(float x, float y, float z) {
			return this;
		}

		/**
		 * Returns an all-zero box at the origin when no vertex arrived.
		 */
		class_238 box() {
			return minX <= maxX ? new class_238(minX, minY, minZ, maxX, maxY, maxZ)
					: new class_238(0, 0, 0, 0, 0, 0);
		}
	}

	/**
	 * Rotation is in degrees, translation in block units, and scale is per axis. Both apply and
	 * matrix apply them in the order translate, rotate, scale.
	 */
	private record ShelfTransform(Vector3f rotation, Vector3f translation,
			Vector3f scale) {
		/**
		 * Identity marker. apply and matrix test for it by reference, so a separate instance with
		 * equal values is still applied.
		 */
		static final ShelfTransform NONE = new ShelfTransform(
				new Vector3f(), new Vector3f(), new Vector3f(1));

		/**
		 * Reads an on_shelf display entry. Translation is given in sixteenths and clamped to ±5
		 * blocks after scaling; scale is clamped to ±4; rotation is not clamped. Example:
		 * translation [32, 0, 0] becomes 2 blocks on X, while [128, 0, 0] becomes 8 and clamps to
		 * 5.
		 */
		static ShelfTransform parse(JsonObject json) {
			Vector3f rotation = vector(json, "rotation", 0);
			Vector3f translation = vector(json, "translation", 0).mul(0.0625f);
			translation.set(class_3532.method_15363(translation.x, -5, 5),
					class_3532.method_15363(translation.y, -5, 5), class_3532.method_15363(translation.z, -5, 5));
			Vector3f scale = vector(json, "scale", 1);
			scale.set(class_3532.method_15363(scale.x, -4, 4), class_3532.method_15363(scale.y, -4, 4),
					class_3532.method_15363(scale.z, -4, 4));
			return new ShelfTransform(rotation, translation, scale);
		}

		/**
		 * A missing key gives a uniform vector of the fallback value. A present key is read as an
		 * array, and only its first three entries are used.
		 */
		private static Vector3f vector(JsonObject json, String key, float fallback) {
			if (!json.has(key)) return new Vector3f(fallback);
			JsonArray array = class_3518.method_15261(json, key);
			return new Vector3f(class_3518.method_15269(array.get(0), key),
					class_3518.method_15269(array.get(1), key),
					class_3518.method_15269(array.get(2), key));
		}

		/**
		 * Converts degrees to radians with 0.017453292 (π/180) and builds the rotation with JOML's
		 * rotationXYZ.
		 */
		private Quaternionf quaternion() {
			return new Quaternionf().rotationXYZ(rotation.x * 0.017453292f,
					rotation.y * 0.017453292f, rotation.z * 0.017453292f);
		}

		/**
		 * Applies the same steps as matrix() but without the final -0.5 shift, because the draw
		 * call adds its own centring.
		 */
		void apply(class_4587 pose) {
			if (this == NONE) return;
			pose.method_46416(translation.x, translation.y, translation.z);
			pose.method_22907(quaternion());
			pose.method_22905(scale.x, scale.y, scale.z);
		}

		/**
		 * Adds the -0.5 centring that renderQuads applies. This makes bounds measured from raw
		 * quads line up with what is actually drawn.
		 */
		Matrix4f matrix() {
			Matrix4f matrix = new Matrix4f();
			if (this != NONE) matrix.translate(translation).rotate(quaternion()).scale(scale);
			return matrix.translate(-0.5f, -0.5f, -0.5f);
		}
	}

	private final class_918 itemRenderer;
	/**
	 * Shelf transform per item type, filled lazily by lookup on first render.
	 */
	private final Map<class_1792, ShelfTransform> transforms = new HashMap<>();
	/**
	 * Measured bounds keyed by model and then by transform, because one model can appear with
	 * different transforms.
	 */
	private final Map<class_1087, Map<ShelfTransform, class_238>> boxes = new HashMap<>();

	public AbyssShelfRenderer(class_5614.class_5615 context) {
		this.itemRenderer = context.method_43335();
	}

	@Override
	public void method_3569(AbyssShelfBlockEntity shelf, float tickDelta, class_4587 poseStack, class_4597 multiBufferSource, int light, int overlay) {
		// Horizontal facings turn by the negated angle from method_10144. A vertical facing falls
		// back to a half turn.
		class_2350 direction = shelf.method_11010().method_11654(AbyssShelfBlock.FACING);
		float yRot = direction.method_10166().method_10179() ? -direction.method_10144() : 180.0f;
		boolean alignItemsToBottom = shelf.getAlignItemsToBottom();
		class_2371<class_1799> itemStacks = shelf.getItems();
		// The seed comes from the shelf position's long value, so model choice stays the same for
		// a given shelf. renderItem receives this seed plus the slot index.
		int seed = HashCommon.long2int(shelf.method_11016().method_10063());

		// Empty stacks are skipped but keep their index, so the other items do not shift position.
		for (int slot = 0; slot < itemStacks.size(); ++slot) {
			class_1799 stack = itemStacks.get(slot);
			if (!stack.method_7960()) {
				this.renderItem(shelf, stack, poseStack, multiBufferSource, light, slot, seed + slot, yRot,
					alignItemsToBottom);
			}
		}
	}

	private void renderItem(AbyssShelfBlockEntity shelf, class_1799 itemStack, class_4587 poseStack, class_4597 multiBufferSource, int light, int slot, int seed, float yRot, boolean alignItemsToBottom) {
		class_1087 baked = this.shelfModel(itemStack, shelf.method_10997(), seed);
		// The transform is cached per item type, not per stack, so a stack's data cannot change
		// it.
		ShelfTransform transform = this.transforms.computeIfAbsent(itemStack.method_7909(), AbyssShelfRenderer::lookup);
		// method_4713 decides between measuring by a full draw and reading the quads directly.
		// Either result is cached for this model and transform pair.
		class_238 bounds = this.boxes.computeIfAbsent(baked, ignored -> new HashMap<>()).computeIfAbsent(transform,
				ignored -> baked.method_4713() ? drawnBounds(itemStack, baked, transform) : bounds(baked, transform));

		// Slots are 5/16 apart and centred on slot 1: slot 0 sits at -0.3125, slot 1 at 0 and slot
		// 2 at +0.3125.
		float itemSlotOffsetX = (float)(slot - 1) * 5.0f / 16.0f;
		poseStack.method_22903();
		// The pose rotates about the block centre, then moves into the slot (lowered when
		// bottom-aligned), 0.25 along negative Z in the rotated frame.
		poseStack.method_46416(0.5f, 0.5f, 0.5f);
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(yRot));
		poseStack.method_46416(itemSlotOffsetX, alignItemsToBottom ? ALIGN_ITEMS_TO_BOTTOM : 0.0f, -0.25f);
		poseStack.method_22905(ITEM_SIZE, ITEM_SIZE, ITEM_SIZE);
		// Shifts the pose so the measured bottom lands on the slot origin. When not
		// bottom-aligned, it also lowers the item by half its height to centre it. Example: bounds
		// Y 0..1 give an offset of 0 when aligned and -0.5 when centred. The offset is applied
		// before the transform because the bounds already include it.
		double offsetY = -bounds.field_1322;
		if (!alignItemsToBottom) offsetY -= (bounds.field_1325 - bounds.field_1322) / 2.0;
		poseStack.method_22904(0, offsetY, 0);
		transform.apply(poseStack);
		// Stacks of field_8547 are drawn from raw quads through renderQuads rather than the item
		// renderer. shelfModel also gives this item its own model.
		if (itemStack.method_31574(class_1802.field_8547)) {
			renderQuads(itemStack, baked, poseStack, multiBufferSource, light);
		} else {
			// Other items go through the item renderer with the model chosen earlier and the
			// overlay constant field_21444, not the overlay passed to method_3569.
			this.itemRenderer.method_23179(itemStack, class_811.field_4315, false, poseStack, multiBufferSource,
					light, class_4608.field_21444, baked);
		}
		// Balances the push at the start of this method, so later slots start from the shelf's
		// pose.
		poseStack.method_22909();
	}

	/**
	 * Draws every quad of the model straight into one consumer with a white tint, the given light
	 * and the field_21444 overlay. The -0.5 shift centres a unit model on the current origin.
	 */
	private static void renderQuads(class_1799 itemStack, class_1087 baked, class_4587 poseStack, class_4597 multiBufferSource, int light) {
		poseStack.method_22903();
		poseStack.method_46416(-0.5f, -0.5f, -0.5f);
		// The consumer's render type comes from method_23678, and its last flag comes from the
		// stack's method_7958.
		class_4588 consumer = class_918.method_29711(multiBufferSource,
				class_4696.method_23678(itemStack, true), true, itemStack.method_7958());
		class_4587.class_4665 currentPose = poseStack.method_23760();
		class_5819 random = class_5819.method_43047();

		// One pass per direction plus a final pass for unculled quads.
		for (int side = 0; side <= class_2350.values().length; ++side) {
			// Reseeding with 42 before each pass keeps quad selection the same across frames and
			// matches the seed that bounds uses.
			random.method_43052(42L);
			for (class_777 quad : baked.method_4707(null, side < class_2350.values().length
					? class_2350.values()[side] : null, random)) {
				consumer.method_22919(currentPose, quad, 1.0f, 1.0f, 1.0f, 1.0f, light, class_4608.field_21444);
			}
		}

		poseStack.method_22909();
	}

	// Measures the model by rendering it into a collector that only tracks vertex extents.
	private class_238 drawnBounds(class_1799 itemStack, class_1087 baked, ShelfTransform transform) {
		// A fresh pose holding only the shelf transform, so the box is in the same space
		// renderItem is in just before drawing.
		class_4587 pose = new class_4587();
		transform.apply(pose);
		ExtentCollector bounds = new ExtentCollector();
		// Passes a fixed light value; light does not affect the positions the collector records.
		this.itemRenderer.method_23179(itemStack, class_811.field_4315, false, pose, bounds, 15728880,
				class_4608.field_21444, baked);
		return bounds.box();
	}

	private class_1087 shelfModel(class_1799 stack, @Nullable class_1937 level, int seed) {
		// Every item except field_8547 and field_27070 takes its model from the item renderer's
		// usual lookup with the per-slot seed.
		if (!stack.method_31574(class_1802.field_8547) && !stack.method_31574(class_1802.field_27070)) {
			return this.itemRenderer.method_4019(stack, level, null, seed);
		}

		// These items use their own item model resolved through its overrides.
		class_763 shapes = this.itemRenderer.method_4012();
		class_1087 baked = shapes.method_3308(stack);
		// Override resolution receives the world only when it is a class_638; otherwise it gets
		// null.
		class_1087 resolved = baked.method_4710().method_3495(baked, stack,
				level instanceof class_638 client ? client : null, null, seed);
		// A null result falls back to a model taken from shapes, so callers always get a model.
		return resolved == null ? shapes.method_3303().method_4744() : resolved;
	}

	// Measures the model from its baked quad vertices.
	private static class_238 bounds(class_1087 model, ShelfTransform transform) {
		// Uses matrix(), which includes the -0.5 centring, so raw quad positions land where
		// renderQuads would draw them.
		Matrix4f transformation = transform.matrix();
		Vector3f vertex = new Vector3f();
		double minX = Double.POSITIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double minZ = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		double maxZ = Double.NEGATIVE_INFINITY;
		// Vertex stride in ints: the format's size in bytes divided by four. The position is the
		// first three ints of each vertex.
		int stride = class_290.field_1590.method_1362() / 4;
		boolean any = false;
		class_5819 random = class_5819.method_43049(42);

		// Seven passes, one for unculled quads and one per direction, each reseeded with 42 like
		// renderQuads.
		for (class_2350 side : QUAD_SIDES) {
			random.method_43052(42L);
			for (class_777 quad : model.method_4707(null, side, random)) {
				int[] vertices = quad.method_3357();
				// Each quad has four corners. Position floats are stored as raw int bits and
				// decoded with intBitsToFloat.
				for (int corner = 0; corner < 4; ++corner) {
					int base = corner * stride;
					transformation.transformPosition(vertex.set(Float.intBitsToFloat(vertices[base]),
							Float.intBitsToFloat(vertices[base + 1]), Float.intBitsToFloat(vertices[base + 2])));
					minX = Math.min(minX, vertex.x);
					minY = Math.min(minY, vertex.y);
					minZ = Math.min(minZ, vertex.z);
					maxX = Math.max(maxX, vertex.x);
					maxY = Math.max(maxY, vertex.y);
					maxZ = Math.max(maxZ, vertex.z);
					any = true;
				}
			}
		}

		// With no quads at all, returns an all-zero box instead of infinite bounds.
		return any ? new class_238(minX, minY, minZ, maxX, maxY, maxZ) : new class_238(0, 0, 0, 0, 0, 0);
	}

	// Walks the item's model parents looking for a known parent or an `on_shelf` display entry.
	private static ShelfTransform lookup(class_1792 item) {
		// Starts from the item's registry id with its path prefixed by item/; for example, ns:foo
		// becomes ns:item/foo.
		class_3300 resources = class_310.method_1551().method_1478();
		class_2960 model = class_7923.field_41178.method_10221(item).method_45138("item/");
		// The depth cap of 32 ends cyclic or very deep parent chains with NONE. At each level a
		// KNOWN match is checked before that model's JSON, and a child's on_shelf entry wins over
		// any known ancestor.
		for (int depth = 0; depth < 32 && model != null; ++depth) {
			ShelfTransform known = KNOWN.get(model);
			if (known != null) return known;

			JsonObject json = read(resources, model);
			// A model that is missing or unreadable ends the search with NONE.
			if (json == null) return ShelfTransform.NONE;
			JsonObject display = class_3518.method_15281(json, "display", null);
			if (display != null && display.has("on_shelf")) {
				return ShelfTransform.parse(class_3518.method_15296(display, "on_shelf"));
			}
			// The parent string goes through method_12829. A null result ends the loop, as does a
			// model with no parent.
			model = json.has("parent") ? class_2960.method_12829(class_3518.method_15265(json, "parent")) : null;
		}
		return ShelfTransform.NONE;
	}

	private static @Nullable JsonObject read(class_3300 resources, class_2960 model) {
		// Maps the id to models/<path>.json in the same namespace.
		Optional<class_3298> resource = resources.method_14486(model.method_45134(value -> "models/" + value + ".json"));
		if (resource.isEmpty()) return null;
		try (Reader reader = resource.get().method_43039()) {
			return class_3518.method_15255(reader);
		} catch (Exception ignored) {
			return null;
		}
	}
}
