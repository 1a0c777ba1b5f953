/*
 * Adds two extra block-model JSON features on Fabric: a per-element or per-face light override
 * read from neoforge_data, and a model-level render_type. While models are read, readElement and
 * readModel store what they parse in weak-keyed side tables. During face baking, bakeFace writes
 * the stored light into the quad's vertex data and records the quad. After baking, a model-loading
 * hook finds baked models that contain recorded quads and wraps them so they render through the
 * Fabric Renderer with a material built from the render_type found by walking up the model's
 * parents.
 */
package net.valronia.theabyss.fabric.client;

import com.google.common.collect.MapMaker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.renderer.v1.Renderer;
import net.fabricmc.fabric.api.renderer.v1.RendererAccess;
import net.fabricmc.fabric.api.renderer.v1.material.BlendMode;
import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;
import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.fabricmc.fabric.api.renderer.v1.material.ShadeMode;
import net.fabricmc.fabric.api.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.fabricmc.fabric.api.renderer.v1.model.ModelHelper;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.fabricmc.fabric.api.util.TriState;
import net.minecraft.class_1087;
import net.minecraft.class_1093;
import net.minecraft.class_1100;
import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_290;
import net.minecraft.class_296;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_5819;
import net.minecraft.class_765;
import net.minecraft.class_777;
import net.minecraft.class_785;
import net.minecraft.class_793;

import org.jspecify.annotations.Nullable;

/**
 * Reads the {@code neoforge_data} light override and the {@code render_type} of block model JSON
 * and applies them on Fabric: the packed light is written into vertex UV2 when a face is baked,
 * and baked models holding such quads are wrapped to render through the Renderer API.
 */
public final class FabricModelExtras {
    /**
     * Holds the packed light per face, indexed by direction id, for elements that have at least
     * one nonzero face. Guava weak keys compare by identity, so an entry belongs to that exact
     * element object and disappears once the element is collected.
     */
    private static final Map<class_785, int[]> ELEMENT_LIGHT = new MapMaker().weakKeys().makeMap();

    /**
     * Holds the blend mode parsed from the render_type of each model object that declares one.
     * Models that inherit a render_type are resolved later through their parents.
     */
    private static final Map<class_793, BlendMode> RENDER_TYPES = new MapMaker().weakKeys().makeMap();

    /** Quads that received a light override when baked. */
    private static final Set<class_777> LIT_QUADS = Collections.newSetFromMap(new MapMaker().weakKeys().makeMap());

    // Vertex size and UV2 offset in ints, taken from the vanilla block vertex format.
    private static final int STRIDE = class_290.field_1590.method_1362() / 4;
    /**
     * Vertex i's UV2 int therefore sits at i * STRIDE + UV2 in a quad's vertex array.
     */
    private static final int UV2 = class_290.field_1590.method_60835(class_296.field_52112) / 4;

    private FabricModelExtras() {
    }

    static void register() {
        // Every baked model passes through afterBake, which returns either the original model or a
        // LitModel wrapper.
        ModelLoadingPlugin.register(context -> context.modifyModelAfterBake().register((model, ctx) -> FabricModelExtras.afterBake(model, ctx)));
    }

    /**
     * A non-object element is ignored. The element-level neoforge_data is the default for all six
     * faces. A face object with its own neoforge_data replaces that default completely, so a key
     * missing there reads as 0 and does not inherit the element's value.
     */
    public static void readElement(class_785 element, JsonElement json) {
        if (!json.isJsonObject()) {
            return;
        }
        JsonObject object = json.getAsJsonObject();
        int block = light(object.get("neoforge_data"), 0);
        JsonObject faces = class_3518.method_15281(object, "faces", null);
        int[] light = new int[6];
        boolean lit = false;
        for (class_2350 direction : class_2350.values()) {
            int value = block;
            if (faces != null && faces.get(direction.method_10151()) instanceof JsonObject face && face.has("neoforge_data")) {
                value = light(face.get("neoforge_data"), block);
            }
            // The array has one slot per direction id, giving 6 entries. Both light levels at 0
            // pack to 0, which is why 0 means no override.
            light[direction.method_10146()] = value;
            lit |= value != 0;
        }
        // Elements whose faces all pack to 0 are not stored, so bakeFace leaves their quads
        // untouched.
        if (lit) {
            ELEMENT_LIGHT.put(element, light);
        }
    }

    /**
     * Only a primitive render_type is read. Models without one get no entry and inherit through
     * blendMode(class_1100).
     */
    public static void readModel(class_793 model, JsonElement json) {
        if (json.isJsonObject() && json.getAsJsonObject().get("render_type") instanceof JsonElement type && type.isJsonPrimitive()) {
            RENDER_TYPES.put(model, blendMode(type.getAsString()));
        }
    }

    /** Writes the element's packed light for this face into every vertex of the quad, if it has one. */
    public static class_777 bakeFace(class_777 quad, class_785 element, class_2350 face) {
        int[] light = ELEMENT_LIGHT.get(element);
        if (light == null) {
            return quad;
        }
        // A face whose packed value is 0 keeps the light data it was baked with.
        int packed = light[face.method_10146()];
        if (packed == 0) {
            return quad;
        }
        int[] vertices = quad.method_3357();
        for (int vertex = 0; vertex < 4; vertex++) {
            vertices[vertex * STRIDE + UV2] = packed;
        }
        // Records the quad by identity so that lit() can later tell which baked models need
        // wrapping.
        LIT_QUADS.add(quad);
        return quad;
    }

