/*
 * Plays a looping clip per Nightblade phase during the fight. Each client tick, onClientTick takes
 * the highest phase among living, non-mirror bosses near the player and holds the old phase
 * through a grace window. When the wanted phase changes it calls switchTo, which fades the
 * outgoing Track and starts the next through play. TRACKS keeps every started Track until it is
 * done or no longer playing, so fading clips still block other music via onSelectMusic. A watchdog
 * restarts current when it stops playing.
 */
package net.valronia.theabyss.client.audio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.SelectMusicEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Nightblade's per-phase theme. Instead of one dimension track we play one of three songs chosen by
 * the boss's phase (1..3), so the fight audibly escalates as Nightblade transforms.
 *
 * Phase changes crossfade between the clips; when no living boss is in range for a while the music
 * fades to silence. Other music is suppressed while a phase track exists.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class NightbladeMusic {
    /** Search radius around the player for a living boss. */
    private static final double RANGE = 64.0;

    /** Ticks without the boss in range before fading to silence. */
    private static final int GRACE_TICKS = 80;

    /** Fade-in when starting from silence or restarting a clip. */
    private static final int FADE_IN_TICKS = 30;

    /** Phase switch: overlap the two clips and crossfade (ticks, ~2.5s). */
    private static final int CROSSFADE_TICKS = 50;

    /** Boss gone: fade to silence (ticks, ~4s). */
    private static final int FADE_OUT_TICKS = 80;

    /** Started tracks that may still be playing or fading, pruned each tick. */
    private static final List<Track> TRACKS = new ArrayList<>();

    /**
     * Clip for the active phase, null at phase 0; older clips may still be fading in TRACKS.
     */
    private static Track current;
    /**
     * 0 means no music; otherwise 1..3.
     */
    private static int phase;
    /**
     * Consecutive ticks without a boss while a phase is held; reset when a boss is seen or on a
     * switch.
     */
    private static int missing;
    /** Ticks until the watchdog may restart {@link #current}. */
    private static int restartCooldown;

    private NightbladeMusic() {}

    /**
     * A phase clip: loops, non-positional, and eases its volume toward a target.
     */
    private static final class Track extends class_1101 {
        /**
         * target is 1 while playing and 0 after fadeOut; step is the change per tick.
         */
        private float target = 1.0F;
        private float step;

        Track(class_3414 sound, int fadeTicks) {
            super(sound, class_3419.field_15253, class_1113.method_43221());
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_18936 = true;
            this.field_5440 = class_1113.class_1114.field_5478;
            // field_5442 is the value eased toward target; it starts just above zero so the clip
            // fades in.
            this.field_5442 = 0.001F;
            // A fade of 30 ticks gives a step of about 0.033, reaching 1 after about 30 ticks.
            this.step = 1.0F / fadeTicks;
        }

        void fadeOut(int fadeTicks) {
            this.target = 0.0F;
            // The step scales with the current level, so the fade takes about fadeTicks from any
            // level; at 0.5 over 80 ticks the step is 0.00625. The 0.01 floor keeps a clip that is
            // still near 0.001 from taking a zero step.
            this.step = Math.max(this.field_5442, 0.01F) / fadeTicks;
        }

        @Override
        public void method_16896() {
            // Moves at most one step per tick and clamps at target, never overshooting.
            if (this.field_5442 < this.target) {
                this.field_5442 = Math.min(this.target, this.field_5442 + this.step);
            } else if (this.field_5442 > this.target) {
                this.field_5442 = Math.max(this.target, this.field_5442 - this.step);
            }
            // A fully faded clip stops itself, and the TRACKS prune drops it afterwards.
            if (this.target <= 0.0F && this.field_5442 <= 0.0F) this.method_24876();
        }

        @Override
        public boolean method_4785() {
            return true;
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;

        int want = 0;
        if (player != null && mc.field_1687 != null) {
            // Searches within the player's bounding box grown by RANGE on each side.
            for (NightbladeBossEntity boss : mc.field_1687.method_18467(NightbladeBossEntity.class,
                    player.method_5829().method_1014(RANGE))) {
                // Mirror-synced copies and dead bosses never set the phase.
                if (boss.isMirrorSynced() || !boss.method_5805()) continue;
                // The phase is clamped to 1..3, so a reported 0 plays phase 1 and 5 plays phase 3;
                // with several bosses the highest wins.
                want = Math.max(want, Math.max(1, Math.min(3, boss.getPhase())));
            }
        }
        // Boss gone: keep the current phase for a grace period while the player is still in the world,
        // so a blink out of range doesn't cut the music.
        if (want == 0 && phase != 0 && player != null && ++missing < GRACE_TICKS) {
            want = phase;
        } else if (want != 0) {
            missing = 0;
        }

        // Also covers the step up from silence.
        if (want != phase) switchTo(mc, want);

        // Never removes current, even when it has stopped, so the watchdog below can still see it.
        TRACKS.removeIf(track -> track.method_4793() || (!mc.method_1483().method_4877(track) && track != current));

        // Restart the current clip if it stopped playing; the cooldown keeps a rejected start from
        // retrying every tick.
        if (restartCooldown > 0) {
            restartCooldown--;
        } else if (current != null && !mc.method_1483().method_4877(current)) {
            restartCooldown = 100;
            current = play(mc, phase, FADE_IN_TICKS);
        }
    }

    private static void switchTo(class_310 mc, int next) {
        // Silence uses the longer 80-tick fade, while a phase change uses 50 ticks.
        int fadeTicks = next == 0 ? FADE_OUT_TICKS : CROSSFADE_TICKS;
        // True when no clip was running, so this is an entry from silence.
        boolean heroEntry = current == null;
        if (current != null) current.fadeOut(fadeTicks);

        phase = next;
        missing = 0;
        // Gives the newly started clip 100 ticks before the watchdog may decide it has stopped.
        restartCooldown = 100;
        // Entry gets a quick fade-in; phase changes inherit the outgoing fade-out so both overlap.
        current = next == 0 ? null : play(mc, next, heroEntry ? FADE_IN_TICKS : fadeTicks);
        if (current != null) mc.method_1538().method_4859();
    }

    /**
     * Starts one phase clip and keeps it in {@link #TRACKS}.
     */
    private static Track play(class_310 mc, int phase, int fadeTicks) {
        class_3414 sound;
        // Any phase other than 2 or 3 plays the phase 1 clip.
        sound = switch (phase) {
            case 2 -> TheabyssModSounds.NIGHTBLADE_PHASE_2.get();
            case 3 -> TheabyssModSounds.NIGHTBLADE_PHASE_3.get();
            default -> TheabyssModSounds.NIGHTBLADE_PHASE_1.get();
        };
        Track track = new Track(sound, fadeTicks);
        // Added before playback is requested, so onSelectMusic already sees it.
        TRACKS.add(track);
        mc.method_1483().method_4873(track);
        return track;
    }

    /** The phase track IS the music: suppress other music while any phase track exists. */
    @SubscribeEvent
    public static void onSelectMusic(SelectMusicEvent event) {
        // Both are checked because after a fade to silence current is null while fading clips
        // remain in TRACKS.
        if (current != null || !TRACKS.isEmpty()) event.setMusic(null);
    }
}
