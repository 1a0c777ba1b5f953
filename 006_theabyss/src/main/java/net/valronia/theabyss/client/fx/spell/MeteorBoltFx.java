/*
 * Draws and animates a client-side spell bolt that flies in a straight line from a start point to
 * a target over a tick count taken from the network message, then lingers for an afterglow. The
 * constructor decodes both endpoints and derives a unit direction plus a seeded tumble axis and
 * rate. draw() renders each frame purely from age(): a muzzle flare, two ribbons, a spinning cube
 * head with a glow copy, and a moving light. tick() spawns particles once per tick. The only
 * mutable state is burst, which tick() sets on the first tick at or past flight so the impact
 * debris is emitted only once.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.client.renderer.LightTrail;
import net.valronia.theabyss.network.SpellFxMessage;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/// A comet bolt: a 3-tick muzzle pop, a long white-hot train behind a tumbling rock head with a glow
/// skin, and on impact a short flash plus ejected sparks, shards and flame.
final class MeteorBoltFx extends Effect {

    /**
     * Ticks added to flight in life(); the impact branch of draw uses at most the first 8 of them.
     */
    private static final float AFTER = 22F; // afterglow tail once the comet has struck
    private static final float HALF = 0.15F; // head rock half-size

    private final Vec3 from;
    private final Vec3 to;
    private final Vec3 dir;
    private final float flight;
    private final Vector3f spinAxis;
    private final float spinRate;
    private boolean burst;

    MeteorBoltFx(SpellFxMessage m) {
        this.from = SpellFx.vec(m, 0);
        this.to = SpellFx.vec(m, 3);
        // Clamping to at least 1 keeps age / flight in at() finite even when the message carries
        // zero or negative ticks.
        this.flight = Math.max(1f, m.ticks());
        Vec3 delta = to.subtract(from);
        // A near-zero span falls back to +Z, so the train, the flare offsets and the impact
        // points, which all step back along dir, still have a direction.
        this.dir = delta.lengthSqr() < 1.0E-6 ? new Vec3(0, 0, 1) : delta.normalize();
        // The seed comes only from the endpoints, so every client receiving the same message gets
        // the same tumble; e.g. from.x 10, to.z 4, to.y 64 gives seed (long)(130 + 28 + 64) = 222.
        RandomSource r = RandomSource.create((long) (from.x * 13 + to.z * 7 + to.y));
        Vector3f axis = new Vector3f(r.nextFloat() - 0.5F, r.nextFloat() - 0.5F, r.nextFloat() - 0.5F);
        // Each component lies in [-0.5, 0.5); a near-zero vector falls back to +Y so rotateAxis
        // always gets a unit axis.
        this.spinAxis = axis.lengthSquared() < 1.0E-4F ? new Vector3f(0, 1, 0) : axis.normalize();
        // Tumble speed lies in [0.5, 0.8) radians per tick of age.
        this.spinRate = 0.5F + r.nextFloat() * 0.3F;
    }

    @Override
    public float life() {
        return flight + AFTER;
    }

    private Vec3 at(float age) {
        // The fraction is clamped to [0, 1], so any age past flight stays at to; e.g. flight 10
        // and age 4 puts the head 40% of the way along.
        return from.lerp(to, Mth.clamp(age / flight, 0F, 1F)); // linear — a straight comet line
    }

    @Override
    public void draw(Frame f) {
        float age = age();
        // Muzzle pop: a hot white flare at the launch point in the first ticks.
        if (age < 3F) {
            // k fades from 1 to 0 over three ticks; at age 1.5, k is 0.5 and the flare size is
            // 0.275.
            float k = 1F - age / 3F;
            Vec3 muzzle = f.rel(from);
            int fi = (int) age % MeteorShowerFx.HEAD.length;
            f.add(MeteorShowerFx.HEAD[fi], (pose, buf) -> LightTrail.flare(pose, buf, muzzle, 0.55F * k, 0xFFFFFF, 0.8F, Vec3.ZERO));
        }
        if (age < flight) {
            Vec3 pos = at(age);
            // The comet's long train along the reverse flight path.
            double tail = Math.min(pos.distanceTo(from) + 0.3, 4.5);
            int n = 10;
            Vec3[] pts = new Vec3[n];
            float[] wid = new float[n];
            float[] bri = new float[n];
            for (int i = 0; i < n; i++) {
                double v = i / (double) (n - 1);
                pts[i] = pos.subtract(dir.scale(tail * v));
                // Width eases from 0.81 at the head to 0.06 at the far end; brightness 1.3 - v
                // stays full until v = 0.3, then falls to 0.3 at v = 1.
                wid[i] = (float) (0.75 * Math.pow(1 - v, 0.8) + 0.06);
                bri[i] = Mth.clamp((float) (1.3 - v), 0f, 1f);
            }
            // The trail texture frame advances every 2 ticks.
            int frame = (int) (age / 2F) % MeteorShowerFx.TRAIL.length;
            f.ribbon(MeteorShowerFx.TRAIL[frame], pts, wid, bri, 0xFFFFFF);

            // The searing white core near the head.
            int cn = 5;
            Vec3[] cp = new Vec3[cn];
            float[] cw = new float[cn];
            float[] cb = new float[cn];
            for (int i = 0; i < cn; i++) {
                // v only reaches 0.4, so the core covers the first 40% of the train; e.g. at i =
                // 2, v = 0.2 gives width about 0.229 and brightness 0.5^1.2, about 0.435.
                double v = 0.4 * i / (cn - 1);
                cp[i] = pos.subtract(dir.scale(tail * v));
                cw[i] = (float) (0.25 * Math.pow(1 - v, 0.8) + 0.02);
                cb[i] = (float) Math.pow(Math.max(0, 1 - v / 0.4), 1.2);
            }
            f.ribbon(LightTrail.STREAK, cp, cw, cb, 0xE3C9FF);

            // The tumbling rock head.
            Quaternionf spin = new Quaternionf().rotateAxis(age * spinRate, spinAxis.x, spinAxis.y, spinAxis.z);
            // Picks one of three cube variants, changing every 3 ticks.
            int hf = (int) (age / 3F) % 3;
            Vec3 r = f.rel(pos);
            f.mesh(MeteorShowerFx.ROCK, (pose, buf, p) -> MeteorShowerFx.cube(pose, buf, r, HALF, spin, hf));
            // the glow skin around the head (slightly bigger rock)
            f.mesh(MeteorShowerFx.ROCK_GLOW, (pose, buf, p) -> MeteorShowerFx.cube(pose, buf, r, HALF * 1.02F, spin, hf));
            // and a flare nudged toward the camera keeping the head readable.
            Vec3 toCam = f.camera.subtract(pos);
            // The flare is moved 0.27 blocks (HALF * 1.8) toward the camera so it sits in front of
            // the rock; within 0.01 blocks there is no usable direction, so the head position
            // itself is used.
            Vec3 aheadRel = f.rel(toCam.lengthSqr() < 1.0E-4 ? pos : pos.add(toCam.normalize().scale(HALF * 1.8)));
            f.add(MeteorShowerFx.HEAD[(int) age % MeteorShowerFx.HEAD.length],
                    (pose, buf) -> LightTrail.flare(pose, buf, aheadRel, 0.45F, 0xFFFFFF, 0.5F, Vec3.ZERO));
            MagicLights.add(pos, 0x8D45DE, 5F, 0.7F);
        } else {
            // Impact: a short, intense ground flash at the strike point.
            float a = age - flight;
            if (a < 4F) {
                float k = 1F - a / 4F;
                // Pulled 0.3 back along dir so the flash sits on the approach side of the target.
                Vec3 p = to.subtract(dir.scale(0.3));
                // The outer flare shrinks from 2.6 to 1.3 and fades linearly, while the inner one
                // fades as k squared; e.g. a = 2 gives k 0.5, outer size 1.95 at 0.5, inner at
                // 0.25.
                f.flare(p, 2.6F * (0.5F + 0.5F * k), 0xAD6BFF, k);
                f.flare(p, 1.2F, 0xFFFFFF, k * k);
            }
            // The impact light fades linearly to zero over 8 ticks.
            if (a < 8F) MagicLights.add(to.subtract(dir.scale(0.5)), 0xAD6BFF, 6F, 0.6F * (1F - a / 8F));
        }
    }

    @Override
    public void tick(ClientLevel level) {
        float age = age();
        RandomSource r = level.getRandom();
        Entity camE = Minecraft.getInstance().getCameraEntity();
        // With no camera entity camPos stays null, which turns the proximity check below off.
        Vec3 camPos = camE == null ? null : camE.getEyePosition();
        if (age < flight) {
            Vec3 pos = at(age);
            // Position one tick earlier, clamped at launch; the pair gives the streak segment, and
            // a tenth of the per-tick motion for the flames.
            Vec3 prev = at(Math.max(0f, age - 1f));
            TrailStreaks.emit(prev, pos, 0x8D45DE, 3);
            // Within 2.2 blocks of the viewer's eye.
            boolean onCamera = camPos != null && pos.distanceToSqr(camPos) < 2.2 * 2.2;
            // Returning here skips only in-flight particles; the burst below needs age >= flight,
            // so it cannot be due on this tick anyway.
            if (onCamera) return; // head right at the viewer's eye — emit no particles this tick
            // A couple of live flame tongues behind the head — the head itself stays a hot core.
            int flames = 2 + r.nextInt(2);
            for (int i = 0; i < flames; i++) {
                Vec3 off = new Vec3(r.nextGaussian(), r.nextGaussian(), r.nextGaussian()).scale(0.05);
                emit(level, MeteorShowerFx.flame(0.25F + r.nextFloat() * 0.1F, 6)
                                .flags(4).drag(0.85F),
                        pos.subtract(dir.scale(0.1 + r.nextDouble() * 0.35)).add(off),
                        pos.subtract(prev).scale(0.1));
            }
            // A live ember somewhere down the train.
            double tail = Math.min(pos.distanceTo(from) + 0.3, 4.5);
            emit(level, MeteorShowerFx.spark(0.12F + r.nextFloat() * 0.04F, 10),
                    pos.subtract(dir.scale(tail * (0.5 + r.nextDouble() * 0.5))), Vec3.ZERO);
        }
        if (age >= flight && !burst) {
            burst = true;
            // One tight impact burst at the strike point.
            Vec3 p = to.subtract(dir.scale(0.25));
            for (int i = 0; i < 8; i++) {
                // The absolute value plus 0.3 biases the vertical kick upward, and subtracting dir
                // throws debris back against the direction of travel.
                Vec3 v = new Vec3(r.nextGaussian(), Math.abs(r.nextGaussian()) + 0.3, r.nextGaussian())
                        .scale(0.12).subtract(dir.scale(0.08));
                // Even indices get the pale colour and odd ones the deeper purple.
                emit(level, sparkle(i % 2 == 0 ? 0xE3C9FF : 0xAD6BFF, 0.10F, 22).gravity(0.04F)
                        .flags(50), p, v);
            }
            for (int i = 0; i < 5; i++) {
                Vec3 v = new Vec3(r.nextGaussian(), Math.abs(r.nextGaussian()) + 0.5, r.nextGaussian()).scale(0.10).subtract(dir.scale(0.06));
                emit(level, MeteorShowerFx.shard(0.14F + r.nextFloat() * 0.06F, 22).gravity(0.05F).drag(0.95F)
                        .flags(32), p, v);
            }
            for (int i = 0; i < 3; i++) {
                emit(level, MeteorShowerFx.flame(0.3F, 8).flags(4).drag(0.85F),
                        p, new Vec3(r.nextGaussian() * 0.04, 0.03, r.nextGaussian() * 0.04));
            }
            emit(level, MeteorShowerFx.spark(0.25F, 12), p, Vec3.ZERO);
        }
    }
}
