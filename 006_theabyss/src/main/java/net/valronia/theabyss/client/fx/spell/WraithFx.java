/*
 * Tracks one entity by id and draws two counter-rotating, animated pool quads on the floor beneath
 * it, while tick adds rim smoke and rising motes. The lifetime is a movable end: extend pushes it
 * later, release pins it at the current age, and life() adds FADE ticks so strength() can ramp the
 * pools down. tick also counts ticks without the entity and kills the effect after 40 in a row.
 * All instances share one RANDOM for particle placement.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.compat.ARGB;

/**
 * A pool of shadow on the ground beneath an entity, with low mist at its rim and motes rising from it. It lasts as long
 * as it is extended, and fades once released or expired.
 */
public final class WraithFx extends Effect {

   /** Animated pool texture: eight frames stacked vertically, stepped through by UV. */
   private static final class_1921 POOL =
           class_1921.method_23580(class_2960.method_60655("theabyss", "textures/entity/wraith_pool.png"));
   private static final int   FRAMES = 8;
   private static final float FRAME_TICKS = 3.0f;

   private static final float GROW = 6.0f;        // ticks to open
   private static final float FADE = 8.0f;        // ticks to close

   private static final int TEAK   = 0x0B0910;   // dark shadow smoke
   private static final int FOG    = 0x261F31;    // softer shadow smoke
   private static final int MOTE   = 0x9C8BD0;

   private static final class_5819 RANDOM = class_5819.method_43047();

   private final int entity;
   private float until; // age at which the effect ends unless extended
   private float released = -1f; // age at which it was released, or -1 if not yet
   /**
    * Consecutive ticks without the entity; reset to 0 whenever it is found.
    */
   private int missing;

   public WraithFx(int entity, int ticks) {
      this.entity = entity;
      this.until = ticks;
   }

   public int entity() { return entity; }

   /** Keeps the effect running for {@code ticks} more from now and cancels any release. */
   public void extend(int ticks) {
      // Clearing released makes end() read until again, so a fading pool returns to full strength.
      released = -1f;
      // Counted from the current age, not added to the old until.
      until = age() + ticks;
   }

   /** Ends the effect now (once), so it starts fading. */
   public void release() {
      // The min keeps a release after natural expiry from moving the end later; while released is
      // set, further calls change nothing.
      if (released < 0) released = Math.min(age(), until);
   }

   private float end() { return released >= 0 ? released : until; }
   @Override public float life() { return end() + FADE; }

   /** 0→1→0 bloom: grows open fast, then closes after the end. */
   private float strength() {
      float age = age();
      float in = (float) easeOut(age / GROW);
      // out is 1 up to end(), then falls linearly to 0 over FADE; 4 ticks past the end it is 0.5.
      float out = 1f - class_3532.method_15363((age - end()) / FADE, 0f, 1f);
      return Math.min(in, out);
   }

   @Override public void tick(class_638 level) {
      class_1297 e = level.method_8469(entity);
      if (e == null) {
         // The counter runs only while the entity is absent, so kill needs more than 40 missing
         // ticks in a row.
         if (++missing > 40) kill(); // entity missing for over 40 ticks
         return;
      }
      missing = 0;
      // The effect still lives FADE ticks past end(), so drawing continues but no particles spawn.
      if (age() > end()) return; // fading out: no new particles

      class_243 feet = e.method_19538();

      // Low smoke at the rim, drifting slightly inward and up.
      for (int i = 0; i < 2; i++) {
         double a = RANDOM.method_43058() * Math.PI * 2;
         double r = 0.55 + RANDOM.method_43058() * 0.4;
         // Smoke starts 0.55 to 0.95 from the feet and drifts 0.006 inward and 0.02 to 0.045
         // upward per tick.
         class_243 at = feet.method_1031(Math.cos(a) * r, 0.05, Math.sin(a) * r);
         emit(level, smoke(RANDOM.method_43048(3) == 0 ? FOG : TEAK,
                 0.22f + RANDOM.method_43057() * 0.18f, 18 + RANDOM.method_43048(10)),
                 at, new class_243(-Math.cos(a) * 0.006, 0.02 + RANDOM.method_43058() * 0.025, -Math.sin(a) * 0.006));
      }
      // Motes rising from the pool every third tick.
      if (e.field_6012 % 3 == 0) {
         double a = RANDOM.method_43058() * Math.PI * 2;
         double r = RANDOM.method_43058() * 0.7;
         emit(level, sparkle(MOTE, 0.06f + RANDOM.method_43057() * 0.03f, 14 + RANDOM.method_43048(8)),
                 feet.method_1031(Math.cos(a) * r, 0.08, Math.sin(a) * r), new class_243(0, 0.03 + RANDOM.method_43058() * 0.02, 0));
      }
   }

