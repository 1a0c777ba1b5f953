/*
 * Each frame this driver advances the astral fade and three transition clocks (dreamshift, pocket
 * fold, rift shift), switches the matching post chains on or off in PostFx.activeEffects(), and
 * moves the active ones to the front of that list in ORDER. The values the chains need are packed
 * into a 176 by 1 state texture by upload, which keeps a copy of every texel and rewrites only
 * those that changed. onRenderStage runs at the AFTER_SKY stage and captures the camera matrix and
 * camera-relative effect positions. It uploads again so the chains see this frame's camera, while
 * onRenderFrame's upload still carries the previous stage's camera values.
 */
package net.valronia.theabyss.client.fx;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1043;
import net.minecraft.class_1109;
import net.minecraft.class_1309;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3928;
import net.minecraft.class_4076;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_5253;
import net.minecraft.class_5321;
import net.minecraft.class_7833;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.astral.AstralData;
import net.valronia.theabyss.client.debug.OreHighlighter;
import net.valronia.theabyss.client.skill.WraithClient;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;
import net.valronia.theabyss.rift.RiftOfSins;
import net.valronia.theabyss.timestop.client.TimeStopClient;

import org.joml.Matrix4f;

/**
 * Client side driver of the screen post effect chains.
 *
 * Each frame it switches the chains on and off and keeps them in a fixed order. The values the
 * chains cannot compute themselves (the astral blend, transitions, the camera, the fog and light
 * positions) are written into a one row state texture that the chains sample.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class ScreenFx {
    /**
     * The id the state texture is registered under in prepareTextures; the chains find the texture
     * through it.
     */
    public static final class_2960 STATE_TEXTURE = class_2960.method_60655("theabyss", "textures/effect/fx_state.png");

    /**
     * Chain ids. onRenderFrame toggles each one every frame and then sorts the active ones by
     * ORDER.
     */
    public static final class_2960 ASTRAL_EFFECT = class_2960.method_60655("theabyss", "astral");
    public static final class_2960 LIGHT_ENGINE_EFFECT = class_2960.method_60655("theabyss", "colored_light");
    public static final class_2960 PRESENCE_EFFECT = class_2960.method_60655("theabyss", "nightblade_presence");
    public static final class_2960 STORM_EFFECT = class_2960.method_60655("theabyss", "nightblade_storm");
    public static final class_2960 RING_FX_EFFECT = class_2960.method_60655("theabyss", "ring_fx");
    public static final class_2960 IMPACT_EFFECT = class_2960.method_60655("theabyss", "impact_frame");
    public static final class_2960 ABYSS_GRADE_EFFECT = class_2960.method_60655("theabyss", "abyss_grade");
    public static final class_2960 TIME_STOP_EFFECT = class_2960.method_60655("theabyss", "time_stop");
    public static final class_2960 FOG_EFFECT = class_2960.method_60655("theabyss", "volumetric_fog");
    public static final class_2960 DREAMSHIFT_EFFECT = class_2960.method_60655("theabyss", "dreamshift");
    public static final class_2960 POCKET_FOLD_EFFECT = class_2960.method_60655("theabyss", "pocket_fold");
    public static final class_2960 FEAR_EFFECT = class_2960.method_60655("theabyss", "fear");
    public static final class_2960 AFTERLIFE_EFFECT = class_2960.method_60655("theabyss", "afterlife");
    public static final class_2960 RIFT_EFFECT = class_2960.method_60655("theabyss", "rift_atmosphere");
    public static final class_2960 RIFT_SHIFT_EFFECT = class_2960.method_60655("theabyss", "rift_shift");
    public static final class_2960 WRAITH_EFFECT = class_2960.method_60655("theabyss", "wraith");
    public static final class_2960 ECHO_VISION_EFFECT = class_2960.method_60655("theabyss", "echo_vision");
    public static final class_2960 OVERGROWTH_EFFECT = class_2960.method_60655("theabyss", "overgrowth");

    /**
     * The fade divides each frame's dt by this to form the step handed to class_3532.method_15348,
     * which moves astral towards 0 or 1.
     */
    private static final float ASTRAL_FADE_SECONDS = 0.7f;
    /**
     * The flash falls linearly from 1 to 0 over this many seconds of frame time; for example, 0.45
     * s after a change it is 0.5.
     */
    private static final float ASTRAL_FLASH_SECONDS = 0.9f;
    /**
     * Departure is a smoothstep from 0 to 1 over this time, after which shift holds at 1 until
     * arrival starts.
     */
    private static final float DEPART_SECONDS = 1.25f;
    /**
     * Arrival runs the smoothstep backwards, from 1 down to 0, over this time.
     */
    private static final float ARRIVE_SECONDS = 2.8f;
    /**
     * If the dimension key has not changed after this long, arrival starts anyway, so shift cannot
     * stay at 1.
     */
    private static final float ABORT_SECONDS = 4.0f;
    /** How long the pocket fold takes to close. */
    private static final float FOLD_SECONDS = 0.8f;
    /** The unfold on arrival is slower than the fold that left. */
    private static final float UNFOLD_SECONDS = 1.4f;
    /**
     * The same timeout for the pocket fold; while the loading screen is up it does not fire.
     */
    private static final float FOLD_ABORT_SECONDS = 3.0f;
    /**
     * Rift shift timings, used the same way as the dreamshift ones but with the loading screen
     * hold of the fold.
     */
    private static final float RIFT_DEPART_SECONDS = 1.25f;
    private static final float RIFT_ARRIVE_SECONDS = 3.2f;
    private static final float RIFT_ABORT_SECONDS = 4.0f;

    /** The one row texture the post chains read their inputs from. */
    private static class_1043 state;

    /**
     * Highest index written is 175 (echo vision), so every pixel index from 0 to STATE_WIDTH - 1
     * has an owner.
     */
    private static final int STATE_WIDTH = 176;
    /**
     * A mirror of the last texel written to each pixel. prepareTextures fills it with -1, so the
     * first upload writes every pixel that differs from that.
     */
    private static final int[] uploaded = new int[STATE_WIDTH];
    /** The inverse model view rows, followed by the projection's x and y scale. */
    private static final float[] cameraMatrix = {
        1, 0, 0, 0,
        1, 0, 0, 0,
        1, 0, 0, 0,
        1, 1
    };
    /**
     * Opaque default until onFogColour records the game's colour; uploaded as pixel 4.
     */
    private static int fogColour = 0xff406060;
    /** The order the post chains run in. */
    private static final class_2960[] ORDER = {
        FOG_EFFECT, LIGHT_ENGINE_EFFECT, MagicLights.EFFECT, RIFT_EFFECT, ABYSS_GRADE_EFFECT, TIME_STOP_EFFECT,
        PRESENCE_EFFECT, STORM_EFFECT, RING_FX_EFFECT, ASTRAL_EFFECT, DREAMSHIFT_EFFECT, POCKET_FOLD_EFFECT, RIFT_SHIFT_EFFECT, FEAR_EFFECT,
        WRAITH_EFFECT, ECHO_VISION_EFFECT, OVERGROWTH_EFFECT, AFTERLIFE_EFFECT, IMPACT_EFFECT
    };
    /**
     * Written at AFTER_SKY and packed into pixel 2 by upload.
     */
    private static float cameraYaw;
    private static float cameraPitch;
    /** The vertical field of view in degrees. */
    private static float cameraFov = 70.0f;

    /**
     * Light slot origins relative to the camera. Each axis is uploaded as (coord + 128) / 256, so
     * only -128..128 blocks keep their value; beyond that packed16 clamps.
     */
    private static class_243 lightVolume = class_243.field_1353;
    private static class_243 lightVolumeB = class_243.field_1353;
    /**
     * Uploaded as raw float bits in pixels 28 to 30, so there is no range limit.
     */
    private static class_243 timeStopCentre = class_243.field_1353;
    /**
     * Boss position relative to the camera, raw float bits in pixels 32 to 34.
     */
    private static class_243 stormBoss = class_243.field_1353;
    /**
     * 48 floats filled by NightbladeStormClient.fillSlots, written to pixels 36 to 83.
     */
    private static final float[] stormRings = new float[16 * 3];
    /**
     * Five floats written to pixels 88 to 92.
     */
    private static final float[] arena = new float[5];
    /**
     * 64 floats written to pixels 96 to 159.
     */
    private static final float[] ringFx = new float[64];
    /**
     * 15 floats written to pixels 160 to 174.
     */
    private static final float[] afterLife = new float[15];
    /**
     * Packed beside the first light slot's z in pixel 6.
     */
    private static float daylight;
    /**
     * NaN means no ground has been sampled yet; upload then sends 64, and the first real sample is
     * taken without easing.
     */
    private static float fogGround = Float.NaN;
    /**
     * 0 marks the first frame, which gets dt = 0.
     */
    private static long lastNanos;
    /** 0 outside astral form, fading to 1 inside it. */
    private static float astral;
    /** Flash on entering or leaving astral form, decaying back to 0. */
    private static float astralFlash;
    /**
     * The astral state of the previous frame, kept to detect the edge that fires the flash and
     * sounds.
     */
    private static boolean wasAstral;
    /** >= 0 while a dreamshift is underway; this is the clock, not the strength. */
    private static float shiftClock = -1f;
    /** The strength of the warp: 0 clear, 1 fully inside the dream. */
    private static float shift;
    /**
     * Also sent to the chain as the green channel of pixel 1 (0 or 255).
     */
    private static boolean arriving;
    /**
     * The dimension key when the shift began, compared by reference. When it is null, only the
     * timeout can start arrival.
     */
    private static class_5321<class_1937> shiftFrom;
    /**
     * -1 means no fold is running; any value of 0 or more is seconds into the current phase.
     */
    private static float foldClock = -1f;
    /**
     * Fold strength, 0..1, sent in pixel 85.
     */
    private static float fold;
    /** Whether the fold is unwinding on arrival. */
    private static boolean unfolding;
    /**
     * Key at the start of the fold. A null key leaves only the timeout to start the unfold.
     */
    private static class_5321<class_1937> foldFrom;
    /**
     * -1 means idle. riftShift, riftArriving and riftFrom follow the same rules as the dreamshift
     * fields.
     */
    private static float riftClock = -1f;
    private static float riftShift;
    private static boolean riftArriving;
    private static class_5321<class_1937> riftFrom;
    /** Set by put whenever it wrote a pixel; reset after each group is merged. */
    private static boolean putChanged;

    private ScreenFx() {
    }

    /** Starts the dreamshift; it turns to arriving after a dimension change or a timeout. */
    public static void startDreamShift() {
        class_310 mc = class_310.method_1551();
        // Setting the clock to 0 restarts a shift that is already running, back in its departing
        // phase.
        shiftClock = 0.0f;
        arriving = false;
        // With no level loaded, the key is null and arrival waits for ABORT_SECONDS.
        shiftFrom = mc.field_1687 != null ? mc.field_1687.method_27983() : null;
    }

    /** Starts the pocket fold; it unfolds after a dimension change or a timeout. */
    public static void startPocketFold() {
        class_310 mc = class_310.method_1551();
        foldClock = 0.0f;
        unfolding = false;
        // Same capture as the dreamshift; the reference is compared against the current key each
        // frame.
        foldFrom = mc.field_1687 != null ? mc.field_1687.method_27983() : null;
    }

    /** Starts the rift shift; it turns to arriving after a dimension change or a timeout. */
    public static void startRiftShift() {
        class_310 mc = class_310.method_1551();
        riftClock = 0.0f;
        riftArriving = false;
        // A null key here also means arrival waits for RIFT_ABORT_SECONDS.
        riftFrom = mc.field_1687 != null ? mc.field_1687.method_27983() : null;
    }

    /** The current astral blend, 0 to 1. */
    public static float astralStrength() {
        return astral;
    }

    /**
     * Runs before each frame. The steps go in order: clocks, fog ground, upload, then toggling,
     * then sorting, so the chains switched on here read values computed this frame.
     */
    @SubscribeEvent
    public static void onRenderFrame(RenderFrameEvent.Pre event) {
        class_310 mc = class_310.method_1551();
        long now = class_156.method_648();
        // dt is 0 on the first frame and whenever mc.method_1493() is true. Otherwise it is capped
        // at 0.1 s, so a 2 s stall advances every clock by only 0.1 s.
        float dt = lastNanos == 0L || mc.method_1493() ? 0f : Math.min(0.1f, (now - lastNanos) / 1.0E9f);
        // The stamp is updated even on the early return below, so the first frame with a level
        // measures from here.
        lastNanos = now;
        // Without field_1724 or field_1687 nothing advances and the chain list is left as it was.
        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }

        boolean isAstral = AstralData.isAstral(mc.field_1724);
        // Fires once per change of astral state, setting the flash back to full either way.
        if (isAstral != wasAstral) {
            wasAstral = isAstral;
            astralFlash = 1.0f;
            // Entering plays two sounds; leaving plays one at a higher pitch argument.
            if (isAstral) {
                mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_14891, 0.55f, 0.6f));
                mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_43154, 0.7f, 0.8f));
            } else {
                mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_19344, 1.3f, 0.6f));
            }
        }
        // isAstral picks the target, so a change part way through a fade turns it around from
        // where it stands.
        astral = class_3532.method_15348(astral, isAstral ? 1.0f : 0.0f, dt / ASTRAL_FADE_SECONDS);
        astralFlash = Math.max(0.0f, astralFlash - dt / ASTRAL_FLASH_SECONDS);

        // A running shift: depart until the dimension key changes or the timeout passes, then
        // arrive and return to idle.
        if (shiftClock >= 0.0f) {
            shiftClock += dt;
            // && binds tighter than ||, so this reads as (a known start key that differs from the
            // current one) or (timeout passed). Both tests are skipped once arriving.
            if (!arriving && (shiftFrom != null && mc.field_1687.method_27983() != shiftFrom || shiftClock > ABORT_SECONDS)) {
                // Dimension changed, or the timeout passed: start arriving.
                arriving = true;
                // Restarting the clock lets arrival ease from full strength over its own duration.
                shiftClock = 0.0f;
            }
            if (arriving) {
                float k = class_3532.method_15363(shiftClock / ARRIVE_SECONDS, 0.0f, 1.0f);
                // Inverse smoothstep. For example, k = 0.25 gives 0.15625, so shift = 0.84375; k =
                // 0.5 gives shift = 0.5.
                shift = 1.0f - k * k * (3.0f - 2.0f * k);
                // At the end every field goes back to idle, so the next frame skips this block and
                // the chain turns off.
                if (k >= 1.0f) {
                    shiftClock = -1f;
                    shift = 0f;
                    arriving = false;
                }
            } else {
                float k = class_3532.method_15363(shiftClock / DEPART_SECONDS, 0.0f, 1.0f);
                // Smoothstep 3k² - 2k³. For example, at 0.625 s k = 0.5 and shift = 0.5.
                shift = k * k * (3.0f - 2.0f * k);
            }
        }

        // The fold clock has one more rule than the dreamshift: arrival cannot start, and cannot
        // advance, while class_3928 is the current screen.
        if (foldClock >= 0.0f) {
            foldClock += dt;
            // The unfold waits while the level loading screen is up.
            boolean loading = mc.field_1755 instanceof class_3928;
            // Same trigger as the dreamshift, but it never fires while loading, so a slow load
            // does not start the unfold behind the loading screen.
            if (!unfolding && !loading
                && (foldFrom != null && mc.field_1687.method_27983() != foldFrom || foldClock > FOLD_ABORT_SECONDS)) {
                unfolding = true;
                foldClock = 0.0f;
            }
            // If the unfold began and a loading screen then appeared, the clock is pinned to 0 so
            // fold stays at 1.
            if (unfolding && loading) {
                // Hold the unfold at its start until loading has finished.
                foldClock = 0.0f;
            }
            if (unfolding) {
                float k = class_3532.method_15363(foldClock / UNFOLD_SECONDS, 0.0f, 1.0f);
                // Eases back from 1 with an inverse smoothstep over UNFOLD_SECONDS.
                fold = 1.0f - k * k * (3.0f - 2.0f * k);
                if (k >= 1.0f) {
                    foldClock = -1f;
                    fold = 0f;
                    unfolding = false;
                }
            } else {
                // Closing is linear, not smoothed; for example, at 0.4 s fold is 0.5, and it holds
                // at 1 from 0.8 s.
                fold = Math.min(1.0f, foldClock / FOLD_SECONDS);
            }
        }

        // Follows the fold rules, including the loading hold, with dreamshift-style smoothstep
        // curves in both phases.
        if (riftClock >= 0.0f) {
            riftClock += dt;
            // Arriving waits for the loading screen, like the unfold.
            boolean loading = mc.field_1755 instanceof class_3928;
            // The start key and the timeout are only tested while not loading, as with the fold.
            if (!riftArriving && !loading
                && (riftFrom != null && mc.field_1687.method_27983() != riftFrom || riftClock > RIFT_ABORT_SECONDS)) {
                riftArriving = true;
                riftClock = 0.0f;
            }
            if (riftArriving && loading) {
                riftClock = 0.0f;
            }
            if (riftArriving) {
                float k = class_3532.method_15363(riftClock / RIFT_ARRIVE_SECONDS, 0.0f, 1.0f);
                riftShift = 1.0f - k * k * (3.0f - 2.0f * k);
                if (k >= 1.0f) {
                    riftClock = -1f;
                    riftShift = 0f;
                    riftArriving = false;
                }
            } else {
                float k = class_3532.method_15363(riftClock / RIFT_DEPART_SECONDS, 0.0f, 1.0f);
                riftShift = k * k * (3.0f - 2.0f * k);
            }
        }

        // Track the ground height under the camera for the fog, averaged over neighbouring columns.
        updateFogGround(mc, dt);
        // The camera values used here are the ones captured at the last AFTER_SKY stage, from the
        // previous frame.
        upload(mc);

        // The list is changed in place, so toggling and sorting act directly on the chains PostFx
        // runs.
        List<class_2960> effects = PostFx.activeEffects();
        // The fog is held off while OreHighlighter is active, even where volumetricFog allows it.
        toggle(effects, FOG_EFFECT, volumetricFog(mc) && !OreHighlighter.active());
        toggle(effects, LIGHT_ENGINE_EFFECT, ColoredLight.active());
        toggle(effects, MagicLights.EFFECT, MagicLights.active());
        toggle(effects, ABYSS_GRADE_EFFECT, abyssGrading(mc));
        toggle(effects, TIME_STOP_EFFECT, TimeStopClient.active());
        // The astral chain stays on after leaving astral form until the flash has also decayed to
        // 0.
        toggle(effects, ASTRAL_EFFECT, astral > 0.0f || astralFlash > 0.0f);
        toggle(effects, DREAMSHIFT_EFFECT, shift > 0.0f);
        toggle(effects, POCKET_FOLD_EFFECT, fold > 0.0f);
        // The rift atmosphere depends only on RiftOfSins.isRift for the current level, not on the
        // transition clock.
        toggle(effects, RIFT_EFFECT, RiftOfSins.isRift(mc.field_1687));
        toggle(effects, RIFT_SHIFT_EFFECT, riftShift > 0.0f);
        toggle(effects, FEAR_EFFECT, FearClient.intensity() > 0.001f || FearClient.flash() > 0.01f || ShadowVeilClient.strength() > 0.001f);
        toggle(effects, WRAITH_EFFECT, WraithClient.intensity() > 0.001f || WraithClient.pulse() > 0.001f);
        toggle(effects, ECHO_VISION_EFFECT, EchoVisionClient.shaderOn());
        toggle(effects, OVERGROWTH_EFFECT, OvergrowthClient.stage() > 0.001f || OvergrowthClient.collapse() > 0.0f);
        toggle(effects, AFTERLIFE_EFFECT, AfterLifeClient.active());
        toggle(effects, IMPACT_EFFECT, ImpactFrame.strength() > 0.0f);
        toggle(effects, STORM_EFFECT, NightbladeStormClient.active() || NightbladeArenaClient.active());
        toggle(effects, RING_FX_EFFECT, RingFxClient.active());
        toggle(effects, PRESENCE_EFFECT, NightbladeAtmosphere.presence() > 0.005f || NightbladeAtmosphere.ripple() > 0.0f);

        // Move the active effects of this class to the front of the list, in ORDER.
        int place = 0;
        // Each present effect is removed and put back at the next front slot. For example, [X,
        // ASTRAL, FOG] becomes [FOG, X, ASTRAL] and then [FOG, ASTRAL, X]; effects from elsewhere
        // keep their relative order behind.
        for (class_2960 effect : Arrays.asList(ORDER)) {
            if (effects.remove(effect)) {
                // place never exceeds the number of this class's effects still in the list, so
                // Math.min only guards the index.
                effects.add(Math.min(place, effects.size()), effect);
                place++;
            }
        }
    }

    /**
     * A live ground estimate under the camera, averaged over a three by three grid of columns
     * 20 blocks apart.
     */
    private static void updateFogGround(class_310 mc, float dt) {
        // Columns are taken around this block position from mc.field_1773.method_19418().
        class_2338 at = mc.field_1773.method_19418().method_19328();
        float sum = 0f;
        int hits = 0;
        // Nine columns: x and z each offset by -20, 0 and 20.
        int[] offsets = {-20, 0, 20};
        for (int ox : offsets) {
            for (int oz : offsets) {
                int x = at.method_10263() + ox;
                int z = at.method_10260() + oz;
                // Only columns in loaded chunks count.
                if (!mc.field_1687.method_8393(class_4076.method_18675(x), class_4076.method_18675(z))) {
                    // Skipped columns are left out of both the sum and the count, so the average
                    // covers only loaded ones.
                    continue;
                }
                // The ground height ignoring leaves, so canopies do not lift the fog.
                sum += ClientGroundHeight.noLeaves(mc.field_1687, x, z);
                hits++;
            }
        }
        // With no loaded column, fogGround keeps its old value, which may still be NaN.
        if (hits == 0) {
            return;
        }
        float target = sum / hits;
        // Ease towards the target, but jump straight to it when it is more than 64 blocks away.
        if (Float.isNaN(fogGround) || Math.abs(target - fogGround) > 64.0f) {
            // The first sample, or a jump of over 64 blocks such as a teleport, replaces the value
            // outright.
            fogGround = target;
        } else {
            // Moves a fraction dt * 0.4 of the gap each frame, a continuous rate of 0.4 per
            // second, so the gap halves in about 1.7 s. The 0.1 s dt cap limits this to 4% per
            // frame.
            fogGround += (target - fogGround) * Math.min(1.0f, dt * 0.4f);
        }
    }

    /** The last fog colour the game computed. */
    public static int fogColour() {
        return fogColour;
    }

    /**
     * Config first, then dimension: the fog runs only with the option on and in one of the two
     * named dimensions.
     */
    private static boolean volumetricFog(class_310 mc) {
        boolean on;
        // The config get throws IllegalStateException before the config is loaded; until then the
        // option counts as on.
        try {
            on = ConfigConfiguration.VOLUMETRIC_FOG.get();
        } catch (IllegalStateException ignored) {
            on = true;
        }
        if (!on || mc.field_1687 == null) {
            return false;
        }
        // The dimension is matched by the full string form of its key's id.
        String dim = mc.field_1687.method_27983().method_29177().toString();
        // Only in the abyss and the frost world.
        return dim.equals("theabyss:the_abyss") || dim.equals("theabyss:frost_world");
    }

    /** Records the fog colour after every other listener has changed it. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onFogColour(ViewportEvent.ComputeFogColor event) {
        // The event channels are 0..1 floats turned into bytes by unit; alpha is always 255.
        fogColour = ARGB.color(255, unit(event.getRed()), unit(event.getGreen()), unit(event.getBlue()));
    }

    /**
     * Adds the effect at the end; the sort in onRenderFrame then moves it into place. Removing an
     * effect that is not present changes nothing.
     */
    private static void toggle(List<class_2960> effects, class_2960 effect, boolean on) {
        if (on && !effects.contains(effect)) {
            effects.add(effect);
            // Log whether the chain loaded, so a broken shader is not silent.
            boolean ready = PostFx.chain(effect) != null;
            // Logged only on the frame an effect is added, with the whole uploaded mirror, so it
            // does not repeat every frame.
            TheabyssMod.LOGGER.info("[ScreenFx] {} on, post chain loaded: {}, state {}", effect, ready, Arrays.toString(uploaded));
        } else if (!on) {
            // This runs for every effect that is off, each frame, whether or not it was in the
            // list.
            effects.remove(effect);
        }
    }

    /** Creates and registers the state texture the first time it is needed. */
    public static void prepareTextures(class_310 mc) {
        // Created once and kept; both upload and onRenderStage depend on this having run, and
        // onRenderStage skips its upload while state is null.
        if (state == null) {
            state = new class_1043(STATE_WIDTH, 1, true);
            // Every mirror entry becomes -1, so the new texture's first upload writes the pixels.
            Arrays.fill(uploaded, -1);
            mc.method_1531().method_4616(STATE_TEXTURE, state);
        }
    }

    private static void setPixel(int index, int argb) {
        // Writes into row 0 of the texture's image after class_5253.class_8045.method_60675
        // converts the colour. The change reaches the chains only after upload calls method_4524.
        state.method_4525().method_4305(index, 0, class_5253.class_8045.method_60675(argb));
    }

    /**
     * Pixel map: 0 to 1 effect bytes, 2 yaw and pitch, 3 fov, 4 fog colour, 5 to 6 light slot 0, 7
     * fog ground, 8 to 21 camera matrix, 22 light look, 23 and 31 grading, 24 to 25 light slot 1,
     * 26 to 30 time stop, 32 to 83 storm, 84 to 87 and 93 to 95 effect bytes, 88 to 92 arena, 96
     * to 159 ring effects, 160 to 174 afterlife, 175 echo vision.
     */
    private static void upload(class_310 mc) {
        prepareTextures(mc);
        // Array index is pixel index. Examples: pitch 45 gives (45 + 90) / 180 = 0.75, fov 70
        // gives 0.389, a light x of 32 gives 0.625, and a ground of 64 gives 1088 / 2048 =
        // 0.53125.
        int[] texels = {
            // alpha: ripple, red: astral, green: astral flash, blue: presence.
            ARGB.color(unit(NightbladeAtmosphere.ripple()), unit(astral), unit(astralFlash), unit(NightbladeAtmosphere.presence())),
            // alpha: heartbeat, red: dreamshift strength, green: arriving, blue: impact frame.
            ARGB.color(unit(NightbladeAtmosphere.heartbeat()), unit(shift), arriving ? 255 : 0, unit(ImpactFrame.strength())),
            ScreenFx.packed16(class_3532.method_15393(cameraYaw) / 360.0f + 0.5f, (cameraPitch + 90.0f) / 180.0f),
            packed16(cameraFov / 180.0f, 0f),
            fogColour,
            packed16((float) (lightVolume.field_1352 + 128.0) / 256.0f, (float) (lightVolume.field_1351 + 128.0) / 256.0f),
            packed16((float) (lightVolume.field_1350 + 128.0) / 256.0f, daylight),
            packed16(((Float.isNaN(fogGround) ? 64.0f : fogGround) + 1024.0f) / 2048.0f, 0f),
        };
        // Set when any pixel is rewritten; it decides whether the texture is sent at all.
        boolean dirty = false;
        for (int i = 0; i < texels.length; i++) {
            if (texels[i] != uploaded[i]) {
                setPixel(i, texels[i]);
                uploaded[i] = texels[i];
                dirty = true;
            }
        }
        // The second light slot sits in pixels 24 and 25, with its weight beside its z.
        int s0a = packed16((float) (lightVolumeB.field_1352 + 128.0) / 256.0f, (float) (lightVolumeB.field_1351 + 128.0) / 256.0f);
        // The slot 1 weight shares this pixel with the slot's z, just as daylight shares pixel 6
        // with slot 0's z.
        int s0b = packed16((float) (lightVolumeB.field_1350 + 128.0) / 256.0f, ColoredLight.weightOfSlot1());
        // Uses the same compare-and-write step as put, but tracks it in dirty directly.
        for (int i = 0; i < 2; i++) {
            int texel = i == 0 ? s0a : s0b;
            if (texel != uploaded[24 + i]) {
                setPixel(24 + i, texel);
                uploaded[24 + i] = texel;
                dirty = true;
            }
        }
        // Time stop: radius/512 and strength, front and shock, then the centre as raw float bits.
        put(26, packed16(TimeStopClient.radius() / 512.0f, TimeStopClient.strength()));
        put(27, packed16(TimeStopClient.front(), TimeStopClient.shock()));
        put(28, floatPixel((float) timeStopCentre.field_1352));
        put(29, floatPixel((float) timeStopCentre.field_1351));
        put(30, floatPixel((float) timeStopCentre.field_1350));
        // put only sets putChanged, so each group folds it into dirty and clears it before the
        // next group.
        dirty |= putChanged;
        putChanged = false;
        // Abyss colour grading offsets, -50..50 mapped to 0..1.
        put(23, packed16((configInt(ConfigConfiguration.ABYSS_HUE) + 50) / 100.0f,
        (configInt(ConfigConfiguration.ABYSS_SATURATION) + 50) / 100.0f));
        // Lightness shares the -50..50 mapping with hue and saturation; for example, 10 becomes
        // 0.6 and 0 becomes 0.5.
        put(31, packed16((configInt(ConfigConfiguration.ABYSS_LIGHTNESS) + 50) / 100.0f, 0f));
        // Gathers the grading group's changes into dirty.
        dirty |= putChanged;
        putChanged = false;
        // Nightblade storm: boss position, darkness and the ring slots.
        put(32, floatPixel((float) stormBoss.field_1352));
        put(33, floatPixel((float) stormBoss.field_1351));
        put(34, floatPixel((float) stormBoss.field_1350));
        put(35, floatPixel(NightbladeStormClient.darkness()));
        // Indices 36 to 83, ending right before the impact tint at 84.
        for (int i = 0; i < stormRings.length; i++) {
            put(36 + i, floatPixel(stormRings[i]));
        }
        // Nightblade arena.
        for (int i = 0; i < arena.length; i++) {
            // Fills 88 to 92, between pixel 87 and the overgrowth pixel at 93.
            put(88 + i, floatPixel(arena[i]));
        }
        // Ring effects.
        for (int i = 0; i < ringFx.length; i++) {
            // Fills 96 to 159.
            put(96 + i, floatPixel(ringFx[i]));
        }
        // Afterlife.
        for (int i = 0; i < afterLife.length; i++) {
            // Fills 160 to 174, leaving 175 for echo vision.
            put(160 + i, floatPixel(afterLife[i]));
        }
        // Impact frame tint.
        put(84, ARGB.color(255, unit(ImpactFrame.tint()), 0, 0));
        // Pocket fold strength and the unfolding flag.
        put(85, ARGB.color(255, unit(fold), unfolding ? 255 : 0, 0));
        // Rift shift strength and the arrival flag.
        put(86, ARGB.color(255, unit(riftShift), riftArriving ? 255 : 0, 0));
        // Wraith intensity and pulse.
        put(87, ARGB.color(255, unit(WraithClient.intensity()), unit(WraithClient.pulse()), 0));
        // Overgrowth stage, pulse and collapse.
        put(93, ARGB.color(255, unit(OvergrowthClient.stage()), unit(OvergrowthClient.pulse()), unit(OvergrowthClient.collapse())));
        // Fear: hunt in alpha, then intensity, heartbeat and glitch.
        put(94, ARGB.color(unit(FearClient.hunt()), unit(FearClient.intensity()), unit(FearClient.beat()), unit(FearClient.glitch())));
        // Fear flash and shadow veil strength.
        put(95, ARGB.color(255, unit(FearClient.flash()), unit(ShadowVeilClient.strength()), 0));
        // Echo vision intensity, edge and flash.
        put(175, ARGB.color(255, unit(EchoVisionClient.intensity()), unit(EchoVisionClient.edge()), unit(EchoVisionClient.flash())));
        // Gathers every put since the grading group into dirty.
        dirty |= putChanged;
        putChanged = false;
        // Light saturation and brightness from the config, scaled by a quarter.
        int lightLook = packed16(configPercent(ConfigConfiguration.LIGHT_SATURATION) / 4.0f, configPercent(ConfigConfiguration.LIGHT_BRIGHTNESS) / 4.0f);
        // Each percent is divided by 4, so 100% becomes 0.25 and 400% becomes 1.0; anything higher
        // clamps. Missing config reads as 100%.
        if (lightLook != uploaded[22]) {
            setPixel(22, lightLook);
            uploaded[22] = lightLook;
            dirty = true;
        }
        // Fourteen floats go to pixels 8 to 21 as raw bits.
        for (int i = 0; i < cameraMatrix.length; i++) {
            int texel = floatPixel(cameraMatrix[i]);
            if (texel != uploaded[8 + i]) {
                setPixel(8 + i, texel);
                uploaded[8 + i] = texel;
                dirty = true;
            }
        }
        // With nothing changed the texture is not sent this call.
        if (dirty) {
            state.method_4524();
        }
    }

    /** Writes a pixel only when it changed, and flags that in putChanged. */
    private static void put(int index, int texel) {
        // Comparing with the mirror skips unchanged pixels; the caller has to collect putChanged
        // into dirty.
        if (texel != uploaded[index]) {
            setPixel(index, texel);
            uploaded[index] = texel;
            putChanged = true;
        }
    }

    /** An exact float in the state texture: the bits split four ways, each less than 256. */
    private static int floatPixel(float value) {
        // Raw bits keep NaN payloads and -0 intact. For example, 1.0f is 0x3F800000, giving red
        // 0x3F, green 0x80, blue 0 and alpha 0.
        int bits = Float.floatToRawIntBits(value);
        // Red takes the top byte, green and blue the middle two, and alpha the lowest.
        return ARGB.color(bits & 255, bits >>> 24, (bits >> 16) & 255, (bits >> 8) & 255);
    }

    /** Reads an int config value, or 0 while the config is not loaded yet. */
    private static int configInt(ModConfigSpec.IntValue value) {
        // Until the config is loaded this returns 0, which leaves grading off and maps to 0.5 in
        // the texture.
        try {
            return value.get();
        } catch (IllegalStateException ignored) {
            return 0;
        }
    }

    /** Whether the abyss colour grading is on: in the abyss with any grading offset set. */
    private static boolean abyssGrading(class_310 mc) {
        // With all three offsets at 0 the chain stays off, since it would leave the image
        // unchanged.
        return mc.field_1687 != null
            && mc.field_1687.method_27983().method_29177().toString().equals("theabyss:the_abyss")
            && (configInt(ConfigConfiguration.ABYSS_HUE) != 0
                || configInt(ConfigConfiguration.ABYSS_SATURATION) != 0
                || configInt(ConfigConfiguration.ABYSS_LIGHTNESS) != 0);
    }

    private static float configPercent(ModConfigSpec.IntValue value) {
        // A percent as a fraction, or 1.0 while the config is unloaded.
        try {
            return value.get() / 100.0f;
        } catch (IllegalStateException ignored) {
            return 1.0f;
        }
    }

    /** Two 0..1 values spent on one pixel, each to the full 16 bit precision the texture keeps. */
    private static int packed16(float first, float second) {
        // Each value is clamped to 0..65535. For example, 0.5 rounds to 32768 (0x8000), so the
        // first value gives red 128 and green 0.
        int high = class_3532.method_15340(Math.round(first * 65535.0f), 0, 65535);
        int low = class_3532.method_15340(Math.round(second * 65535.0f), 0, 65535);
        // The first value's high and low bytes go to red and green; the second value's high byte
        // goes to blue and its low byte to alpha.
        return ARGB.color(low & 255, high >> 8, high & 255, low >> 8);
    }

    /**
     * After the sky, captures the camera (including the hurt tilt and view bobbing the stage matrix
     * lacks) and the positions of the effects relative to it. Lowest priority, so it runs last.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderStage(RenderLevelStageEvent event) {
        // Every other stage returns here, so capture happens once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) {
            return;
        }
        class_310 mc = class_310.method_1551();
        class_4184 camera = event.getCamera();
        // The camera's partial tick, used to interpolate the hurt, death and walk values.
        float partial = camera.method_55437();
        // The death tilt, hurt flinch and walk bob, which the stage matrix does not contain.
        class_4587 shake = new class_4587();
        // Applied only when the entity from mc.method_1560() is a class_1309.
        if (mc.method_1560() instanceof class_1309 living) {
            // Goes negative once the hurt timer has run out, which turns the flinch off.
            float hurtTime = living.field_6235 - partial;
            if (living.method_29504()) {
                // The death tilt grows as 40 - 8000 / (duration + 200): 0° at the start and about
                // 3.6° when the cap of 20 is reached.
                float duration = Math.min(living.field_6213 + partial, 20.0f);
                shake.method_22907(class_7833.field_40718.rotationDegrees(40.0f - 8000.0f / (duration + 200.0f)));
            }
            // ClientPlatformHooks can suppress the flinch for this entity.
            if (hurtTime >= 0.0f && !ClientPlatformHooks.get().preventFlinch(living)) {
                // The fraction of field_6254 left. The fourth power, times π, is passed to
                // class_3532.method_15374 to shape the tilt.
                float hurt = hurtTime / living.field_6254;
                hurt = class_3532.method_15374(hurt * hurt * hurt * hurt * 3.1415927f);
                // Rotating by -direction, tilting, then rotating back puts the tilt about the hit
                // direction; it is scaled by 14 and the option value.
                float direction = living.method_48157();
                shake.method_22907(class_7833.field_40716.rotationDegrees(-direction));
                shake.method_22907(class_7833.field_40718.rotationDegrees((float) (-hurt * 14.0
                    * mc.field_1690.method_48974().method_41753())));
                shake.method_22907(class_7833.field_40716.rotationDegrees(direction));
            }
        }
        // The bob is added only when this option is on and the camera entity is a class_1657.
        if (mc.field_1690.method_42448().method_41753() && mc.method_1560() instanceof class_1657 player) {
            // The walk phase is extrapolated from this tick's step by the partial tick.
            float step = player.field_5973 - player.field_6039;
            float walk = -(player.field_5973 + step * partial);
            // Bob amount interpolated between field_7505 and field_7483.
            float amount = class_3532.method_16439(partial, player.field_7505, player.field_7483);
            shake.method_46416(class_3532.method_15374(walk * 3.1415927f) * amount * 0.5f,
                -Math.abs(class_3532.method_15362(walk * 3.1415927f) * amount), 0.0f);
            shake.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15374(walk * 3.1415927f) * amount * 3.0f));
            shake.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(class_3532.method_15362(walk * 3.1415927f - 0.2f) * amount) * 5.0f));
        }
        // The shake goes first, so it applies after the stage's model view, matching what is
        // drawn.
        Matrix4f world = new Matrix4f(shake.method_23760().method_23761()).mul(event.getModelViewMatrix());
        // JOML's invert() changes the matrix it is called on, so world and back are the same
        // object from here.
        Matrix4f back = world.invert();
        Matrix4f projection = PostFx.levelProjection();
        // The 3x3 part of the inverse, then its translation entries m30 to m32, in the layout the
        // chains expect.
        cameraMatrix[0] = back.m00(); cameraMatrix[1] = back.m01(); cameraMatrix[2] = back.m02();
        cameraMatrix[3] = back.m10(); cameraMatrix[4] = back.m11(); cameraMatrix[5] = back.m12();
        cameraMatrix[6] = back.m20(); cameraMatrix[7] = back.m21(); cameraMatrix[8] = back.m22();
        cameraMatrix[9] = back.m30(); cameraMatrix[10] = back.m31(); cameraMatrix[11] = back.m32();
        // Only the x and y scale of the projection are kept.
        cameraMatrix[12] = projection.m00(); cameraMatrix[13] = projection.m11();
        class_243 cameraPos = camera.method_19326();
        cameraYaw = camera.method_19330();
        cameraPitch = camera.method_19329();
        // m11 is 1 / tan(fov / 2); for example, m11 = 1.428 gives about 70°. The 1e-4 floor avoids
        // dividing by 0.
        cameraFov = (float) Math.toDegrees(2.0 * Math.atan(1.0 / Math.max(1.0E-4f, projection.m11())));
        // Positions are taken relative to the camera, so upload can use small offsets, or the raw
        // bits of floats, for them.
        lightVolume = ColoredLight.originRelativeTo(0, cameraPos);
        lightVolumeB = ColoredLight.originRelativeTo(1, cameraPos);
        timeStopCentre = TimeStopClient.centreRelativeTo(cameraPos);
        stormBoss = NightbladeStormClient.bossRelativeTo(cameraPos);
        // These fill the arrays in place, and upload copies them out.
        NightbladeStormClient.fillSlots(cameraPos, stormRings);
        NightbladeArenaClient.fill(cameraPos, arena);
        RingFxClient.fill(cameraPos, ringFx);
        AfterLifeClient.fill(cameraPos, afterLife);
        daylight = ColoredLight.daylight(mc);

        // Uploading here lets this frame's chains see this frame's camera rather than the previous
        // frame's.
        if (state != null) {
            upload(mc);
        }
    }

    /** A 0..1 value as a 0..255 channel. */
    private static int unit(float value) {
        // Rounds and clamps; for example, 0.5 becomes 128 and 1.3 becomes 255.
        return class_3532.method_15340(Math.round(value * 255.0f), 0, 255);
    }

}
