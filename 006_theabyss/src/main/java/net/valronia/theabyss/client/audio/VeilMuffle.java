/*
 * Applies OpenAL low-pass direct filters to sound sources while the Shadow Veil is up.
 * onClientTick reads the veil strength, builds the two filters on first need through prepare
 * (which depends on AbyssReverb's EFX setup), and rewrites their gains when the strength moves. It
 * then sets or clears the filter on every playing channel, while register does the same for one
 * source as it starts. TOUCHED records which sources carry a filter, and onEngineLoad drops the
 * filter state so it is rebuilt for the new engine.
 */
package net.valronia.theabyss.client.audio;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_4235;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.client.fx.ShadowVeilClient;
import net.valronia.theabyss.mixin.accessor.client.SoundEngineAccessor;
import net.valronia.theabyss.mixin.accessor.client.SoundManagerAccessor;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.sound.SoundEngineLoadEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.jspecify.annotations.Nullable;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.EXTEfx;

/**
 * Shadow Veil: while the vision is active (0–1), sounds play through an OpenAL low-pass direct filter
 * whose strength follows {@link ShadowVeilClient#strength()}. Two filters: a strong one for some
 * categories and a soft one for the rest.
 *
 * UI-marked sounds ({@link UiSounds}) and two categories pass through unfiltered. Starting sounds are
 * handled via {@link #register} from {@link AbyssReverb}; already playing ones are updated each tick.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class VeilMuffle {
    /** Sources we currently have a filter on, so disengage can clear exactly them. */
    private static final Set<Integer> TOUCHED = ConcurrentHashMap.newKeySet();

    // Main-thread state (+ read by register()).
    private static volatile float applied = 0.0F;
    /**
     * Filter names, set by prepare and dropped on engine load.
     */
    private static volatile int strongFilter = 0;
    private static volatile int softFilter = 0;
    private static volatile boolean ready = false;
    /**
     * Once set, channels() stops trying for the rest of the session, because onEngineLoad leaves
     * this flag alone.
     */
    private static boolean unreachable = false;

    private VeilMuffle() {}

    /** Pass-through: two categories and UI-marked sounds are never muffled. */
    private static boolean clear(class_1113 sound) {
        class_3419 source = sound.method_4774();
        return source == class_3419.field_15251 || source == class_3419.field_15254 || UiSounds.isUi(sound);
    }

    /** Categories that get the strong filter. */
    private static boolean strong(class_3419 source) {
        return source == class_3419.field_15253 || source == class_3419.field_15256 || source == class_3419.field_15247;
    }

    private static int filterFor(class_3419 source) {
        return strong(source) ? strongFilter : softFilter;
    }

    /**
     * Called when a sound starts on a source: attach the filter while the veil is on, otherwise clear
     * one we left on that source earlier.
     */
    static void register(int sourceName, class_1113 sound) {
        // Before the filters exist there is nothing to attach, and no source has one to clear.
        if (!ready) return;
        // At 0.001 or below the veil counts as off; the clear call is made only for sources in
        // TOUCHED, so other sources get no OpenAL call.
        if (clear(sound) || applied <= 0.001F) {
            if (TOUCHED.remove(sourceName)) AL10.alSourcei(sourceName, EXTEfx.AL_DIRECT_FILTER, EXTEfx.AL_FILTER_NULL);
            return;
        }
        AL10.alSourcei(sourceName, EXTEfx.AL_DIRECT_FILTER, filterFor(sound.method_4774()));
        TOUCHED.add(sourceName);
    }

    private static boolean prepare() {
        if (ready) return true;
        // The filters need the EFX support that AbyssReverb set up.
        if (!AbyssReverb.available()) return false;
        try {
            strongFilter = EXTEfx.alGenFilters();
            EXTEfx.alFilteri(strongFilter, EXTEfx.AL_FILTER_TYPE, EXTEfx.AL_FILTER_LOWPASS);
            softFilter = EXTEfx.alGenFilters();
            EXTEfx.alFilteri(softFilter, EXTEfx.AL_FILTER_TYPE, EXTEfx.AL_FILTER_LOWPASS);
            ready = true;
        } catch (RuntimeException | LinkageError e) {
            TheabyssMod.LOGGER.warn("[VeilMuffle] could not create the low-pass filters", e);
        }
        return ready;
    }

    /** What's actually playing right now; null (and muffle disabled) if the engine internals can't be reached. */
    private static @Nullable Map<class_1113, class_4235.class_4236> channels() {
        if (unreachable) return null;
        try {
            Object engine = ((SoundManagerAccessor) class_310.method_1551().method_1483()).theabyss$soundEngine();
            return ((SoundEngineAccessor) engine).theabyss$instanceToChannel();
        } catch (RuntimeException | LinkageError e) {
            unreachable = true;
            TheabyssMod.LOGGER.warn("[VeilMuffle] cannot reach the playing sounds, muffle disabled", e);
            return null;
        }
    }

    @SubscribeEvent
    public static void onEngineLoad(SoundEngineLoadEvent event) {
        // The old filter and source names belong to the previous engine. Setting applied to 0
        // makes the next active tick rebuild the filters and rewrite their gains.
        ready = false;
        applied = 0.0F;
        TOUCHED.clear();
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        float target = ShadowVeilClient.strength();
        // Nothing to do while the veil is off and was off.
        if (applied <= 0.001F && target <= 0.001F) return;
        if (!prepare()) return;

        // Gains are rewritten only when the strength has moved by at least 0.001.
        if (Math.abs(target - applied) >= 0.001F) {
            applied = target;
            // At target 1 the strong filter gives gain 0.15 and HF 0.005, and the soft one 0.6 and
            // 0.03; at 0.5 they are 0.575/0.5025 and 0.8/0.515. The HF floors bind only near full
            // strength.
            EXTEfx.alFilterf(strongFilter, EXTEfx.AL_LOWPASS_GAIN, 1.0F - 0.85F * target);   // solid wall
            EXTEfx.alFilterf(strongFilter, EXTEfx.AL_LOWPASS_GAINHF, Math.max(0.005F, 1.0F - 0.995F * target));
            EXTEfx.alFilterf(softFilter, EXTEfx.AL_LOWPASS_GAIN, 1.0F - 0.4F * target);      // "talking through a door"
            EXTEfx.alFilterf(softFilter, EXTEfx.AL_LOWPASS_GAINHF, Math.max(0.03F, 1.0F - 0.97F * target));
        }
        // When the veil fades to about 0, applied drops with it, this tick clears every playing
        // source's filter, and the early return takes over afterwards.
        boolean on = applied > 0.001F;

        Map<class_1113, class_4235.class_4236> channels = channels();
        if (channels == null) return;
        // Snapshot: the map is mutated on the sound thread.
        for (Map.Entry<class_1113, class_4235.class_4236> entry : new ArrayList<>(channels.entrySet())) {
            class_1113 sound = entry.getKey();
            if (clear(sound)) continue;
            // Chosen once per sound, outside the callback.
            int filter = on ? filterFor(sound.method_4774()) : EXTEfx.AL_FILTER_NULL;
            entry.getValue().method_19735(channel -> {
                // A failed lookup here returns 0 and also switches off AbyssReverb.
                int source = AbyssReverb.source(channel);
                if (source != 0) {
                    AL10.alSourcei(source, EXTEfx.AL_DIRECT_FILTER, filter);
                    // Keeps TOUCHED in step so register clears only sources this class filtered.
                    if (filter == EXTEfx.AL_FILTER_NULL) TOUCHED.remove(source);
                    else TOUCHED.add(source);
                }
            });
        }
    }
}