   @Override public void draw(Frame f) {
      class_1297 e = f.level.method_8469(entity);
      if (e == null) return;
      float k = strength();
      if (k <= 0) return;

      // Ray-cast down from the feet so the pool lies flat on the floor below the entity.
      class_243 feet = e.method_30950(f.pt);
      // The ray runs from 0.2 above to 3 below the position at partial tick f.pt; on a block hit
      // the pool takes the hit's y, otherwise the feet height.
      class_3965 hit = f.level.method_17742(new class_3959(feet.method_1031(0, 0.2, 0),
              feet.method_1031(0, -3, 0), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, e));
      double floor = hit.method_17783() == class_239.class_240.field_1332 ? hit.method_17784().field_1351 : feet.field_1351;
      class_243 at = new class_243(feet.field_1352, floor, feet.field_1350);

      float age = age();
      // Advances one frame every FRAME_TICKS: age 10 gives frame 3, and the wide pool uses frame
      // 7, half a cycle apart.
      int cell = (int) (age / FRAME_TICKS) % FRAMES;

      // A wide, faint pool turning one way, and a smaller, stronger one turning the other way on top.
      float breathe = 1f + 0.04f * class_3532.method_15374(age * 0.25f);
      // Offsets of 0.012 and 0.020 keep the two quads off the floor plane and off each other.
      pool(f, at.method_1031(0, 0.012, 0), 1.55f * k * breathe, -age * 0.012f, (cell + 4) % 8, 0.35f * k);
      pool(f, at.method_1031(0, 0.020, 0), 1.00f * k * breathe, age * 0.018f, cell, 1.00f * k);
   }

   /** One ground quad under {@code at}, turned by {@code spin}, on animation cell {@code cell}, with the given
    *  alpha baked into the vertex colour. */
   private void pool(Frame f, class_243 at, float half, float spin, int cell, float alpha) {
      class_243 rel = f.rel(at);
      // The corners are the square (±half, ±half) rotated by spin, so half is half the side
      // length.
      float cs = class_3532.method_15362(spin) * half, sn = class_3532.method_15374(spin) * half;
      class_243 a = rel.method_1031(-cs + sn, 0, -sn - cs);
      class_243 b = rel.method_1031( cs + sn, 0,  sn - cs);
      class_243 c = rel.method_1031( cs - sn, 0,  sn + cs);
      class_243 d = rel.method_1031(-cs - sn, 0, -sn + cs);
      // Each frame is one eighth of the texture height; v0 to v1 selects frame cell.
      float v0 = cell / 8f, v1 = (cell + 1) / 8f;
      // Alpha is clamped to 0–255 and the colour is white, so the texture keeps its own colours
      // and only its opacity changes.
      int argb = ARGB.color(class_3532.method_15340((int) (alpha * 255f), 0, 255), 255, 255, 255);
      f.mesh(POOL, (pose, buf, cam) -> Frame.quad(buf, pose, a, b, c, d, 0, v0, 1, v1, argb));
   }
}
