/*
 * Draws a crystal wall that grows out both ways from a centre, along a horizontal direction from
 * the message, up to CrystalWall.halfLength() on each side. open(age) is the shared growth curve.
 * draw places the curtain, shards and slivers only within the current half-length. tick drops
 * sparkles inside the same span until six ticks before the end.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.renderer.LightTrail;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.ring.secondary.CrystalWall;

/**
 * The crystal wall: a glowing curtain that grows outward along a line from the centre, with a saw-toothed row of
 * shards along it, slivers drifting up its face and sparkles falling from it.
 */
final class WallFx extends Effect {

   private static final int CYAN = 0x6FE8FF, ICE = 0xB5F7FF;

   private final class_243 centre;
    private final class_243 along;
   private final int  life;

   WallFx(SpellFxMessage m) {
      this.centre = SpellFx.vec(m, 0);
      // Elements 3 and 4 of the data give the direction; y is set to 0 before normalising, so
      // along is a unit vector in the ground plane.
      double dx = m.data().get(3), dz = m.data().get(4);
      this.along  = new class_243(dx, 0, dz).method_1029();
      this.life   = m.ticks();
   }

   @Override public float life() { return life; }

   /** Half-length the wall has grown so far, starting after 2 ticks and capped at
    * <code>CrystalWall.halfLength()</code>. */
   private double open(float age) {
      // Grows 0.55 blocks per tick after a 2-tick delay; age 6 gives 2.2, until the halfLength
      // cap.
      double t = (age - 2.0) / 2.0 * 1.1;
      return Math.max(0, Math.min(CrystalWall.halfLength(), t));
   }

   @Override public void draw(Frame f) {
      float age = age();
      double open = open(age);
      if (open <= 0.05) return;
      float fade = fade(0f, 8f);

      // The curtain: a band from the floor up to a wavy crest, dimming towards the wall's ends.
      int N = Math.max(2, (int) (open * 2 / 0.4)); // one point every 0.4 blocks
      class_243[] bot = new class_243[N + 1], top = new class_243[N + 1];
      float[] b = new float[N + 1];
      int[] col = new int[N + 1];
      for (int i = 0; i <= N; i++) {
         double s = -open + 2 * open * i / N;
         // t is measured against the final half-length, so edge only reaches 0 at the ends once
         // fully grown; at |t| 0.8 it is still about 0.74.
         double t = s / CrystalWall.halfLength();
         double edge = 1.0 - Math.pow(Math.abs(t), 6.0);
         class_243 foot = centre.method_1019(along.method_1021(s)).method_1031(0, 0.05, 0);
         double crest = 0.85 + 0.15 * Math.sin(s * 2.1 + age * 0.20);
         bot[i] = foot;
         // The crest varies between 2.6 × 0.7 and 2.6 blocks as a wave drifting with age.
         top[i] = foot.method_1031(0, 2.6 * crest, 0);
         // A brightness wave travelling along the wall.
         double hot = 0.30 + 0.12 * Math.sin(s * 3.0 - age * 0.35);
         b[i] = (float) hot * fade * (float) edge;
         col[i] = CYAN;
      }
      // The curtain as a light-trail band, plus two ribbons along its base.
      class_243[] bRel = new class_243[N + 1], tRel = new class_243[N + 1];
      // The band callback needs camera-relative points, while ribbon takes the world-space base.
      for (int i = 0; i <= N; i++) { bRel[i] = f.rel(bot[i]); tRel[i] = f.rel(top[i]); }
      f.add(LightTrail.SHEET, (pose, buf) -> LightTrail.band(pose, buf, bRel, tRel, b, col));
      f.ribbon(bot, 0.45f, 0.80f * fade, CYAN);
      f.ribbon(bot, 0.12f, 1.00f * fade, 0xFFFFFF);

      // A row of shards along the crest. Alternate high/low reads as real crystals.
      int shards = 11;
      int center = shards / 2;
      for (int k = 0; k + 1 < shards; k++) {
         // Joints sit 1.1 apart from −5.5 to 5.5; a segment appears only when both ends are inside
         // open, so the zigzag extends segment by segment as the wall grows.
         double s0 = (k - center) * 1.1;
         double s1 = (k + 1 - center) * 1.1;
         if (Math.abs(s0) > open || Math.abs(s1) > open) continue;
         class_243 a = centre.method_1019(along.method_1021(s0)).method_1031(0, k % 2 == 0 ? 2.1 : 1.3, 0);
         class_243 c = centre.method_1019(along.method_1021(s1)).method_1031(0, k % 2 == 0 ? 1.3 : 2.1, 0);
         f.line(a, c, 0.06f, 0.80f * fade, ICE);
      }

      // A few slivers drifting up the wall face.
      for (int i = 0; i < 5; i++) {
         // Each sliver's spot along the wall jumps to a new value every 12 ticks.
         double s  = Math.sin(i * 7.3 + Math.floor(age / 12.0) * 3.1) * open;
         // lift cycles 0 to 1 over 12 ticks, offset 2.4 ticks per sliver; the streak's tail trails
         // 0.25 behind its head and the streak fades as it rises.
         double lift = ((age + i * 2.4) % 12.0) / 12.0;
         class_243 foot = centre.method_1019(along.method_1021(s));
         class_243 a = foot.method_1031(0, 2.6 * Math.max(0, lift - 0.25), 0);
         class_243 b2 = foot.method_1031(0, 2.6 * lift, 0);
         f.line(a, b2, 0.10f, (float) (1.0 - lift) * fade, ICE);
      }
   }

   @Override public void tick(class_638 level) {
      float age = age();
      double open = open(age);
      // No sparkles during growth below 0.05 or in the last six ticks.
      if (open <= 0.05 || age > life - 6) return;
      class_5819 r = level.method_8409();
      // Sparkles drifting down the open faces.
      for (int i = 0; i < 2; i++) {
         double s  = (r.method_43058() * 2 - 1) * open;
         class_243 at = centre.method_1019(along.method_1021(s)).method_1031(0, r.method_43058() * 2.6, 0);
         emit(level, sparkle(i == 0 ? ICE : CYAN, 0.11f, 24).gravity(0.004f), at, new class_243(0, -0.01, 0));
      }
   }
}
