/*
 * Draws The Abyss' sky on the client. Shader registration stores two shaders in static fields,
 * dimension registration installs AbyssSkyEffects, and its renderSky reads those fields each
 * frame, drawing nothing until both exist. Two config flags choose the look: with the nebula flag
 * on, a cube is drawn with the nebula shader and fog colour is dimmed; otherwise discs, moon and
 * stars are drawn with the sky shader. The GPU buffers are built lazily on the first rendered
 * frame and kept by the effects instance.
 */
package net.valronia.theabyss.events;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_5294;
import net.minecraft.class_5321;
import net.minecraft.class_5636;
import net.minecraft.class_5819;
import net.minecraft.class_5944;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_7833;
import net.minecraft.class_7924;
import net.minecraft.class_9801;
import net.valronia.theabyss.client.fx.CustomSky;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RegisterDimensionSpecialEffectsEvent;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.weather.client.AbyssLightningClient;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.jspecify.annotations.Nullable;

/**
 * Client-side sky rendering for The Abyss: registers the sky shaders and the
 * dimension effects, and dims the fog colour while the nebula sky is on.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class RenderSkyEvents {

    public static final String SKYBOX = "theabyss:the_abyss";

    /**
     * Dimension key for the same id as SKYBOX; onFogColor compares the current level's key to it
     * by identity.
     */
    private static final class_5321<class_1937> THE_ABYSS = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(SKYBOX));

    private static final class_2960 MOON = class_2960.method_60656("textures/environment/moon_phases.png");

    private static final int DEEP_SKY_OVERLAY = -519695329;

    private static @Nullable class_5944 skyShader;
    private static @Nullable class_5944 nebulaShader;

    /**
     * Defaults to false when the config cannot be read yet; nebulaSky below defaults to true
     * instead, so early frames show the nebula without pixel mode.
     */
    private static boolean pixelSky() {
        try {
            return ConfigConfiguration.MINECRAFT_LIKE_SKY.get();
        } catch (IllegalStateException notLoadedYet) {
            // config not loaded yet
            return false;
        }
    }

    static boolean nebulaSky() {
        try {
            return ConfigConfiguration.ABYSS_NEBULA_SKY.get();
        } catch (IllegalStateException notLoadedYet) {
            // config not loaded yet
            return true;
        }
    }

    /**
     * Dims The Abyss' fog colour per channel while the nebula sky is enabled.
     */
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        class_310 minecraft = class_310.method_1551();
        // All three channels are scaled by 0.62, e.g. a red of 0.5 becomes 0.31; other dimensions,
        // or the plain sky mode, keep the colour unchanged.
        if (minecraft.field_1687 != null && minecraft.field_1687.method_27983() == THE_ABYSS && nebulaSky()) {
            event.setRed(event.getRed() * 0.62f);
            event.setGreen(event.getGreen() * 0.62f);
            event.setBlue(event.getBlue() * 0.62f);
        }
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        // Both shaders use the position-only vertex format that buildCube, buildDisc and
        // buildStars write; the callbacks fill the static fields that renderSky waits for.
        event.registerShader(class_2960.method_60655("theabyss", "abyss_sky"), class_290.field_1592, shader -> skyShader = shader);
        event.registerShader(class_2960.method_60655("theabyss", "abyss_nebula"), class_290.field_1592, shader -> nebulaShader = shader);
    }

    @SubscribeEvent
    public static void registerSkybox(RegisterDimensionSpecialEffectsEvent event) {
        event.register(class_2960.method_60654(SKYBOX), new AbyssSkyEffects());
    }

    public static void execute(class_1936 world) {
        // Nebula/star rendering lives in AbyssSkyEffects below.
    }

    /**
     * Sky renderer for The Abyss: either the nebula shader cube, or sky discs,
     * moon and stars drawn with the sky shader.
     */
    public static final class AbyssSkyEffects extends class_5294 implements CustomSky {

        private @Nullable class_291 topDisc;
        private @Nullable class_291 bottomDisc;
        private @Nullable class_291 stars;
        private @Nullable class_291 nebulaCube;

        public AbyssSkyEffects() {
            // A NaN cloud height leaves the dimension without clouds.
            super(Float.NaN, true, class_5294.class_5401.field_25640, false, true);
        }

        @Override
        public class_243 method_28112(class_243 fogColor, float brightness) {
            // Returns the fog colour as given, so brightness has no effect here.
            return fogColor;
        }

        @Override
        public boolean method_28110(int x, int y) {
            // Never asks for thick fog at any position.
            return false;
        }

        @Override
        public boolean renderSky(class_638 level, int ticks, float partialTick, Matrix4f modelViewMatrix, class_4184 camera, Matrix4f projectionMatrix, boolean isFoggy, Runnable setupFog) {
            class_5944 sky = RenderSkyEvents.skyShader;
            class_5944 nebula = RenderSkyEvents.nebulaShader;
            // Returns false without drawing until both shaders are registered, and whenever the
            // caller reports fog.
            if (sky == null || nebula == null || isFoggy) {
                return false;
            }
            class_5636 fog = camera.method_19334();
            if (fog == class_5636.field_27887 || fog == class_5636.field_27885) {
                return false;
            } else if (camera.method_19331() instanceof class_1309 living && (living.method_6059(class_1294.field_5919) || living.method_6059(class_1294.field_38092))) {
                return false;
            }
            setupFog.run();
            class_758.method_3212();
            // All four buffers are built together, so checking topDisc alone tells whether they
            // exist.
            if (topDisc == null) {
                topDisc = buildDisc(16.0f, 512.0f);
                bottomDisc = buildDisc(-16.0f, -512.0f);
                stars = buildStars();
                nebulaCube = buildCube();
            }
            // The sky must not write depth; every path after this point sets the depth mask back
            // to true before returning.
            RenderSystem.depthMask(false);
            if (RenderSkyEvents.nebulaSky()) {
                renderNebula(level, partialTick, nebula, modelViewMatrix, projectionMatrix);
                RenderSystem.depthMask(true);
                return true;
            }
            // The day fraction is turned into degrees for the moon and star rotations; rain lowers
            // moon and star alpha through rainBrightness.
            float time = level.method_30274(partialTick) * 360.0f;
            float rainBrightness = 1.0f - level.method_8430(partialTick);
            class_310 minecraft = class_310.method_1551();
            // Pass the render distance to the sky shader as a uniform.
            sky.method_35785("SkyRenderDistance").method_1251(minecraft.field_1773.method_3193());
            class_243 skyColor = level.method_23777(camera.method_19326(), partialTick);
            RenderSystem.disableBlend();
            RenderSystem.disableCull();
            // Each channel is cut to a 1/255 step, e.g. 0.5 gives 127.5, truncated to 127, drawn
            // as about 0.498.
            RenderSystem.setShaderColor((int) ((float) skyColor.field_1352 * 255.0f) / 255.0f, (int) ((float) skyColor.field_1351 * 255.0f) / 255.0f, (int) ((float) skyColor.field_1350 * 255.0f) / 255.0f, 1.0f);
            draw(topDisc, new Matrix4f(modelViewMatrix), projectionMatrix, sky);
            RenderSystem.enableCull();
            RenderSystem.enableBlend();
            // Source-alpha-to-one blending makes the moon and stars add light over the disc.
            RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE, GlStateManager.class_4535.ONE, GlStateManager.class_4534.ZERO);
            Matrix4f moonView = new Matrix4f(modelViewMatrix).rotate(class_7833.field_40718.rotationDegrees(time));
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, rainBrightness);
            drawMoon(level.method_30273(), moonView);
            // Star brightness is cut to 1/255 steps the same way as the sky colour.
            float starBrightness = (int) (level.method_23787(partialTick) * 255.0F) / 255.0F;
            Matrix4f starView = new Matrix4f(modelViewMatrix).rotate(class_7833.field_40715.rotationDegrees(90.0F)).rotate(class_7833.field_40714.rotationDegrees(time));
            RenderSystem.disableCull();
            RenderSystem.setShaderColor(starBrightness, starBrightness, starBrightness, starBrightness * rainBrightness);
            // Stars are drawn after this fog call with the built-in position shader, not the sky
            // shader.
            class_758.method_23792();
            draw(stars, starView, projectionMatrix, class_757.method_34539());
            // Restore fog before the lower disc and the overlay are drawn.
            setupFog.run();
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
            class_746 player = minecraft.field_1724;
            // The black lower disc, raised 12 units, appears only when the player's eye is below
            // the level's horizon height value.
            if (player != null && player.method_5836(partialTick).method_10214() - level.method_28104().method_28105(level) < 0.0) {
                RenderSystem.setShaderColor(0.0f, 0.0f, 0.0f, 1.0f);
                draw(bottomDisc, new Matrix4f(modelViewMatrix).translate(0.0f, 12.0f, 0.0f), projectionMatrix, sky);
            }
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // A fixed translucent tint is laid over the upper disc last, on top of the moon and
            // stars.
            RenderSystem.setShaderColor(0.023529412F, 0.078431375F, 0.12156863F, 0.88235295F);
            draw(topDisc, new Matrix4f(modelViewMatrix), projectionMatrix, sky);
            RenderSystem.disableBlend();
            RenderSystem.enableCull();
            // Shader colour is reset to white so later rendering is not tinted.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.depthMask(true);
            return true;
        }

        private void renderNebula(class_638 level, float partialTick, class_5944 nebula, Matrix4f modelViewMatrix, Matrix4f projectionMatrix) {
            float eclipse = level.method_8442(partialTick);
            // Eclipse packs the sine and negated cosine of the sky angle in radians, then 0, then
            // one minus the rain level; SkyFlags packs the lightning flash and 1 or 0 for pixel
            // mode.
            nebula.method_35785("Eclipse").method_1254(class_3532.method_15374(eclipse), -class_3532.method_15362(eclipse), 0.0f, 1.0f - level.method_8430(partialTick));
            nebula.method_35785("SkyFlags").method_1255(AbyssLightningClient.flash(), RenderSkyEvents.pixelSky() ? 1.0f : 0.0f);
            RenderSystem.disableBlend();
            RenderSystem.disableCull();
            draw(nebulaCube, new Matrix4f(modelViewMatrix), projectionMatrix, nebula);
            RenderSystem.enableCull();
        }

        /**
         * Quietly skips null buffers or shaders; otherwise binds, draws with the given matrices,
         * and unbinds.
         */
        private static void draw(@Nullable class_291 buffer, Matrix4f modelView, Matrix4f projection, @Nullable class_5944 shader) {
            if (buffer == null || shader == null) return;
            buffer.method_1353();
            buffer.method_34427(modelView, projection, shader);
            class_291.method_1354();
        }

        private void drawMoon(int phase, Matrix4f moonView) {
            // Pick the phase tile from the 4x2 moon texture and draw it with an identity model-view stack.
            int column = phase % 4;
            // Example: phase 5 gives column 1 and row 1, so u spans 0.25 to 0.5 and v spans 0.5 to
            // 1.
            int row = phase / 4 % 2;
            float u0 = (float) (column) / 4.0f;
            float v0 = (float) (row) / 2.0f;
            float u1 = (float) (column + 1) / 4.0f;
            float v1 = (float) (row + 1) / 2.0f;
            float r = 20.0f;
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderTexture(0, MOON);
            Matrix4fStack stack = RenderSystem.getModelViewStack();
            stack.pushMatrix();
            // The moon transform is applied per vertex through moonView, so the global stack is
            // cleared to avoid applying the camera twice and is popped afterwards.
            stack.identity();
            RenderSystem.applyModelViewMatrix();
            class_287 builder = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
            // A 40 by 40 quad 100 units along the negative y axis of the rotated view.
            builder.method_22918(moonView, -r, -100.0f, -r).method_22913(u1, v1);
            builder.method_22918(moonView, -r, -100.0f, r).method_22913(u0, v1);
            builder.method_22918(moonView, r, -100.0f, r).method_22913(u0, v0);
            builder.method_22918(moonView, r, -100.0f, -r).method_22913(u1, v0);
            class_286.method_43433(builder.method_60800());
            stack.popMatrix();
            RenderSystem.applyModelViewMatrix();
        }

        /**
         * Binds a new vertex buffer, uploads the finished mesh and unbinds, so the returned buffer
         * is left unbound.
         */
        private static class_291 upload(class_9801 mesh) {
            class_291 buffer = new class_291(class_291.class_8555.field_44793);
            buffer.method_1353();
            buffer.method_1352(mesh);
            class_291.method_1354();
            return buffer;
        }

        /** Cube of six position-only quads around the camera for the nebula shader. */
        private static class_291 buildCube() {
            // Half-size 100; each row holds four corners of three floats, giving 24 vertices in
            // all.
            float s = 100.0f;
            float[][] faces = {
                    {-s, -s, -s, s, -s, -s, s, -s, s, -s, -s, s},
                    {-s, s, -s, -s, s, s, s, s, s, s, s, -s},
                    {-s, -s, -s, -s, s, -s, s, s, -s, s, -s, -s},
                    {-s, -s, s, s, -s, s, s, s, s, -s, s, s},
                    {-s, -s, -s, -s, -s, s, -s, s, s, -s, s, -s},
                    {s, -s, -s, s, s, -s, s, s, s, s, -s, s}
            };
            class_287 builder = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1592);
            for (float[] face : faces) {
                for (int v = 0; v < 4; v++) {
                    builder.method_22912(face[v * 3], face[v * 3 + 1], face[v * 3 + 2]);
                }
            }
            return upload(builder.method_60800());
        }

        private static class_291 buildDisc(float y, float xRadius) {
            // Triangle fan: one centre vertex at height y, then rim points every 45 degrees.
            class_287 builder = class_289.method_1348().method_60827(class_293.class_5596.field_27381, class_290.field_1592);
            builder.method_22912(0.0f, y, 0.0f);
            // i runs to 8 inclusive, so the ninth point repeats the first and closes the fan.
            for (int i = 0; i <= 8; ++i) {
                float angle = i * 45.0F * 0.017453292F;
                // Only x uses xRadius while z stays 512, so the negative radius of the lower disc
                // mirrors it in x and reverses its winding.
                builder.method_22912(xRadius * class_3532.method_15362(angle), y, 512.0f * class_3532.method_15374(angle));
            }
            return upload(builder.method_60800());
        }

        private static class_291 buildStars() {
            // A fixed seed gives the same star layout every time the buffer is built.
            class_5819 random = class_5819.method_43049(10842L);
            class_287 builder = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1592);
            for (int i = 0; i < 1500; ++i) {
                // Rejection-sample a point in the unit ball and project it onto the sphere.
                float x = random.method_43057() * 2.0f - 1.0f;
                float y = random.method_43057() * 2.0f - 1.0f;
                float z = random.method_43057() * 2.0f - 1.0f;
                // The size is drawn before the rejection test, so each attempt uses the same
                // number of random values; rejected attempts leave fewer than 1500 stars.
                float size = 0.15f + 0.1f * random.method_43057();
                float lengthSq = x * x + y * y + z * z;
                // Points too near the centre are also dropped so the normalising division stays
                // stable.
                if (lengthSq >= 1.0f || lengthSq <= 0.01f) continue;
                float scale = 1.0f / class_3532.method_15355(lengthSq);
                x *= scale;
                y *= scale;
                z *= scale;
                // Each star centre lies on a sphere of radius 100.
                float px = x * 100.0f;
                float py = y * 100.0f;
                float pz = z * 100.0f;
                float yaw = (float) Math.atan2(x, z);
                float sinYaw = class_3532.method_15374(yaw);
                float cosYaw = class_3532.method_15362(yaw);
                float pitch = (float) Math.atan2(class_3532.method_15355(x * x + z * z), y);
                float sinPitch = class_3532.method_15374(pitch);
                float cosPitch = class_3532.method_15362(pitch);
                float roll = (float) random.method_43058() * (float) Math.PI * 2.0f;
                float sinRoll = class_3532.method_15374(roll);
                float cosRoll = class_3532.method_15362(roll);
                for (int v = 0; v < 4; ++v) {
                    float a = ((v & 2) - 1) * size;
                    // v = 0..3 gives corners (-1,-1), (-1,1), (1,1), (1,-1) times size, going
                    // round the square in order for a quad.
                    float b = ((v + 1 & 2) - 1) * size;
                    // rotate the corner by the roll, then orient the quad towards the origin
                    float u = a * cosRoll - b * sinRoll;
                    float w = b * cosRoll + a * sinRoll;
                    float offsetX = -u * cosPitch;
                    float offsetY = u * sinPitch;
                    builder.method_22912(
                            px + (offsetX * sinYaw - w * cosYaw),
                            py + offsetY,
                            pz + (w * sinYaw + offsetX * cosYaw)
                    );
                }
            }
            return upload(builder.method_60800());
        }
    }
}
