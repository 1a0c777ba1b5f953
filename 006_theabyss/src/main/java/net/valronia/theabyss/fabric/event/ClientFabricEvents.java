/*
 * Turns client hook calls into posts on AbyssEventBus: each static method builds one platform
 * event from its arguments and returns what the caller needs back. Almost every method first asks
 * hasListeners for its event class. With no subscribers, no event is allocated and the caller gets
 * a neutral answer: null, false, or the input value unchanged. Boolean methods report the cancel
 * flag, nullable ones return the posted event itself for the caller to read, and value methods
 * return the listener-adjusted number. fogColor and selectMusic post without a check, which lives
 * in a separate listensTo method. The class holds no state.
 */
package net.valronia.theabyss.fabric.event;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1007;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.minecraft.class_1113;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_4184;
import net.minecraft.class_4224;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5195;
import net.minecraft.class_5636;
import net.minecraft.class_742;
import net.minecraft.class_744;
import net.minecraft.class_758;
import net.minecraft.class_761;
import net.minecraft.class_922;
import net.minecraft.class_9779;
import net.valronia.theabyss.platform.client.event.AddSectionGeometryEvent;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.ComputeFovModifierEvent;
import net.valronia.theabyss.platform.client.event.CustomizeGuiOverlayEvent;
import net.valronia.theabyss.platform.client.event.InputEvent;
import net.valronia.theabyss.platform.client.event.ModelEvent;
import net.valronia.theabyss.platform.client.event.MovementInputUpdateEvent;
import net.valronia.theabyss.platform.client.event.RenderArmEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.RenderHandEvent;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.client.event.RenderLivingEvent;
import net.valronia.theabyss.platform.client.event.RenderPlayerEvent;
import net.valronia.theabyss.platform.client.event.SelectMusicEvent;
import net.valronia.theabyss.platform.client.event.TextureAtlasStitchedEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundEvent;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundSourceEvent;
import net.valronia.theabyss.platform.client.event.sound.PlayStreamingSourceEvent;
import net.valronia.theabyss.platform.client.event.sound.SoundEngineLoadEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.entity.player.ItemTooltipEvent;
import net.valronia.theabyss.platform.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public final class ClientFabricEvents {
    private ClientFabricEvents() {
    }

    public static void register() {
        // Posts a fresh FMLClientSetupEvent on every call; nothing here stops a second call from
        // posting it again.
        if (AbyssEventBus.hasListeners(FMLClientSetupEvent.class))
            AbyssEventBus.post(new FMLClientSetupEvent());
    }

    public static void clientTickPre() {
        if (AbyssEventBus.hasListeners(ClientTickEvent.Pre.class))
            AbyssEventBus.post(new ClientTickEvent.Pre());
    }

    public static void clientTickPost() {
        if (AbyssEventBus.hasListeners(ClientTickEvent.Post.class))
            AbyssEventBus.post(new ClientTickEvent.Post());
    }

    public static void renderFramePre(class_9779 deltaTracker) {
        if (AbyssEventBus.hasListeners(RenderFrameEvent.Pre.class))
            AbyssEventBus.post(new RenderFrameEvent.Pre(deltaTracker));
    }

    public static void loggingIn() {
        if (AbyssEventBus.hasListeners(ClientPlayerNetworkEvent.LoggingIn.class))
            AbyssEventBus.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    public static void loggingOut() {
        if (AbyssEventBus.hasListeners(ClientPlayerNetworkEvent.LoggingOut.class))
            AbyssEventBus.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    /**
     * Returns null when nobody listens, otherwise the posted event so the caller can read what
     * listeners set on it. The button code maps to the three flags by position: 0 sets only the
     * first, 2 only the second and 1 only the third, so button 1 gives (false, false, true), and
     * any other code sets none. The last flag is always true.
     */
    public static InputEvent.@Nullable InteractionKeyMappingTriggered interaction(int button, class_1268 hand) {
        if (!AbyssEventBus.hasListeners(InputEvent.InteractionKeyMappingTriggered.class))
            return null;
        return AbyssEventBus.post(new InputEvent.InteractionKeyMappingTriggered(hand, button == 0, button == 2, button == 1, true));
    }

    /**
     * True only when a listener canceled the scroll; with no listeners the && short-circuits to
     * false and no event is built.
     */
    public static boolean mouseScrolling(double scrollDeltaY) {
        return AbyssEventBus.hasListeners(InputEvent.MouseScrollingEvent.class)
                && AbyssEventBus.post(new InputEvent.MouseScrollingEvent(scrollDeltaY)).isCanceled();
    }

    public static void movementInput(class_1657 player, class_744 input) {
        if (AbyssEventBus.hasListeners(MovementInputUpdateEvent.class))
            AbyssEventBus.post(new MovementInputUpdateEvent(player, input));
    }

    /**
     * With no listeners the modifier comes back unchanged; otherwise the result is
     * getNewFovModifier, which starts as the passed modifier and may have been rewritten by
     * listeners.
     */
    public static float fovModifier(class_1657 player, float modifier) {
        if (!AbyssEventBus.hasListeners(ComputeFovModifierEvent.class))
            return modifier;
        return AbyssEventBus.post(new ComputeFovModifierEvent(modifier, player)).getNewFovModifier();
    }

    public static double fov(class_4184 camera, float partialTick, double fov, boolean usedConfiguredFov) {
        if (!AbyssEventBus.hasListeners(ViewportEvent.ComputeFov.class))
            return fov;
        // The event carries a float, so the double is narrowed before posting.
        float value = (float) fov;
        float result = (float) AbyssEventBus.post(new ViewportEvent.ComputeFov(camera, partialTick, value, usedConfiguredFov)).getFOV();
        // The result is compared with the narrowed value rather than the double, so an untouched
        // event returns the original double exactly. For fov 70.1 the float is about 70.0999985;
        // if no listener changes it, the caller still gets 70.1 and not the rounded float.
        return result != value ? result : fov;
    }

    /**
     * Null means no listeners; otherwise the event is returned so the caller can read the angles
     * back. The fifth value always starts at 0.0F instead of coming from the caller.
     */
    public static ViewportEvent.@Nullable ComputeCameraAngles cameraAngles(class_4184 camera, float partialTick, float yaw, float pitch) {
        if (!AbyssEventBus.hasListeners(ViewportEvent.ComputeCameraAngles.class))
            return null;
        return AbyssEventBus.post(new ViewportEvent.ComputeCameraAngles(camera, partialTick, yaw, pitch, 0.0F));
    }

    public static boolean listensToFogColor() {
        return AbyssEventBus.hasListeners(ViewportEvent.ComputeFogColor.class);
    }

    /**
     * Posts unconditionally, so even with no listeners an event is allocated and its three
     * components are copied out; listensToFogColor is the separate guard. The vector holds red,
     * green and blue in that order.
     */
    public static Vector3f fogColor(class_4184 camera, float partialTick, float red, float green, float blue) {
        ViewportEvent.ComputeFogColor event = AbyssEventBus.post(new ViewportEvent.ComputeFogColor(camera, partialTick, red, green, blue));
        return new Vector3f(event.getRed(), event.getGreen(), event.getBlue());
    }

    public static void renderFog(class_758.class_4596 mode, class_4184 camera, float partialTick) {
        if (!AbyssEventBus.hasListeners(ViewportEvent.RenderFog.class))
            return;
        // The fog type is the camera's method_19334 result and is passed alongside the mode.
        class_5636 type = camera.method_19334();
        // The event is seeded with the fog start, end and shape RenderSystem currently holds, so
        // listeners see the live values as their defaults.
        ViewportEvent.RenderFog event = AbyssEventBus.post(new ViewportEvent.RenderFog(mode, type, camera, partialTick,
                RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd(), RenderSystem.getShaderFogShape()));
        // Only an event reporting isChanged writes back, and then all three settings are written
        // together; otherwise RenderSystem keeps its fog settings as they were.
        if (event.isChanged()) {
            RenderSystem.setShaderFogStart(event.getNearPlaneDistance());
            RenderSystem.setShaderFogEnd(event.getFarPlaneDistance());
            RenderSystem.setShaderFogShape(event.getFogShape());
        }
    }

    public static boolean listensToLevelStages() {
        return AbyssEventBus.hasListeners(RenderLevelStageEvent.class);
    }

    public static void levelStage(RenderLevelStageEvent.Stage stage, class_761 levelRenderer,
            @Nullable class_4587 poseStack, Matrix4f modelViewMatrix, Matrix4f projectionMatrix,
            int renderTick, class_4184 camera, class_4604 frustum) {
        // levelStage repeats the listener check, so a call made without listensToLevelStages first
        // still posts nothing when unheard.
        if (!AbyssEventBus.hasListeners(RenderLevelStageEvent.class))
            return;
        class_310 mc = class_310.method_1551();
        // The post is bracketed by method_15396 with the stage name and method_15407 on the same
        // method_16011 object, and the two calls must stay paired around it.
        mc.method_16011().method_15396(stage.toString());
        // poseStack may be null and is passed through as is; the seventh argument comes from the
        // client's method_60646 and not from the caller.
        AbyssEventBus.post(new RenderLevelStageEvent(stage, levelRenderer, poseStack, modelViewMatrix,
                projectionMatrix, renderTick, mc.method_60646(), camera, frustum));
        mc.method_16011().method_15407();
    }

    public static void sectionGeometry(class_1937 level, class_2338 origin) {
        if (AbyssEventBus.hasListeners(AddSectionGeometryEvent.class))
            AbyssEventBus.post(new AddSectionGeometryEvent(level, origin));
    }

    /**
     * Null when unheard; otherwise the posted event, built from the caller's graphics, boss event,
     * coordinates and increment plus the client's method_60646 value, so the caller can read back
     * what listeners set.
     */
    public static CustomizeGuiOverlayEvent.@Nullable BossEventProgress bossEventProgress(
            class_332 graphics, class_345 bossEvent, int x, int y, int increment) {
        if (!AbyssEventBus.hasListeners(CustomizeGuiOverlayEvent.BossEventProgress.class))
            return null;
        return AbyssEventBus.post(new CustomizeGuiOverlayEvent.BossEventProgress(
                graphics, class_310.method_1551().method_60646(), bossEvent, x, y, increment));
    }

    /**
     * Returns the event's cancel flag, which is false whenever there are no listeners; renderArm,
     * renderPlayerPre and renderLivingPre follow the same pattern.
     */
    public static boolean renderHand(class_1268 hand, class_4587 poseStack, class_4597 buffers, int packedLight,
            float partialTick, float interpolatedPitch, float swingProgress, float equipProgress,
            class_1799 stack) {
        return AbyssEventBus.hasListeners(RenderHandEvent.class)
                && AbyssEventBus.post(new RenderHandEvent(hand, poseStack, buffers, packedLight, partialTick,
                interpolatedPitch, swingProgress, equipProgress, stack)).isCanceled();
    }

    public static boolean renderArm(class_4587 poseStack, class_4597 buffers, int packedLight,
            class_742 player, class_1306 arm) {
        return AbyssEventBus.hasListeners(RenderArmEvent.class)
                && AbyssEventBus.post(new RenderArmEvent(poseStack, buffers, packedLight, player, arm)).isCanceled();
    }

    /**
     * Only Pre reports cancellation; the matching renderPlayerPost returns nothing, so listeners
     * can cancel only before rendering and not after.
     */
    public static boolean renderPlayerPre(class_1657 player, class_1007 renderer, float partialTick,
            class_4587 poseStack, class_4597 buffers, int packedLight) {
        return AbyssEventBus.hasListeners(RenderPlayerEvent.Pre.class)
                && AbyssEventBus.post(new RenderPlayerEvent.Pre(player, renderer, partialTick,
                poseStack, buffers, packedLight)).isCanceled();
    }

    public static void renderPlayerPost(class_1657 player, class_1007 renderer, float partialTick,
            class_4587 poseStack, class_4597 buffers, int packedLight) {
        if (AbyssEventBus.hasListeners(RenderPlayerEvent.Post.class))
            AbyssEventBus.post(new RenderPlayerEvent.Post(player, renderer, partialTick,
                    poseStack, buffers, packedLight));
    }

    public static boolean renderLivingPre(class_1309 entity, class_922<?, ?> renderer, float partialTick,
            class_4587 poseStack, class_4597 buffers, int packedLight) {
        return AbyssEventBus.hasListeners(RenderLivingEvent.Pre.class)
                && AbyssEventBus.post(new RenderLivingEvent.Pre(entity, renderer, partialTick,
                poseStack, buffers, packedLight)).isCanceled();
    }

    public static void renderLivingPost(class_1309 entity, class_922<?, ?> renderer, float partialTick,
            class_4587 poseStack, class_4597 buffers, int packedLight) {
        if (AbyssEventBus.hasListeners(RenderLivingEvent.Post.class))
            AbyssEventBus.post(new RenderLivingEvent.Post(entity, renderer, partialTick,
                    poseStack, buffers, packedLight));
    }

    /**
     * Both event slots start as the same sound. The return value is whatever getSound holds after
     * listeners run and may be null, while with no listeners the input comes straight back.
     */
    public static @Nullable class_1113 playSound(class_1113 sound) {
        if (!AbyssEventBus.hasListeners(PlaySoundEvent.class))
            return sound;
        return AbyssEventBus.post(new PlaySoundEvent(sound, sound)).getSound();
    }

    /**
     * These listener checks are exposed on their own; playSoundSource and playStreamingSource also
     * check internally before posting.
     */
    public static boolean listensToSoundSources() {
        return AbyssEventBus.hasListeners(PlaySoundSourceEvent.class);
    }

    public static boolean listensToStreamingSources() {
        return AbyssEventBus.hasListeners(PlayStreamingSourceEvent.class);
    }

    public static void playSoundSource(class_4224 channel, class_1113 sound) {
        if (AbyssEventBus.hasListeners(PlaySoundSourceEvent.class))
            AbyssEventBus.post(new PlaySoundSourceEvent(channel, sound));
    }

    public static void playStreamingSource(class_4224 channel, class_1113 sound) {
        if (AbyssEventBus.hasListeners(PlayStreamingSourceEvent.class))
            AbyssEventBus.post(new PlayStreamingSourceEvent(channel, sound));
    }

    public static void soundEngineLoad() {
        if (AbyssEventBus.hasListeners(SoundEngineLoadEvent.class))
            AbyssEventBus.post(new SoundEngineLoadEvent());
    }

    public static boolean listensToMusic() {
        return AbyssEventBus.hasListeners(SelectMusicEvent.class);
    }

    /**
     * Posts without a listener check, so listensToMusic is the guard. The result is the event's
     * music after listeners ran and may be null.
     */
    public static @Nullable class_5195 selectMusic(class_5195 situational) {
        return AbyssEventBus.post(new SelectMusicEvent(situational)).getMusic();
    }

    /**
     * player may be null and is passed through to the event unchanged.
     */
    public static void itemTooltip(@Nullable class_1657 player, class_1836 flag,
            class_1799 stack, List<class_2561> lines) {
        if (AbyssEventBus.hasListeners(ItemTooltipEvent.class))
            AbyssEventBus.post(new ItemTooltipEvent(player, flag, stack, lines));
    }

    public static void atlasStitched(class_1059 atlas) {
        if (AbyssEventBus.hasListeners(TextureAtlasStitchedEvent.class))
            AbyssEventBus.post(new TextureAtlasStitchedEvent(atlas));
    }

    public static void modifyBakingResult(
            Map<class_1091, class_1087> models,
            class_1088 bakery) {
        if (AbyssEventBus.hasListeners(ModelEvent.ModifyBakingResult.class))
            AbyssEventBus.post(new ModelEvent.ModifyBakingResult(models, bakery));
    }

}
