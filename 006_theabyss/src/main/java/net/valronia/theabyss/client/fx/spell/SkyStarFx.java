/*
 * Animates a falling star spell that travels from a start point to a target over a tick count from
 * the message, easing out so it slows near the target, then flashes there before the effect ends.
 * draw() builds a wide ribbon, a thin core streak and flares from age() alone. tick() emits
 * streaks and star particles during flight, and a single impact burst guarded by the burst flag,
 * which is the only mutable state.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.client.renderer.LightTrail;
import net.valronia.theabyss.network.SpellFxMessage;

/// A falling cyan star: a sky-blue muzzle pop, a luminous ribbon dropping onto the target, and a
/// bright starburst on impact. Simpler than the meteor — a single star, no rock head, no debris.
final class SkyStarFx extends Effect {

    /**
     * Four render types, built once when the class loads, that draw cycles through every 2 ticks.
     */
    private static final RenderType[] TRAIL = trail();
    /**
     * Ticks added to flight in life(); the impact flash in draw uses only the first 5 of them.
     */
    private static final float AFTER = 14F;

    private final Vec3 from;
    private final Vec3 to;
    private final Vec3 dir;
    private final float flight;
    private boolean burst;

    SkyStarFx(SpellFxMessage m) {
        this.from = SpellFx.vec(m, 0);
        this.to = SpellFx.vec(m, 3);
        this.flight = Math.max(1f, m.ticks());
        Vec3 delta = to.subtract(from);
        // A near-zero span falls back to +Y so the ribbon still has a direction to trail along.
        this.dir = delta.lengthSqr() < 1.0E-6 ? new Vec3(0, 1, 0) : delta.normalize();
    }

    private static RenderType[] trail() {
        RenderType[] out = new RenderType[4];
        for (int i = 0; i < out.length; i++) out[i] = LightTrail.type(InvertedSkyFx.texture("star_trail_0" + i));
        return out;
    }

    @Override
    public float life() {
        return flight + AFTER;
    }

    private Vec3 at(float age) {
        double t = Mth.clamp(age / flight, 0F, 1F);
        // Ease-out of the linear fraction: t 0.5 lands 75% of the way and t 0.9 lands 99%, so the
        // per-tick step shrinks near the target.
        return from.lerp(to, 1.0 - (1.0 - t) * (1.0 - t)); // ease-out — fast start, slowing toward the target
    }

    @Override
    public void draw(Frame f) {
        float age = age();
        // Muzzle: a small cyan flare just above the launch point in the first ticks.
        if (age < 3F) {
            float k = 1F - age / 3F;
            // Sits 0.15 above the launch point, shrinking from 2.4 to 0 as its alpha fades.
            f.flare(from.add(0, 0.15, 0), 2.4F * k, 0x5AF0FF, k);
        }
        if (age < flight) {
            Vec3 pos = at(age);
            // The ribbon trailing behind the star along the reverse flight path.
            double tail = Math.min(pos.distanceTo(from) + 0.2, 4.5);
            int motes = 10;
            Vec3[] pts = new Vec3[motes];
            float[] wid = new float[motes];
            float[] bri = new float[motes];
            for (int i = 0; i < motes; i++) {
                double v = i / (double) (motes - 1);
                pts[i] = pos.subtract(dir.scale(tail * v));
                // Width falls linearly from 0.5 at the head to 0.1 at the far end.
                wid[i] = (float) (0.5 - 0.4 * v);
                bri[i] = Mth.clamp((float) (1.3 - v), 0f, 1f);
            }
            f.ribbon(TRAIL[(int) (age / 2F) % TRAIL.length], pts, wid, bri, 0xFFFFFF);
            // the thin luminous streak riding the ribbon's head
            int cn = 5;
            Vec3[] cp = new Vec3[cn];
            float[] cw = new float[cn];
            float[] cb = new float[cn];
            for (int i = 0; i < cn; i++) {
                double v = 0.4 * i / (cn - 1);
                cp[i] = pos.subtract(dir.scale(tail * v));
                // Core width is 30% of the ribbon width at the same v: 0.15 at the head, 0.042 at
                // v = 0.4.
                cw[i] = (float) (0.3 * (0.5 - 0.4 * v));
                cb[i] = (float) Math.pow(Math.max(0, 1 - v / 0.4), 1.2);
            }
            f.ribbon(LightTrail.STREAK, cp, cw, cb, 0xEAFFFF);
            f.flare(pos, 1.4F, 0x5AF0FF, 0.9F);
            f.flare(pos, 0.6F, 0xFFFFFF, 1F);
            MagicLights.add(pos, 0x5AF0FF, 5F, 0.6F);
        } else {
            float a = age - flight;
            if (a < 5F) {
                float k = 1F - a / 5F;
                // The outer flare shrinks from 3.0 to 1.5 and fades linearly; the inner white one
                // fades as k squared, so it vanishes first.
                f.flare(to, 3.0F * (0.5F + 0.5F * k), 0x5AF0FF, k);
                f.flare(to, 1.3F, 0xFFFFFF, k * k);
            }
        }
    }

    @Override
    public void tick(ClientLevel level) {
        float age = age();
        RandomSource r = level.getRandom();
        if (age < flight) {
            Vec3 pos = at(age);
            // Position one tick earlier, clamped at launch, giving the streak segment for this
            // tick.
            Vec3 prev = at(Math.max(0f, age - 1f));
            TrailStreaks.emit(prev, pos, 0x5AF0FF, 3); // blade streaks along the descent
            // A motionless star spawned 0.3 to 1.1 blocks behind the head along the flight line.
            emit(level, InvertedSkyFx.star(0.22F + r.nextFloat() * 0.1F, 10),
                    pos.subtract(dir.scale(0.3 + r.nextDouble() * 0.8)), Vec3.ZERO);
        }
        if (age >= flight && !burst) {
            burst = true;
            for (int i = 0; i < 10; i++) {
                // Velocities are isotropic Gaussian with 0.12 spread, with no upward bias.
                Vec3 v = new Vec3(r.nextGaussian(), r.nextGaussian(), r.nextGaussian()).scale(0.12);
                emit(level, sparkle(i % 2 == 0 ? 0xE0FFFF : 0x5AF0FF, 0.11F, 20).gravity(0.02F)
                                .flags(18),
                        to, v);
            }
            for (int i = 0; i < 3; i++) {
                // Three larger stars are scattered around the target with a spread of 0.3 per
                // axis.
                emit(level, InvertedSkyFx.star(0.35F, 12),
                        to.add(r.nextGaussian() * 0.3, r.nextGaussian() * 0.3, r.nextGaussian() * 0.3), Vec3.ZERO);
            }
        }
    }
}
