/*
 * Runs the client side of the Fear effect as a static state machine that onTick advances once per
 * client tick. A run starts when the effect appears on the local player. It moves through
 * appearances of a locally spawned shade entity, a windup and a hunt, then ends in a jumpscare or
 * a quiet fade-out. All state lives in static fields shared by the tick handler, the shade's
 * driver hook (installed in the static initializer), the sound and music handlers and the
 * accessors that screen effects poll. Sounds played here are tracked in a weak set so the muffling
 * handler skips them, and reset clears everything when no world or player exists.
 */
package net.valronia.theabyss.client.fx;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1101;
import net.minecraft.class_1109;
import net.minecraft.class_1111;
import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_1293;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.valronia.theabyss.client.audio.UiSounds;
import net.valronia.theabyss.entity.FearShadeEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.FearCaughtMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.SelectMusicEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.ring.fx.GlowParticleOptions;

import org.jspecify.annotations.Nullable;

/**
 * Client side of the Fear effect.
 *
 * <p>One state machine, driven from the client tick: heartbeat, whispers, footsteps, the shade
 * appearances, the hunt and the jumpscare. Screen effects read {@link #intensity()} /
 * {@link #beat()} / {@link #glitch()} / {@link #hunt()} / {@link #flash()}.
 *
 * <p>Phases:
 * <pre>
 *   CALM     — the effect has just started; heartbeat and whispers only
 *   SHADE    — the shade stands somewhere until it is looked at, approached or times out
 *   GAP      — the pause between appearances
 *   WINDUP   — the shade stands in sight before the hunt
 *   HUNT     — it walks toward the player
 *   JUMPSCARE— it reached the player
 *   RESOLVED — everything fades out
 * </pre>
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class FearClient {

    /**
     * NONE means idle; only begin leaves it, and only the RESOLVED fade or reset returns to it.
     */
    private enum Stage { NONE, CALM, SHADE, GAP, WINDUP, HUNT, JUMPSCARE, RESOLVED }

    static {
        // Installs drive as the shade entity's per-tick hook when the class loads; the hook steers
        // only the entity held in shade and discards leftover ones.
        FearShadeEntity.driver = FearClient::drive;
    }

    private FearClient() {}

    // ================================================================ tuning
    private static final int RAMP_TICKS = 100;
    /**
     * Ticks of CALM, counted from begin, before the first appearance; also the span over which
     * CALM tension climbs from 0.20 to 0.45.
     */
    private static final int FIRST_SHADE = 120;
    /** Ticks after which an unnoticed shade leaves on its own. */
    private static final int SHADE_TIMEOUT = 140;
    /**
     * Ticks the shade stands in sight during WINDUP; nextShade also refuses to start a hunt when
     * fewer than this plus 90 ticks of the effect remain.
     */
    private static final int WINDUP_TICKS = 26;
    /**
     * Upper bound on HUNT stageTicks before the shade gives up and the run resolves.
     */
    private static final int HUNT_TICKS = 150;
    /**
     * Ticks the jumpscare pose is held before the shade is removed with smoke and the run
     * resolves.
     */
    private static final int JUMPSCARE_TICKS = 16;
    /** Once this little of the effect is left, the hunt starts. */
    private static final int HUNT_RESERVE = 220;

    /** Blocks per tick the shade moves during the hunt. */
    private static final double HUNT_SPEED = 0.33;
    /**
     * Horizontal distance below which the hunting shade catches the player, provided the vertical
     * gap is also under 2.5 blocks.
     */
    private static final double CATCH_DISTANCE = 1.4;

    /** Distance of each shade appearance before the hunt. */
    private static final double[] APPEAR_DISTANCE = {22, 16, 11.5, 8.5};

    // ================================================================ state
    private static final int SHADE_ID = -730_000_001;

    /**
     * Used by one of the four equally likely whisper choices.
     */
    private static final class_2960 WHISPER_SOUND =
            class_2960.method_60655("theabyss", "phantom_ambient");
    /**
     * Played without a world position at the moment of the catch.
     */
    private static final class_2960 JUMPSCARE_SOUND =
            class_2960.method_60655("theabyss", "fear_jumpscare");

    /**
     * Sound looped by the Ambience stream.
     */
    private static final class_3414 AMBIENCE_SOUND = class_3414.method_47908(
            class_2960.method_60655("theabyss", "fear_ambience"));
    /**
     * Ceiling for the Ambience volume, reached once intensity is at least 1/1.4, about 0.71.
     */
    private static final float AMBIENCE_VOLUME = 1.0f;

    /**
     * The one random source for all timing, placement and pitch choices; it is also handed to
     * every sound instance created here.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();

    /** Every sound this effect creates, so they are not muffled by it. */
    private static final Set<class_1113> OWN =
            Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Current phase; it stays NONE until the effect is seen on the player.
     */
    private static Stage stage = Stage.NONE;
    /**
     * Ticks since begin, counted in every stage except NONE; nextShade compares it with duration
     * to estimate the effect time left.
     */
    private static int ticks;
    /**
     * Effect length in ticks, read once at begin and not refreshed, so time left is always
     * estimated from that snapshot.
     */
    private static int duration;
    /**
     * Ticks since the last stage change; setStage and resolve zero it.
     */
    private static int stageTicks;
    /**
     * Length of the current GAP; Integer.MAX_VALUE makes the gap last until the effect ends.
     */
    private static int gapLength;
    /**
     * Finished appearances; it indexes APPEAR_DISTANCE, and once it reaches that array's length
     * the next shade starts the hunt.
     */
    private static int appearances;
    /**
     * Consecutive ticks the shade has been looked at; any tick without a look sets it back to 0.
     */
    private static int lookTicks;
    /**
     * Countdown to the next heartbeat.
     */
    private static int nextBeat;
    /**
     * Countdown to the next whisper.
     */
    private static int nextWhisper;
    /**
     * Footsteps still to play in the current sequence: 5 after a whisper, 3 after a shade placed
     * behind.
     */
    private static int stepsLeft;
    /**
     * Ticks until the next footstep; steps are 7 ticks apart.
     */
    private static int stepTimer;
    /**
     * Remaining ticks of the current light flicker.
     */
    private static int flickerTicks;
    /**
     * Start point of the current footstep sequence.
     */
    private static class_243 stepFrom = class_243.field_1353;

    /**
     * Overall strength from 0 to 1; it rises 0.01 per active tick, so it is full after 100 ticks,
     * and falls once the run is over. It gates muffling, FOV and flicker.
     */
    private static float intensity;
    /**
     * Per-tick copy of tension(), driving heartbeat rate, loudness, camera shake and flicker
     * chance.
     */
    private static float tension;
    /**
     * Set to 1 on each heartbeat and decayed by 20% per tick.
     */
    private static float beat;
    /**
     * Set to 1 when the shade vanishes dramatically and decayed by 14% per tick.
     */
    private static float glitch;
    /**
     * Weight of the hunt from 0 to 1; it rises 0.08 per tick in WINDUP, HUNT and JUMPSCARE.
     */
    private static float hunt;
    /**
     * Set to 1 at the jumpscare and decayed by 10% per tick.
     */
    private static float flash;
    /**
     * Shade shake amount; it falls 0.08 per tick.
     */
    private static float jitter;

    /**
     * Simulated shade position; drive copies it onto the entity every tick, so moving the shade
     * means changing this field.
     */
    private static class_243 shadePos = class_243.field_1353;
    /**
     * The single shade entity owned here, or null while none is shown.
     */
    private static @Nullable FearShadeEntity shade;
    /**
     * Level the shade was added to; it is set and cleared together with shade.
     */
    private static @Nullable class_1937 shadeLevel;
    /** The ambience stream while the effect is active. */
    private static @Nullable Ambience ambience;

    // ================================================================ exposed state
    public static float intensity() { return intensity; }
    public static float beat() { return beat; }
    public static float glitch() { return glitch; }
    public static float hunt() { return hunt; }
    public static float flash() { return flash; }
    /**
     * Raised to 0.5 on two ticks out of every nine during WINDUP and to 0.35 at the jumpscare.
     */
    public static float shadeJitter() { return jitter; }

    // ================================================================ conductor

    @SubscribeEvent
    public static void onTick(final ClientTickEvent.Post event) {
        // Each tick resets without a world or player, stops early while paused, syncs the stage
        // with the effect, decays the pulses, then advances the current stage.
        final class_310 mc = class_310.method_1551();
        final class_746 player = mc.field_1724;

        // Without a world or player, the run and the ambience are dropped at once so nothing
        // carries over into the next world.
        if (mc.field_1687 == null || player == null) {
            reset();
            return;
        }
        // Returns before any decay or counting, so every timer holds its place.
        if (mc.method_1493()) return;

        /* Drop a shade left in another level or removed by the world. */
        if (shade != null && (shade.method_37908() != mc.field_1687 || shade.method_31481())) removeShade(false);

        // A null result means the effect has ended or was never applied.
        final @Nullable class_1293 effect = player.method_6112(TheabyssModMobEffects.FEAR.getDelegate());
        // A new run starts only from NONE, so an effect still present during the RESOLVED fade
        // does not restart it until the fade reaches NONE.
        if (effect != null && stage == Stage.NONE && player.method_5805()) {
            begin(effect.method_5584());
        } else if (effect == null && stage != Stage.NONE
                && stage != Stage.RESOLVED && stage != Stage.JUMPSCARE) {
            // A vanished effect ends the run quietly; JUMPSCARE is excluded so the scare plays its
            // full length, and RESOLVED is already fading.
            resolve(false);
        }

        // Pulses decay on every tick in every stage, so they fade even after a run; beat falls to
        // about 0.11 ten ticks after a heartbeat (0.8^10).
        beat *= 0.80f;
        glitch *= 0.86f;
        flash *= 0.90f;
        jitter = Math.max(0, jitter - 0.08f);

        // Idle: intensity and hunt only fade, by 0.05 per tick.
        if (stage == Stage.NONE) { intensity = Math.max(0, intensity - 0.05f); hunt = Math.max(0, hunt - 0.05f); return; }

        ticks++;
        stageTicks++;

        // RESOLVED only fades intensity by 0.02 per tick, 50 ticks from full. The stage returns to
        // NONE only once intensity is 0 and the effect is gone.
        if (stage == Stage.RESOLVED) {
            intensity = Math.max(0, intensity - 0.02f);
            hunt = Math.max(0, hunt - 0.05f);
            if (intensity <= 0 && effect == null) stage = Stage.NONE;
            return;
        }

        /* Intensity ramps up over 100 ticks; hunt rises during windup, hunt and jumpscare. */
        intensity = Math.min(1f, intensity + 0.01f);
        hunt = (stage == Stage.HUNT || stage == Stage.WINDUP || stage == Stage.JUMPSCARE)
                ? Math.min(1f, hunt + 0.08f) : Math.max(0, hunt - 0.04f);
        // Computed once per tick, before the sound decisions, so they all see the same value.
        tension = tension();

        heartbeat(mc);
        flicker();
        // Whispers stop once the shade is standing in sight or hunting.
        if (stage != Stage.HUNT && stage != Stage.JUMPSCARE && stage != Stage.WINDUP) whispers(mc, player);
        footsteps(mc);

        switch (stage) {
            // The first appearance comes FIRST_SHADE ticks after begin; if placement fails, it is
            // retried every tick.
            case CALM -> { if (ticks >= FIRST_SHADE) nextShade(mc, player); }
            case SHADE -> watchShade(mc, player);
            // stageTicks keeps growing past gapLength, so a failed placement is retried every
            // following tick.
            case GAP -> { if (stageTicks >= gapLength) nextShade(mc, player); }
            case WINDUP -> {
                // Jitter spikes to 0.5 on the first two ticks of every nine and decays in between.
                jitter = Math.max(jitter, stageTicks % 9 < 2 ? 0.5f : 0f);
                if (stageTicks >= WINDUP_TICKS) setStage(Stage.HUNT);
            }
            case HUNT -> huntStep(mc, player);
            // The shade vanishes with smoke and glitch, then the run fades out.
            case JUMPSCARE -> { if (stageTicks >= JUMPSCARE_TICKS) { removeShade(true); resolve(true); } }
            default -> {}
        }
    }

    /**
     * Starts a run from NONE. Intensity and hunt are not reset here; both reach 0 before NONE is
     * entered, by fading or by reset.
     */
    private static void begin(final int effectTicks) {
        /* The music stops when the effect begins. */
        class_310.method_1551().method_1538().method_4859();
        /* Replace any previous ambience stream. */
        if (ambience != null) ambience.end();
        // Ambience stops itself on any tick where it is no longer the value of this field, so only
        // one stream plays.
        ambience = new Ambience();
        class_310.method_1551().method_1483().method_4873(ambience);
        stage = Stage.CALM;
        ticks = 0;
        stageTicks = 0;
        // Effect ticks captured once; nextShade uses duration - ticks as the time left.
        duration = effectTicks;
        appearances = 0;
        // First heartbeat 10 ticks in, first whisper 50 to 89 ticks in.
        nextBeat = 10;
        nextWhisper = 50 + RANDOM.method_43048(40);
        stepsLeft = 0;
    }

    private static void resolve(final boolean gone) {
        // gone removes the shade with smoke, a sound and a full glitch; otherwise it simply
        // disappears.
        removeShade(gone);
        if (gone) glitch = 1f;
        stage = Stage.RESOLVED;
        stageTicks = 0;
    }

    /**
     * Hard stop: ends the ambience and zeroes stage and pulses at once instead of fading them.
     */
    private static void reset() {
        removeShade(false);
        if (ambience != null) { ambience.end(); ambience = null; }
        stage = Stage.NONE;
        intensity = hunt = beat = glitch = flash = jitter = 0;
    }

    /**
     * Every stage change goes through here or resolve, and both zero stageTicks; entering HUNT
     * also plays a sound at the shade's position.
     */
    private static void setStage(final Stage next) {
        stage = next;
        stageTicks = 0;
        if (next == Stage.HUNT) {
            play(class_3417.field_14967.method_14833(), shadePos, 1.2f, 0.55f, false);
        }
    }

    /** How tense the current stage is, from 0 to 1. */
    private static float tension() {
        // CALM climbs from 0.20 to 0.45 over FIRST_SHADE ticks. SHADE runs from 0.55 to 0.90 as
        // the shade comes nearer than 24 blocks, e.g. 12 blocks gives 0.55 + 0.35 * 0.5 = 0.725.
        // GAP rises 0.10 per appearance from 0.45, capped at 0.85. Every later stage is 1.
        return switch (stage) {
            case CALM -> 0.20f + 0.25f * Math.min(1, ticks / (float) FIRST_SHADE);
            case SHADE -> 0.55f + 0.35f * (float) Math.max(0, 1
                    - shadePos.method_1022(class_310.method_1551().field_1724.method_19538()) / 24.0);
            case GAP -> Math.min(0.85f, 0.45f + appearances * 0.10f);
            default -> 1f;
        };
    }

    // ================================================================ sound decisions

    private static void heartbeat(final class_310 mc) {
        if (--nextBeat > 0) return;
        beat = 1f;
        // The next interval runs from 30 ticks at tension 0 down to 8 at tension 1; tension 0.5
        // gives 19.
        nextBeat = Math.round(class_3532.method_16439(tension, 30f, 8f));
        // Volume goes from 0.55 to 1.0 and pitch from 0.85 to 1.15 as tension rises.
        playUi(class_3417.field_38068.method_14833(), 0.55f + 0.45f * tension, 0.85f + 0.30f * tension);
        // Above tension 0.60 each beat also shakes the camera, harder as tension grows.
        if (tension > 0.60f) CameraShake.add(0.12f + 0.25f * tension, 0.15f);
    }

    /** Randomly flickers the light for a few ticks, more often as tension and the hunt rise. */
    private static void flicker() {
        // A running flicker counts down. Otherwise the per-tick chance is 0.012 + 0.02 * tension +
        // 0.05 * tension * hunt: 0.082 at full tension and hunt, about one flicker every 12 ticks.
        if (flickerTicks > 0) flickerTicks--;
        else if (RANDOM.method_43057() < 0.012f + 0.05f * tension * hunt + 0.02f * tension) {
            // A flicker lasts 2 to 6 ticks.
            flickerTicks = 2 + RANDOM.method_43048(5);
        }
    }

    private static void whispers(final class_310 mc, final class_746 player) {
        if (--nextWhisper > 0) return;
        /* Every 70–160 ticks something sounds behind the player. */
        nextWhisper = 70 + RANDOM.method_43048(90);
        // Source is 150 to 210 degrees off the player's yaw and 4 to 8 blocks away, so roughly
        // behind.
        final class_243 behind = around(player, 150f + RANDOM.method_43057() * 60f, 4.0 + RANDOM.method_43058() * 4.0);
        // Four equally likely choices; the last starts a footstep sequence instead of playing one
        // sound.
        switch (RANDOM.method_43048(4)) {
            case 0 -> play(class_3417.field_14564.comp_349().method_14833(), behind, 0.70f,
                    0.80f + RANDOM.method_43057() * 0.30f, true);
            case 1 -> play(WHISPER_SOUND, behind, 0.35f, 0.50f + RANDOM.method_43057() * 0.15f, true);
            case 2 -> play(class_3417.field_38078.method_14833(), behind, 0.60f, 0.70f, true);
            default -> {
                /* Five footsteps coming from behind. */
                stepsLeft = 5; stepTimer = 0;
                // Footsteps start 165 to 195 degrees off the yaw, 7.5 blocks out.
                stepFrom = around(player, 165f + RANDOM.method_43057() * 30f, 7.5);
            }
        }
    }

    private static void footsteps(final class_310 mc) {
        final class_746 player = mc.field_1724;
        // stepTimer starts at 0, so the first step of a sequence plays on the first call.
        if (stepsLeft > 0 && --stepTimer <= 0) {
            stepTimer = 7;
            stepsLeft--;
            /* Each step moves further from the start toward the player. */
            final class_243 to = player.method_19538();
            // The fraction is 0.13 per step already taken. Five steps run from 0.13 to 0.65, three
            // steps from 0.39 to 0.65, so the last step always lands about two thirds of the way
            // to the player's current position.
            final class_243 at = stepFrom.method_35590(to, 0.13 * (5 - stepsLeft));
            step(mc, at, 0.55f);
        }
    }

    private static void step(final class_310 mc, final class_243 at, final float volume) {
        // Samples the block 0.2 below the point, i.e. the ground under it; one kind of ground gets
        // a fixed fallback sound, any other gives its own.
        final class_2680 ground = mc.field_1687.method_8320(
                class_2338.method_49637(at.field_1352, at.field_1351 - 0.2, at.field_1350));
        final class_2960 sound = ground.method_26215()
                ? class_3417.field_14573.method_14833()
                : ground.method_26231().method_10594().method_14833();
        // Pitch is slightly low, 0.75 to 0.85.
        play(sound, at, volume, 0.75f + RANDOM.method_43057() * 0.10f, true);
    }

    // ================================================================ the shade

    private static void nextShade(final class_310 mc, final class_746 player) {
        // Estimated time left: the duration captured at begin minus elapsed ticks.
        final int left = duration - ticks;
        // The hunt comes after all four appearances, or earlier once at most HUNT_RESERVE (220)
        // ticks remain.
        final boolean huntTime = appearances >= APPEAR_DISTANCE.length || left <= HUNT_RESERVE;
        // Under 116 ticks (26 windup + 90) no hunt starts; the run waits in an endless GAP until
        // the effect ends and onTick resolves it.
        if (huntTime && left < WINDUP_TICKS + 90) {
            /* Too little time left for a hunt: wait out the effect. */
            setStage(Stage.GAP);
            gapLength = Integer.MAX_VALUE;
            return;
        }

        // If no visible spot is found, the stage is unchanged and this is retried next tick.
        if (huntTime) {
            /* Place the shade in sight to start the hunt. */
            if (spawnShade(mc, player, 35f, 15.0, true)) setStage(Stage.WINDUP);
            return;
        }

        // E.g. the third appearance (appearances 2) uses 11.5 blocks, scaled by 0.9 to 1.1 in
        // spawnShade.
        final double dist = APPEAR_DISTANCE[appearances];
        /* Odd appearances sometimes come from behind, out of sight, announced by footsteps. */
        final boolean behind = appearances % 2 == 1 && RANDOM.method_43056();
        // A front appearance must be in sight; one from behind skips the sight check.
        if (spawnShade(mc, player, behind ? 180f : 42f, dist, !behind)) {
            setStage(Stage.SHADE);
            lookTicks = 0;
            // Three footsteps lead from the shade's spot toward the player.
            if (behind) { stepsLeft = 3; stepTimer = 0; stepFrom = shadePos; }
        }
    }

    /**
     * Tries a few positions around the player and places the shade on the first standable one,
     * in the player's sight if {@code predictable} is set.
     */
    private static boolean spawnShade(final class_310 mc, final class_746 player,
                                      final float yawOffset, final double distance, final boolean predictable) {
        // Up to 14 tries; on failure the caller keeps its stage and tries again next tick.
        for (int attempt = 0; attempt < 14; attempt++) {
            final float sign = RANDOM.method_43056() ? 1f : -1f;
            final float jitterAngle = (RANDOM.method_43057() - 0.5f) * 30f;
            // An offset of 180 or more means behind, jittered by up to 15 degrees either way.
            // Otherwise a random side at 75% to 110% of the offset, plus up to 4.5 degrees either
            // way, so 42 gives 31.5 to 46.2 degrees left or right.
            final float yaw = yawOffset >= 180f
                    ? 180f + jitterAngle
                    : sign * (yawOffset * (0.75f + RANDOM.method_43057() * 0.35f)) + jitterAngle * 0.3f;
            // Distance varies by up to 10% either way.
            final double d = distance * (0.90 + RANDOM.method_43058() * 0.20);
            final class_243 at = around(player, yaw, d);
            // Ground is searched near the player's own height, not the height of the sampled
            // point.
            final @Nullable class_243 ground = standable(mc.field_1687, at.field_1352, player.method_23318(), at.field_1350);
            if (ground == null) continue;
            if (predictable && !visible(mc, player, ground)) continue;
            placeShade(mc, ground);
            return true;
        }
        return false;
    }

    private static void placeShade(final class_310 mc, final class_243 at) {
        // The current shade is reused unless it sits in another level or has been removed;
        // otherwise a fresh entity is created.
        if (shade == null || shade.method_37908() != mc.field_1687 || shade.method_31481()) {
            shade = TheabyssModEntities.FEAR_SHADE.get().method_5883(mc.field_1687);
            // With no entity created, shade stays null and the stage logic later treats the shade
            // as gone.
            if (shade == null) return;
            // The fixed id lets drive recognise and discard any leftover shade carrying it.
            shade.method_5838(SHADE_ID);
            shadePos = at;
            face(shade, mc.field_1724);
            shade.method_5808(at.field_1352, at.field_1351, at.field_1350, shade.method_36454(), shade.method_36455());
            shade.method_22862();
            mc.field_1687.method_53875(shade);
            shadeLevel = mc.field_1687;
        } else {
            shadePos = at;
            shade.method_5808(at.field_1352, at.field_1351, at.field_1350, shade.method_36454(), shade.method_36455());
            shade.method_22862();
        }
        // Every placement, new or moved, puffs six smoke particles.
        smoke(mc, at, 6);
    }

    private static void removeShade(final boolean dramatic) {
        if (shade != null) {
            final class_310 mc = class_310.method_1551();
            // The smoke, sound and glitch need the shade in the current level; discarding and
            // clearing the references always happen.
            if (dramatic && mc.field_1687 != null && shade.method_37908() == mc.field_1687) {
                smoke(mc, shade.method_19538(), 14);
                play(class_3417.field_14879.method_14833(), shade.method_19538(), 0.35f, 0.45f, false);
                glitch = 1f;
            }
            shade.method_31472();
        }
        shade = null;
        shadeLevel = null;
    }

    /**
     * Driver hook of {@link FearShadeEntity}: pins the shade to the simulated position,
     * turns it toward the player and draws its eyes.
     */
    private static void drive(final FearShadeEntity e) {
        final class_310 mc = class_310.method_1551();
        // Only the entity held in shade is steered, and only while a player exists.
        if (e != shade || mc.field_1724 == null) {
            /* Any other entity carrying the shade id is a stale shade. */
            if (e.method_5628() == SHADE_ID && e != shade) e.method_31472();
            return;
        }

        // Re-pinned every tick, so the entity always sits exactly at shadePos whatever its own
        // movement would do.
        e.method_5814(shadePos.field_1352, shadePos.field_1351, shadePos.field_1350);
        face(e, mc.field_1724);

        // No eyes during the jumpscare, when the shade is right before the camera.
        if (stage != Stage.JUMPSCARE) eyes(mc, e);
    }

    /**
     * Two glow particles at head height in front of the shade's face. Their size grows with
     * the player's distance, up to a cap, so they stay visible from afar.
     */
    private static void eyes(final class_310 mc, final FearShadeEntity e) {
        // Degrees to radians; fx and fz form the facing direction for that yaw, matching around.
        final float yaw = e.method_36454() * 0.017453292F;
        final double fx = -class_3532.method_15374(yaw), fz = class_3532.method_15362(yaw);
        final double y = shadePos.field_1351 + 1.56;

        final double dist = mc.field_1724.method_33571().method_1022(shadePos);
        // Eye size is 0.030 + 0.0055 per block of distance, capped at 0.16 from about 23.6 blocks;
        // 10 blocks gives 0.085.
        final float size = (float) Math.min(0.16, 0.030 + 0.0055 * dist);

        // side -1 and 1 put one eye to each side: 0.27 forward and 0.125 sideways.
        for (int side = -1; side <= 1; side += 2) {
            final double x = shadePos.field_1352 + fx * 0.27 + fz * 0.125 * side;
            final double z = shadePos.field_1350 + fz * 0.27 - fx * 0.125 * side;
            mc.field_1687.method_8406(GlowParticleOptions.of(0x9FFAFF, size, 2).drag(0).flags(0),
                    x, y, z, 0, 0, 0);
        }
    }

    /**
     * Aims the shade's eye point, 1.62 above its feet, at the player's eye; body and head yaw get
     * the same value so neither lags.
     */
    private static void face(final FearShadeEntity e, final class_746 player) {
        final class_243 eye = player.method_33571();
        final double dx = eye.field_1352 - e.method_23317(), dz = eye.field_1350 - e.method_23321();
        final double dy = eye.field_1351 - (e.method_23318() + 1.62);
        // atan2 converted to degrees; subtracting 90 gives the convention where yaw 0 faces +z, as
        // in around.
        final float yaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90f;
        final float pitch = (float) -(class_3532.method_15349(dy, Math.sqrt(dx * dx + dz * dz)) * 57.2957763671875);
        e.method_36456(yaw);
        e.field_6283 = yaw;
        e.field_6241 = yaw;
        e.method_36457(pitch);
    }

    /** In SHADE: is it watched, and for how long. */
    private static void watchShade(final class_310 mc, final class_746 player) {
        // With the shade gone, a 40-tick gap follows and no appearance is counted.
        if (shade == null) { setStage(Stage.GAP); gapLength = 40; return; }

        // Aim point is 1.6 above the shade's feet.
        final class_243 head = shadePos.method_1031(0, 1.6, 0);
        final class_243 eye = player.method_33571();
        final class_243 to = head.method_1020(eye).method_1029();
        // Dot product of the view direction and the unit direction to the head, i.e. the cosine of
        // the angle between them.
        final double dot = player.method_5828(1f).method_1026(to);
        /* Looked at: within 10 degrees of the view direction and not blocked. */
        final boolean looked = dot > Math.cos(Math.toRadians(10.0)) && visible(mc, player, shadePos);

        // Looking away for a single tick restarts the count; five straight ticks are needed.
        lookTicks = looked ? lookTicks + 1 : 0;
        // Coming within 3.5 blocks of its head also ends the appearance.
        final boolean tooClose = eye.method_1022(head) < 3.5;

        // Seen or approached, it vanishes dramatically; after 140 ticks unnoticed, it vanishes
        // silently. Either way the appearance counts and a 50 to 109 tick gap follows.
        if (lookTicks >= 5 || tooClose || stageTicks > SHADE_TIMEOUT) {
            removeShade(lookTicks >= 5 || tooClose);
            appearances++;
            setStage(Stage.GAP);
            gapLength = 50 + RANDOM.method_43048(60);
        }
    }

    private static void huntStep(final class_310 mc, final class_746 player) {
        // A missing shade ends the hunt as if it had vanished.
        if (shade == null) { resolve(true); return; }

        final class_243 target = player.method_19538();
        final class_243 flat = new class_243(target.field_1352 - shadePos.field_1352, 0, target.field_1350 - shadePos.field_1350);
        // The catch test and the step use horizontal distance only.
        final double gap = flat.method_1033();

        if (gap < CATCH_DISTANCE && Math.abs(target.field_1351 - shadePos.field_1351) < 2.5) {
            jumpscare(mc, player);
            return;
        }
        /* The hunt ends when it runs out of time or the player got far enough away. */
        if (stageTicks > HUNT_TICKS || gap > 30) { removeShade(true); resolve(true); return; }

        /* It walks straight at the player, snapping to standable ground where there is some. */
        final class_243 next = shadePos.method_1019(flat.method_1029().method_1021(Math.min(HUNT_SPEED, gap)));
        // Ground is searched within 8 blocks of the shade's current height. Without any, the shade
        // floats, closing 20% of the height difference to the player per tick.
        final @Nullable class_243 ground = standable(mc.field_1687, next.field_1352, shadePos.field_1351, next.field_1350);
        shadePos = ground != null ? ground
                : new class_243(next.field_1352, shadePos.field_1351 + (target.field_1351 - shadePos.field_1351) * 0.2, next.field_1350);
        // A louder step every 4 ticks.
        if (stageTicks % 4 == 0) step(mc, shadePos, 0.80f);
        /* A trail of smoke behind it. */
        if (stageTicks % 3 == 0) {
            // Smoke every 3 ticks, drifting slowly upward.
            mc.field_1687.method_8406(class_2398.field_11237,
                    shadePos.field_1352, shadePos.field_1351 + 0.3, shadePos.field_1350, 0, 0.02, 0);
        }
    }

    private static void jumpscare(final class_310 mc, final class_746 player) {
        /* Put the shade right in front of the player's eyes. */
        final class_243 eye = player.method_33571();
        final class_243 look = player.method_5828(1f);
        final class_243 flatLook = new class_243(look.field_1352, 0, look.field_1350);
        // Looking straight up or down leaves almost no horizontal component, so a fixed direction
        // replaces it rather than normalising near zero.
        final class_243 dir = flatLook.method_1027() < 1e-4 ? new class_243(0, 0, 1) : flatLook.method_1029();
        // 1.3 blocks ahead and 1.5 below the eye, which puts the shade's 1.6-high head about at
        // eye level.
        shadePos = new class_243(eye.field_1352 + dir.field_1352 * 1.3, eye.field_1351 - 1.5, eye.field_1350 + dir.field_1350 * 1.3);
        if (shade != null) {
            shade.method_5808(shadePos.field_1352, shadePos.field_1351, shadePos.field_1350, shade.method_36454(), shade.method_36455());
            shade.method_22862();
        }

        // Stage first; onTick then holds JUMPSCARE for 16 ticks before resolving.
        setStage(Stage.JUMPSCARE);
        flash = 1f;
        glitch = 0.30f;
        jitter = 0.35f;

        playUi(JUMPSCARE_SOUND, 1f, 1f);
        CameraShake.add(3.5f, 0.6f);

        /* Tell the server the player was caught. */
        ClientPacketDistributor.sendToServer(new FearCaughtMessage());
    }

    // ================================================================ helpers

    private static class_243 around(final class_746 player, final float yawOffset, final double distance) {
        // Point at the player's yaw plus the offset in degrees, level with the player's feet; 0 is
        // straight ahead and 180 directly behind.
        final float yaw = (player.method_36454() + yawOffset) * 0.017453292F;
        return new class_243(player.method_23317() - class_3532.method_15374(yaw) * distance, player.method_23318(),
                player.method_23321() + class_3532.method_15362(yaw) * distance);
    }

    /**
     * Finds a position the shade can stand on, searching up to 8 blocks up and down from
     * {@code nearY}, nearest first.
     */
    private static @Nullable class_243 standable(final class_1937 level,
                                                 final double x, final double nearY, final double z) {
        // Heights are tried in the order mid, mid-1, mid+1, mid-2, mid+2 and so on to 8 either
        // way, so the nearest level wins and lower wins ties. x and z are returned unfloored.
        final int bx = class_3532.method_15357(x), bz = class_3532.method_15357(z);
        final int mid = class_3532.method_15357(nearY);
        for (int dy = 0; dy <= 8; dy++) {
            for (int sign = -1; sign <= 1; sign += 2) {
                final int y = mid + dy * sign;
                if (stand(level, bx, y, bz)) return new class_243(x, y, z);
                if (dy == 0) break;
            }
        }
        return null;
    }

    /** True only for a two-block gap, free of fluid, above a sturdy top face without fluid. */
    private static boolean stand(final class_1937 level,
                                 final int x, final int y, final int z) {
        final class_2338 feet = new class_2338(x, y, z);
        // The block under the feet must give sturdy footing and hold no fluid.
        final class_2680 below = level.method_8320(feet.method_10074());
        return below.method_26206(level, feet.method_10074(), class_2350.field_11036)
                && below.method_26227().method_15769()
                && level.method_8320(feet).method_26220(level, feet).method_1110()
                && level.method_8320(feet.method_10084()).method_26220(level, feet.method_10084()).method_1110()
                && level.method_8316(feet).method_15769();
    }

    private static boolean visible(final class_310 mc, final class_746 player, final class_243 feet) {
        // The ray runs from the player's eye to 1.6 above the given feet and counts as visible
        // when nothing blocks it.
        final class_243 eye = player.method_33571();
        final class_243 head = feet.method_1031(0, 1.6, 0);
        return mc.field_1687.method_17742(new class_3959(eye, head, class_3959.class_3960.field_23142,
                class_3959.class_242.field_1348, player)).method_17783() == class_239.class_240.field_1333;
    }

    private static void smoke(final class_310 mc, final class_243 at, final int count) {
        // Particles scatter up to 0.35 either way horizontally and up to 1.9 upward, drifting
        // slowly up.
        for (int i = 0; i < count; i++) {
            mc.field_1687.method_8406(class_2398.field_11237,
                    at.field_1352 + (RANDOM.method_43058() - 0.5) * 0.7,
                    at.field_1351 + RANDOM.method_43058() * 1.9,
                    at.field_1350 + (RANDOM.method_43058() - 0.5) * 0.7,
                    0, 0.01, 0);
        }
    }

    /**
     * A sound placed in the world. {@code linear} gives it linear distance attenuation;
     * otherwise it has none.
     */
    private static void play(final class_2960 sound, final class_243 at, final float volume,
                             final float pitch, final boolean linear) {
        // Each instance goes into OWN before it is queued, so onPlaySound recognises and skips it.
        final class_1113 instance = new class_1109(sound, class_3419.field_15256,
                volume, pitch, RANDOM, false, 0,
                linear ? class_1113.class_1114.field_5476 : class_1113.class_1114.field_5478,
                at.field_1352, at.field_1351, at.field_1350, false);
        OWN.add(instance);
        class_310.method_1551().method_1483().method_4873(instance);
    }

    private static void playUi(final class_2960 sound, final float volume, final float pitch) {
        // Placed at 0,0,0 with no attenuation and the final flag set; used for the heartbeat and
        // the jumpscare.
        final class_1113 instance = new class_1109(sound, class_3419.field_15250,
                volume, pitch, RANDOM, false, 0, class_1113.class_1114.field_5478, 0, 0, 0, true);
        OWN.add(instance);
        class_310.method_1551().method_1483().method_4873(instance);
    }

    // ================================================================ sound swallowing

    /** Muffles other sounds as they are queued while the effect is active. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlaySound(final PlaySoundEvent event) {
        // Lowest priority, so it wraps whatever sound the other handlers have settled on.
        final class_1113 sound = event.getSound();
        // Nothing is muffled once intensity reaches 0, even while the stage is still RESOLVED.
        if (intensity <= 0 || sound == null) return;

        // The original sound is checked too, in case another handler replaced one of ours.
        if (OWN.contains(sound) || OWN.contains(event.getOriginalSound())) return;
        // Tickable sounds are never wrapped, so their own tick logic keeps working.
        if (sound instanceof class_1117) return; // tickable sounds are left alone
        // Sounds passing the first check, and three categories, are always left as they are.
        if (sound.method_4786() || sound.method_4774() == class_3419.field_15253
                || sound.method_4774() == class_3419.field_15247 || sound.method_4774() == class_3419.field_15246) return;

        /* MASTER sounds are only muffled when they are UI sounds. */
        if (sound.method_4774() == class_3419.field_15250 && !UiSounds.isUi(sound)) return;

        // Volume is scaled by 1 - 0.55 * intensity, e.g. 0.45 at full intensity; UiSounds.carry
        // receives both the sound and its wrapper.
        event.setSound(UiSounds.carry(sound, new Muffled(sound, 1f - 0.55f * intensity)));
    }

    /** No music while the effect runs. */
    @SubscribeEvent
    public static void onSelectMusic(final SelectMusicEvent event) {
        // Every stage but NONE, including the RESOLVED fade, suppresses music.
        if (stage == Stage.NONE) return;
        event.setMusic(null);
    }

    // ================= consumers the rest of this subsystem reads from =================

    /** Whether the light is currently flickering. */
    public static boolean lightFlicker() {
        // flickerTicks can outlast intensity, so intensity gates it.
        return intensity > 0 && flickerTicks > 0;
    }

    /** Dims the given block light factor while the light flickers. */
    public static float blockFactor(final float factor) {
        // At full intensity a flicker leaves 30% of the factor.
        return lightFlicker() ? factor * (1.0F - 0.70F * intensity) : factor;
    }

    /** Narrows the field of view with the hunt and the heartbeat. */
    @SubscribeEvent
    public static void onFov(final ViewportEvent.ComputeFov event) {
        if (intensity <= 0) return;
        // At full intensity and hunt the FOV shrinks 12%, and 2.5% more on a fresh beat, a factor
        // of 0.855.
        event.setFOV(event.getFOV() * (1f - 0.12f * hunt * intensity - 0.025f * beat * intensity));
    }

    /**
     * The effect's ambience as one sound stream, relative to the listener and without
     * attenuation; its volume follows the intensity and it stops once the effect is over.
     */
    private static final class Ambience extends class_1101 {
        /**
         * Set by end; the next tick then stops the stream.
         */
        private boolean ending;

        Ambience() {
            super(AMBIENCE_SOUND, class_3419.field_15250, RANDOM);
            field_5446 = true;
            field_5451 = 0;
            field_18936 = true;
            field_5440 = class_1113.class_1114.field_5478;
            // Starts silent; method_16896 sets the volume every tick.
            field_5442 = 0f;
            // Registered in OWN so onPlaySound never muffles the ambience.
            OWN.add(this);
        }

        /**
         * Marks the stream ended and stops it at once.
         */
        void end() { ending = true; method_24876(); }

        @Override
        public boolean method_4785() { return true; }

        @Override
        public void method_16896() {
            // Stops when ended, when the run is over and fully faded, or when a newer Ambience has
            // taken the field.
            if (ending || (stage == Stage.NONE && !(intensity > 0)) || ambience != this) {
                method_24876();
                return;
            }
            // Volume reaches AMBIENCE_VOLUME at intensity of about 0.71; intensity 0.5 gives 0.7.
            field_5442 = AMBIENCE_VOLUME * Math.min(1f, intensity * 1.4f);
        }
    }

    /** A playing sound with its volume, and slightly its pitch, lowered. */
    private record Muffled(class_1113 inner, float factor) implements class_1113 {
        @Override public class_2960 method_4775() { return inner.method_4775(); }
        @Override public @Nullable class_1146 method_4783(final class_1144 soundManager) { return inner.method_4783(soundManager); }
        @Override public @Nullable class_1111 method_4776() { return inner.method_4776(); }
        @Override public class_3419 method_4774() { return inner.method_4774(); }
        @Override public boolean method_4786() { return inner.method_4786(); }
        @Override public boolean method_4787() { return inner.method_4787(); }
        @Override public int method_4780() { return inner.method_4780(); }
        /**
         * Only volume and pitch change; every other call goes to the wrapped sound.
         */
        @Override public float method_4781() { return inner.method_4781() * factor; }
        /**
         * Pitch drops by 6% of the volume cut: factor 0.45 gives 1 - 0.06 * 0.55, about 0.967 of
         * the pitch.
         */
        @Override public float method_4782() { return inner.method_4782() * (1f - 0.06f * (1f - factor)); }
        @Override public double method_4784() { return inner.method_4784(); }
        @Override public double method_4779() { return inner.method_4779(); }
        @Override public double method_4778() { return inner.method_4778(); }
        @Override public class_1113.class_1114 method_4777() { return inner.method_4777(); }
        @Override public boolean method_4785() { return inner.method_4785(); }
        @Override public boolean method_26273() { return inner.method_26273(); }
    }
}
