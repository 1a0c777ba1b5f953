/*
 * Two recall visuals share these colours. RecallFx lights a rising column at both ends of a
 * teleport, reading the start and finish from six data values. Mark stands at one saved spot for a
 * caster. Each caster keeps at most one Mark: clear scans the shared effect list and kills that
 * player's marks, and both a new Mark and a RecallFx call it. A Mark sent with no data has no
 * position, reports a life of 0, and draws and ticks nothing.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

/**
   * The blink itself. One message carries both ends: {@code data[0..2]} is the start, {@code data[3..5]} the finish.
   * A column of light rises at both places at once.
   *
   * <p>{@link Mark} is the marker left standing where the caster will be recalled to.</p>
   */
final class RecallFx extends Effect {

    /**
     * RGB without alpha, shared by both effects.
     */
    static final int ABYSS = 0x5AD7FF, PALE = 0xD8F6FF;

    private final class_243 from;
    private final class_243 to;
    private final int life;

    RecallFx(SpellFxMessage message) {
        this.from = SpellFx.vec(message, 0);
        this.to = SpellFx.vec(message, 3);
        this.life = message.ticks();
        // The recall spends the caster's mark.
        Mark.clear(message.ids().get(0));
    }

    @Override public float life() { return life; }

    @Override
    public void draw(Frame frame) {
        float age = age();
        float k = fade(0, life * 0.8f);
        // Both ends light at once, each a column of light shooting up.
        for (class_243 at : new class_243[] {from, to}) {
            // Height is 30 blocks scaled by easeOut(age / 6), so the column shoots up over about
            // six ticks.
            double open = 30 * easeOut(age / 6);
            // Width is also scaled by k, so the column thins as well as dims while it fades.
            frame.line(at, at.method_1031(0, open, 0), 2.2f * k, k, ABYSS);
            frame.line(at, at.method_1031(0, open, 0), 0.5f * k, k, 0xFFFFFF);
        }
    }

    /** A mark stands where the caster stood: a column of cold light, a ring under it, and a light bobbing above. */
    static final class Mark extends Effect {

        private final int player;
        private final class_243 at;
        private final int life;
        private final SpellCircleFx circle;

        Mark(SpellFxMessage message) {
            this.player = message.ids().get(0);
            // Kills any older mark with the same player id before this one takes over.
            clear(player); // one mark to a caster
            // With empty data the mark has no position, and every method checks for that null.
            this.at = message.data().isEmpty() ? null : SpellFx.vec(message, 0);
            this.life = message.ticks();
            // Built once here and drawn each frame from draw, so the ring keeps its own age across
            // frames.
            this.circle = at == null ? null
                    : new SpellCircleFx(2, at, -1, ABYSS, 1.4f, life, 0);
        }

        /** Retires any mark this caster already has. */
        static void clear(int player) {
            for (Effect effect : SpellFx.effects()) {
                if (effect instanceof Mark mark && mark.player == player) mark.kill();
            }
        }

        /**
         * A positionless mark reports no life at all.
         */
        @Override public float life() { return at == null ? 0 : life; }

        @Override
        public void draw(Frame frame) {
            if (at == null) return;
            float age = age();
            // k ramps from 0 to 1 over the first ten ticks; b pulses between 0.4 and 1.0.
            float k = Math.min(1, age / 10), b = 0.7f + 0.3f * (float) Math.sin(age * 0.15);
            // A column of cold light standing on the ground.
            class_243 foot = at.method_1031(0, 0.06, 0);
            // The column reaches 40 blocks over about twelve ticks.
            frame.line(at, at.method_1031(0, 40 * easeOut(age / 12), 0), 0.45f, 0.55f * k * b, ABYSS);
            frame.line(at, at.method_1031(0, 40 * easeOut(age / 12), 0), 0.1f, 0.8f * k, 0xFFFFFF);
            double turn = age * 0.03;
            // The ring under it.
            circle.draw(frame);
            // Four short spokes turning slowly around the column.
            for (int i = 0; i < 4; i++) {
                // Four spokes 90 degrees apart, each from 0.95 to 1.55 blocks out, turning 0.03
                // radians per tick.
                double a = turn + i * Math.PI / 2;
                class_243 dir = new class_243(Math.cos(a), 0, Math.sin(a));
                frame.line(foot.method_1019(dir.method_1021(0.95)), foot.method_1019(dir.method_1021(1.55)), 0.08f, 0.8f * k, ABYSS);
            }
            // The light bobbing above it.
            class_243 mote = at.method_1031(0, 2.2 + Math.sin(age * 0.08) * 0.15, 0);
            frame.flare(mote, 1.6f * b, ABYSS, k);
            frame.flare(mote, 0.6f, 0xFFFFFF, k);
        }

        @Override
        public void tick(class_638 level) {
            // Roughly one tick in four passes this check (nextInt(4) == 0). It then spawns one
            // sparkle on a 1.2-block circle, and negative gravity lets it rise.
            if (at == null || level.method_8409().method_43048(4) != 0) return;
            class_5819 r = level.method_8409();
            double a = r.method_43058() * Math.PI * 2;
            emit(level, sparkle(ABYSS, 0.12f, 40).gravity(-0.004f),
                    at.method_1031(Math.cos(a) * 1.2, 0.1, Math.sin(a) * 1.2),
                    new class_243(0, 0.04, 0));
        }
    }
}