    /**
     * A missing value returns the fallback, and a non-object value throws. Missing block_light or
     * sky_light keys count as 0. Each level must be within 0..15 or parsing fails, so the packed
     * result always comes from valid levels.
     */
    private static int light(@Nullable JsonElement data, int fallback) {
        if (data == null) {
            return fallback;
        }
        if (!data.isJsonObject()) {
            throw new JsonParseException("Expected neoforge_data to be an object");
        }
        JsonObject object = data.getAsJsonObject();
        int block = class_3518.method_15282(object, "block_light", 0);
        int sky = class_3518.method_15282(object, "sky_light", 0);
        if (block < 0 || block > 15 || sky < 0 || sky > 15) {
            throw new JsonParseException("neoforge_data light values must be between 0 and 15");
        }
        return class_765.method_23687(block, sky);
    }

    private static BlendMode blendMode(String name) {
        // The name is lowercased and normalised to a full identifier before matching, so "Cutout"
        // and "minecraft:cutout" select the same mode. An unknown name selects BlendMode.DEFAULT.
        return switch (class_2960.method_60654(name.toLowerCase(Locale.ROOT)).toString()) {
            case "minecraft:solid" -> BlendMode.SOLID;
            case "minecraft:cutout" -> BlendMode.CUTOUT;
            case "minecraft:cutout_mipped", "minecraft:cutout_mipped_all" -> BlendMode.CUTOUT_MIPPED;
            case "minecraft:translucent" -> BlendMode.TRANSLUCENT;
            default -> BlendMode.DEFAULT;
        };
    }

    /**
     * Walks from the source model up through its parents and returns the first render_type found,
     * so a child's setting overrides its parent's. The 64-step cap ends the walk even if the
     * parent chain loops. Sources that are not class_793 get DEFAULT.
     */
    private static BlendMode blendMode(class_1100 source) {
        class_793 model = source instanceof class_793 blockModel ? blockModel : null;
        for (int depth = 0; model != null && depth < 64; depth++, model = ((FabricBlockModelParent) model).theabyss$parent()) {
            BlendMode mode = RENDER_TYPES.get(model);
            if (mode != null) {
                return mode;
            }
        }
        return BlendMode.DEFAULT;
    }

    /**
     * Checks all six faces plus the null face, index NULL_FACE_ID, with no block state. It returns
     * true on the first recorded quad.
     */
    private static boolean lit(class_1087 model) {
        // A fixed seed makes this check give the same answer each time for the same model.
        class_5819 random = class_5819.method_43049(42L);
        for (int i = 0; i <= ModelHelper.NULL_FACE_ID; i++) {
            for (class_777 quad : model.method_4707(null, ModelHelper.faceFromIndex(i), random)) {
                if (LIT_QUADS.contains(quad)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static class_1087 afterBake(class_1087 model, ModelModifier.AfterBake.Context context) {
        // Wrapping needs an active Renderer, because LitModel builds its materials and emits its
        // quads through it. Models without recorded quads, or that are not class_1093, pass
        // through unchanged.
        if (model instanceof class_1093 && RendererAccess.INSTANCE.hasRenderer() && lit(model)) {
            return new LitModel(model, blendMode(context.sourceModel()), RendererAccess.INSTANCE.getRenderer());
        }
        return model;
    }

    /**
     * Forwards everything to the wrapped model except quad emission, which it sends through the
     * Renderer's emitter using materials built for the model's blend mode.
     */
    private static final class LitModel extends ForwardingBakedModel {
        private final RenderMaterial standard;
        private final RenderMaterial noAo;

        LitModel(class_1087 model, BlendMode mode, Renderer renderer) {
            super(model);
            MaterialFinder finder = renderer.materialFinder();
            this.standard = finder.clear().shadeMode(ShadeMode.VANILLA).blendMode(mode).find();
            // The finder is reused, so it is cleared before each build. The two materials differ
            // only in that noAo forces ambient occlusion off.
            this.noAo = finder.clear().shadeMode(ShadeMode.VANILLA).blendMode(mode).ambientOcclusion(TriState.FALSE).find();
        }

        @Override
        public boolean isVanillaAdapter() {
            // Returning false makes the renderer call the emit methods below instead of its
            // vanilla path.
            return false;
        }

        @Override
        public void emitBlockQuads(class_1920 level, class_2680 state, class_2338 pos, Supplier<class_5819> random, RenderContext context) {
            QuadEmitter emitter = context.getEmitter();
            // The choice follows the wrapped model's ambient-occlusion flag.
            RenderMaterial material = this.wrapped.method_4708() ? this.standard : this.noAo;
            for (int i = 0; i <= ModelHelper.NULL_FACE_ID; i++) {
                class_2350 face = ModelHelper.faceFromIndex(i);
                // Culling is applied only when no transform is active. With a transform, every
                // face is emitted.
                if (!context.hasTransform() && context.isFaceCulled(face)) {
                    continue;
                }
                for (class_777 quad : this.wrapped.method_4707(state, face, random.get())) {
                    emitter.fromVanilla(quad, material, face);
                    emitter.emit();
                }
            }
        }

        @Override
        public void emitItemQuads(class_1799 stack, Supplier<class_5819> random, RenderContext context) {
            // Item quads always use the standard material, whatever the wrapped model's
            // ambient-occlusion flag says.
            QuadEmitter emitter = context.getEmitter();
            for (int i = 0; i <= ModelHelper.NULL_FACE_ID; i++) {
                class_2350 face = ModelHelper.faceFromIndex(i);
                for (class_777 quad : this.wrapped.method_4707(null, face, random.get())) {
                    emitter.fromVanilla(quad, this.standard, face);
                    emitter.emit();
                }
            }
        }
    }
}
