/*
 * Sends starting sounds into an EFX reverb slot. The client tick recomputes the volatile active
 * flag from config and dimension. Both sound-start events go through handle, which runs setup
 * lazily after each engine load, refreshes the effect parameters, points the source's auxiliary
 * send at the slot or at 0, and then passes the source to VeilMuffle. VeilMuffle also reads
 * available() before building its filters and calls source(), so a failed source lookup there
 * switches the reverb off too.
 */
package net.valronia.theabyss.client.audio;

import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_4224;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.mixin.accessor.client.ChannelAccessor;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundSourceEvent;
import net.valronia.theabyss.platform.client.event.sound.PlayStreamingSourceEvent;
import net.valronia.theabyss.platform.client.event.sound.SoundEngineLoadEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.lwjgl.openal.AL11;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.EXTEfx;

/**
 * Reverb = one global EFX aux effect slot with an EAX reverb effect. While the player is in The Abyss
 * and {@link ConfigConfiguration#REVERB_EFFECT} is on, starting sounds are sent to it, except relative
 * sounds and two excluded categories; otherwise everything goes out dry.
 *
 * Sounds arrive through {@link PlaySoundSourceEvent} and {@link PlayStreamingSourceEvent}; each source
 * is also handed to {@link VeilMuffle} so its low-pass filter can be attached or cleared.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AbyssReverb {
    /** true only in abyss + config on (set on client tick), read when sounds start. */
    private static volatile boolean active = false;
    /** Set again whenever the sound engine (re)loads. */
    private static volatile boolean needsSetup = true;

    /**
     * Stays false until setup has created the slot and effect. A failed setup or a failed source
     * lookup clears it, and handle then does nothing until the next engine load.
     */
    private static boolean available = false;
    /**
     * OpenAL names of the aux slot and reverb effect; a new pair is generated on each successful
     * setup.
     */
    private static int slot = 0;
    private static int effect = 0;
    /** Last values written to the slot (-1 = never). */
    private static float appliedGain = -1.0F;
    private static float appliedDecay = -1.0F;

    private AbyssReverb() {}

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        class_310 mc = class_310.method_1551();
        boolean inAbyss = false;
        try {
            // inAbyss first holds only the config switch; the dimension test is combined with it
            // below.
            inAbyss = ConfigConfiguration.REVERB_EFFECT.get();
        } catch (IllegalStateException notLoadedYet) {
            // Config spec not loaded yet — stay dry rather than guess.
        }
        // False while no world is loaded, so sounds outside a world stay dry.
        active = inAbyss
                && mc.field_1687 != null
                && mc.field_1687.method_27983().method_29177().toString().equals("theabyss:the_abyss");
    }

    @SubscribeEvent
    public static void onEngineLoad(SoundEngineLoadEvent event) {
        // Only sets the flag; setup itself runs on the next sound start.
        needsSetup = true;
    }

    @SubscribeEvent
    public static void onSound(PlaySoundSourceEvent event) {
        handle(event.getSound(), event.getChannel());
    }

    @SubscribeEvent
    public static void onStream(PlayStreamingSourceEvent event) {
        handle(event.getSound(), event.getChannel());
    }

    private static void handle(class_1113 sound, class_4224 channel) {
        // Cleared before setup, so a setup that fails is not retried on every sound; only the next
        // engine load sets the flag again.
        if (needsSetup) {
            needsSetup = false;
            setup();
        }
        if (!available) return;

        // An access failure here disables the whole reverb.
        int sourceName = source(channel);
        // 0 means the lookup failed, and source() has already cleared available.
        if (sourceName == 0) return;
        // Runs on every sound start so config changes take effect, but it writes to OpenAL only
        // for values that changed.
        updateParameters();

        // Relative sounds and the two excluded categories stay dry.
        class_3419 category = sound.method_4774();
        // The send is always written, never skipped, so a source that earlier carried the slot
        // gets 0 once reverb is off or the sound is excluded.
        int send = active
                && !sound.method_4787()
                && category != class_3419.field_15253 && category != class_3419.field_15256
                ? slot : 0;
        // Arguments are the slot (or 0), auxiliary send index 0 and filter 0, so the send itself
        // is unfiltered.
        AL11.alSource3i(sourceName, EXTEfx.AL_AUXILIARY_SEND_FILTER, send, 0, 0);

        // Registered whether or not it drew a send, so the muffle filter is attached or cleared here.
        VeilMuffle.register(sourceName, sound);
    }

    /** Whether the EFX reverb was set up; {@link VeilMuffle} needs the same EFX support. */
    static boolean available() {
        return available;
    }

    private static void setup() {
        // Reset first, so any early return or exception leaves the reverb off.
        available = false;
        long context = ALC10.alcGetCurrentContext();
        // Without a current context (0) or without ALC_EXT_EFX on its device, no EFX objects can
        // be made.
        if (context == 0L || !ALC10.alcIsExtensionPresent(ALC10.alcGetContextsDevice(context), "ALC_EXT_EFX")) {
            // Logged once per sound-engine load.
            TheabyssMod.LOGGER.warn("[AbyssReverb] OpenAL EFX not supported, no reverb in The Abyss");
            return;
        }
        try {
            slot = EXTEfx.alGenAuxiliaryEffectSlots();
            // With auto send on, OpenAL may adjust the send level by source distance.
            EXTEfx.alAuxiliaryEffectSloti(slot, EXTEfx.AL_EFFECTSLOT_AUXILIARY_SEND_AUTO, AL11.AL_TRUE);

            effect = EXTEfx.alGenEffects();
            // The effect type is set before any EAX reverb parameter; updateParameters writes the
            // decay next.
            EXTEfx.alEffecti(effect, EXTEfx.AL_EFFECT_TYPE, EXTEfx.AL_EFFECT_EAXREVERB);

            // The sentinels force updateParameters to write both values to the new objects, since
            // the stored values belonged to the previous slot.
            appliedGain = -1.0F;
            appliedDecay = -1.0F;
            available = true;
            updateParameters();
        } catch (RuntimeException | LinkageError e) {
            TheabyssMod.LOGGER.warn("[AbyssReverb] could not create the reverb", e);
        }
    }

    private static void updateParameters() {
        float gain;
        float decay;
        try {
            // The strength is divided by 100 and later clamped, so 75 gives gain 0.75 and 150
            // gives 1.
            gain = ConfigConfiguration.REVERB_STRENGTH.get() / 100.0F;
            decay = ConfigConfiguration.REVERB_LENGTH.get();
        } catch (IllegalStateException notLoadedYet) {
            // Config not loaded yet: defaults.
            gain = 1.0F;
            decay = 6.0F;
        }

        // Compared against the unclamped config values, so a length of 30 is written once as 20
        // and not again on later sounds.
        if (decay != appliedDecay) {
            // The effect is reattached after each change because an EFX slot keeps the parameters
            // it had when the effect was loaded into it.
            EXTEfx.alEffectf(effect, EXTEfx.AL_EAXREVERB_DECAY_TIME, Math.clamp(decay, 0.1F, 20.0F));
            EXTEfx.alAuxiliaryEffectSloti(slot, EXTEfx.AL_EFFECTSLOT_EFFECT, effect);
            appliedDecay = decay;
        }
        if (gain != appliedGain) {
            EXTEfx.alAuxiliaryEffectSlotf(slot, EXTEfx.AL_EFFECTSLOT_GAIN, Math.clamp(gain, 0.0F, 1.0F));
            appliedGain = gain;
        }
    }

    /** The channel's OpenAL source name via the accessor. 0 = unreachable (reverb then disabled). */
    static int source(class_4224 channel) {
        try {
            // A channel without the accessor throws ClassCastException, which the RuntimeException
            // catch also takes.
            return ((ChannelAccessor) channel).theabyss$source();
        } catch (RuntimeException | LinkageError e) {
            // This switches reverb off for every later sound until an engine load runs setup
            // again; calls from VeilMuffle reach this path as well.
            available = false;
            TheabyssMod.LOGGER.warn("[AbyssReverb] cannot reach the sound source, reverb disabled", e);
            return 0;
        }
    }
}
