/*
 * Draws a black sphere at a fixed centre that opens, breathes and collapses at tick end. Around it
 * sit a tilted disk, a photon ring and arcs facing the camera, and after the collapse a flash, two
 * expanding rings and a particle burst play out during the following AFTER ticks. The constructor
 * fixes centre and end from the message and registers a ring effect once. draw rebuilds all
 * geometry from age() every frame, so nothing changes after construction. radius(age) is the
 * shared timeline: once it returns 0 the horizon, disk and arcs stop drawing, and tick switches
 * from inward sparkles to the one-tick burst.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.fx.RingFxClient;
import net.valronia.theabyss.client.renderer.LightTrail;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * The implosion: a black sphere acting as an event horizon, ringed by a tilted, differentially rotating plasma disk,
 * a photon ring and relativistic arcs. When it ends the sphere collapses and a flash, two expanding rings and a burst
 * of particles mark the snap.
 */
final class VoidFx extends Effect {

   private static final class_1921 BLACK   = class_1921.method_23576(class_2960.method_60655("theabyss", "textures/entity/white.png"));
   private static final int MAGENTA = 0xE040FF;
   private static final int VIOLET  = 0x7A2BFF;
   private static final int PALE    = 0xFFC8FF;

   private static final class_1921 BODY = class_1921.method_23580(class_2960.method_60655("theabyss", "textures/entity/white.png"));
   private static final float RADIUS = 1.35f;
   /**
    * Added to end in life(), so the effect is removed 22 ticks after the collapse, which leaves
    * room for the 6-tick flash and the 16-tick rings.
    */
   private static final float AFTER  = 22.0f; // ticks the effect lives on after the collapse

   // Disk geometry: tilt of the disk axis from vertical, number of radial lanes and segments per lane.
   private static final double TILT    = 0.4;
   private static final int    LANES   = 10;
   private static final int    SEGMENTS = 64;

   private final class_243 centre;
   private final int end; // the tick at which it collapses into the singularity

   VoidFx(SpellFxMessage m) {
      this.centre = SpellFx.vec(m, 0);
      this.end    = m.ticks();
      // Called once here with the same centre and end, so the ring runs alongside this effect
      // rather than being added again every frame.
      RingFxClient.add(8, centre.field_1352, centre.field_1351, centre.field_1350, 0.945f, end, 0, 0f);
   }

   @Override public float life() { return end + AFTER; }

   /**
    * Radius of the black sphere: opens over the first 10 ticks with a small overshoot, breathes gently, then shrinks
    * to nothing over the last 5 ticks before the collapse.
    */
   private float radius(float age) {
      // From end on the sphere has no size; draw relies on this 0 to skip the horizon, disk,
      // photon ring and arcs during the aftermath.
      if (age >= end) return 0.0f;
      float grow       = (float) Math.min(1.0, age / 10.0f);
      // overshoot rises from 1 to 1.25 at grow 0.5 (age 5) and falls back to exactly 1 at grow 1,
      // so the pop only happens while opening.
      float overshoot  = (float) (1.0 + 0.25 * Math.sin(grow * Math.PI));     // the little pop past full size
      float breathe    = 1.0f + 0.05f * (float) Math.sin(age * 0.7);          // live, gentle swell
      // collapse is 1 until five ticks before end; 2.5 ticks before end it is 0.5, and pow(0.5,
      // 0.6) ≈ 0.66 keeps the sphere larger than a linear shrink would early in the collapse.
      float collapse   = (float) Math.min(1.0, (end - age) / 5.0);
      return RADIUS * (float) easeOut(grow) * overshoot * breathe * (float) Math.pow(collapse, 0.6);
   }

   @Override public void draw(Frame f) {
      float age = age();
      float r   = radius(age);
      class_243 c = centre;

      // Below 0.02 the sphere is negligible, and this one test also skips every part whose size
      // scales with r.
      if (r > 0.02f) {
         class_243 rel = f.rel(c);
         // The event horizon.
         f.mesh(BLACK, (pose, buf, cam) -> sphere(pose, buf, rel, r));

         // Viewing basis facing the camera.
         class_243 view = f.camera.method_1020(c);
         // With the camera almost on the centre the direction is undefined, so a fixed z axis is
         // used before normalising.
         view = view.method_1027() < 1e-4 ? new class_243(0, 0, 1) : view.method_1029();
         class_243 right = view.method_1036(new class_243(0, 1, 0));
         // right is view crossed with world up; it vanishes when looking straight up or down,
         // hence the x-axis fallback.
         right = right.method_1027() < 1e-4 ? new class_243(1, 0, 0) : right.method_1029();
         // Completes an orthonormal camera-facing basis; the photon ring and arcs are laid out in
         // the right/up plane.
         class_243 up = right.method_1036(view).method_1029();

         // The tilted disk axis, slowly precessing around the vertical.
         double precess = age * 0.012;
         // The y component is fixed at cos(TILT) ≈ 0.92, so the axis never lies along z and the
         // cross product with (0,0,1) below is never zero.
         class_243 n = new class_243(Math.sin(TILT) * Math.cos(precess), Math.cos(TILT),
                 Math.sin(TILT) * Math.sin(precess)).method_1029();
         // In-disk basis perpendicular to the axis.
         class_243 e1 = n.method_1036(new class_243(0, 0, 1)).method_1029();
         // e1 and e2 are unit, perpendicular to each other and to n, so cos/sin mixes of them
         // trace circles in the disk plane.
         class_243 e2 = n.method_1036(e1).method_1029();

         disk(f, c, e1, e2, r, age, view);

         // Both vectors are unit, so the dot is the cosine of the view-to-axis angle; at 0 (face
         // on) every arc's brightness is 0 and arc draws nothing.
         double edgeOn = 1.0 - Math.abs(view.method_1026(n)); // 1 edge on, 0 face on
         // Thin bright photon ring just outside the horizon.
         photonRing(f, c, right, up, r, age, e1, e2, view);

         // Relativistic arcs around the horizon, strongest when the disk is seen edge-on.
         arc(f, c, right, up, r * 1.24,  0.10, Math.PI - 0.10, 0.34f * r, (float) (0.95 * edgeOn), PALE);
         // Angles run from right towards up, so the first two arcs span the upper half and the
         // third the lower half, trimmed by 0.35 rad at each end.
         arc(f, c, right, up, r * 1.30, -0.05, Math.PI + 0.05, 0.70f * r, (float) (0.50 * edgeOn), MAGENTA);
         arc(f, c, right, up, r * 1.16, Math.PI + 0.35, Math.PI * 2 - 0.35, 0.14f * r, (float) (0.70 * edgeOn), PALE);
      }

      // The collapse: a short flash, then expanding rings.
      if (age >= end) {
         // Ticks since the collapse; the flash covers i 0–5 and the rings i 0–15, both inside the
         // 22 AFTER ticks.
         float i = age - end;
         if (i < 6) {
               // k falls linearly from 1 at i 0 to 1/6 at i 5, shrinking the magenta flare from 16
               // to about 4.3 while both flares dim.
               float k = 1.0f - i / 6f;
               f.flare(c, 14.0f * k + 2.0f, MAGENTA, k);
               f.flare(c, 6.0f * k, 0xFFFFFF, k);
         }
         // faint expanding ring of light
         if (i < 16) {
               // The rings reach radius 5 as e nears 1, while their width and brightness fall with
               // 1 − e.
               double e = easeOut(i / 16.0);
               float k = (float) (1.0 - e);
               f.circle(c, new class_243(1, 0, 0), new class_243(0, 1, 0), 5.0 * e, 0.30f * k, 0.8f * k, VIOLET);
               // The two circles lie in the x–y and z–y planes, crossing along the vertical.
               f.circle(c, new class_243(0, 0, 1), new class_243(0, 1, 0), 5.0 * e, 0.30f * k, 0.8f * k, VIOLET);
         }
      }
   }

   /** The disk as a set of concentric lanes from the inner to the outer edge, coloured by radius, spinning faster on
    *  the inside, with clumped brightness and Doppler beaming. Drawn as a mesh and as light-trail bands. */
   private void disk(Frame f, class_243 c, class_243 e1, class_243 e2, float r, float age, class_243 view) {
      double inner = r * 1.7;
      double outer = r * 4.7;
      // With r = 1.35 the disk spans 2.295 to 6.345, so each of the 10 lanes is 0.405 wide.
      double dr = (outer - inner) / LANES;
      class_243 rel = f.rel(c);
      class_243 camera = view;

      // One ribbon per radial lane: left path, right path, luminance, colour.
      class_243[][] left = new class_243[LANES][];
      class_243[][] right = new class_243[LANES][];
      float[][] light = new float[LANES][];
      int[][] rgb = new int[LANES][];
      for (int k = 0; k < LANES; k++) {
         double u = k / (LANES - 1.0);
         double rad  = inner + dr * (k + 0.5);
         // Each ribbon is 1.9 lane spacings wide and overlaps its neighbours, so no gaps show
         // between lanes.
         double half = dr * 0.95;
         // Angular speed scales with (inner/rad)^1.5; the outermost lane, at rad ≈ 6.14, turns at
         // about 0.23 of the rate at the inner edge.
         double spin = age * 0.42 * Math.pow(inner / rad, 1.5); // Keplerian: inner spins faster
         // u runs 0 to 1 across the lanes: lanes 0–1 get the near-white, 2 pale, 3–5 magenta, 6–7
         // violet and 8–9 the fringe.
         int col = temperature(u);
         // From 1.02 at the inner lane down to 0.10 at the outer one.
         float base = (float) (0.10 + 0.92 * Math.pow(1.0 - u, 1.40));
         class_243[] L = new class_243[SEGMENTS + 1], R = new class_243[SEGMENTS + 1];
         float[] B = new float[SEGMENTS + 1];
         // phase shifts each lane's clump pattern so neighbouring lanes do not brighten in step.
         int[] C = new int[SEGMENTS + 1]; double phase = k * 2.399;
         // SEGMENTS + 1 points are stored, the last at a = 2π coinciding with the first, so quads
         // and bands close the loop without wrapping an index.
         for (int i = 0; i <= SEGMENTS; i++) {
            double a   = Math.PI * 2 * i / SEGMENTS;
            class_243 rd = e1.method_1021(Math.cos(a)).method_1019(e2.method_1021(Math.sin(a)));           // outward
            class_243 dir = e2.method_1021(Math.cos(a)).method_1020(e1.method_1021(Math.sin(a)));           // orbit dir
            // dir is the unit orbital direction, so beam ranges from 0.3 to 1.7: brighter where
            // the disk moves towards the camera.
            double beam = 1.0 + 0.70 * dir.method_1026(camera); // Doppler beaming
            // The product of a 3-fold and a 7-fold wave, both advancing with spin, keeps azimuth
            // in 0 to 1 as travelling clumps.
            double azimuth = 0.5 + 0.5 * Math.sin(a * 3.0 - spin * 3.0 + phase) * Math.cos(a * 7.0 - spin * 7.0 + phase * 1.7);
            L[i] = rel.method_1019(rd.method_1021(rad - half));
            R[i] = rel.method_1019(rd.method_1021(rad + half));
            // Capped at 1 so argb never exceeds alpha 230; base 1.02, beam 1.7 and azimuth 1 would
            // otherwise give about 1.73.
            B[i] = (float) Math.min(1.0, base * beam * (0.30 + 0.70 * azimuth));
            C[i] = col;
         }
         left[k]=L; right[k]=R; light[k]=B; rgb[k]=C;
      }

      // Uses the arrays captured above. The points went through f.rel because mesh and band
      // callbacks work in camera-relative space, while ribbon, flare and circle take world
      // positions.
      f.mesh(BODY, (pose, buf, cam) -> {
         for (int l = 0; l < LANES; l++) {
               for (int i = 0; i < SEGMENTS; i++) {
                  Frame.vertex(buf, pose, left[l][i], 0, 0, argb(rgb[l][i], light[l][i]));
                  Frame.vertex(buf, pose, right[l][i], 0, 1, argb(rgb[l][i], light[l][i]));
                  Frame.vertex(buf, pose, right[l][i + 1], 1, 1, argb(rgb[l][i + 1], light[l][i + 1]));
                  Frame.vertex(buf, pose, left[l][i + 1], 1, 0, argb(rgb[l][i + 1], light[l][i + 1]));
               }
         }
      });
      f.add(LightTrail.SHEET, (pose, buf) -> {
         for (int l = 0; l < LANES; l++) {
               LightTrail.band(pose, buf, left[l], right[l], light[l], rgb[l]);
               // Each lane goes to the light-trail sheet twice, the second time with its edges
               // swapped.
               LightTrail.band(pose, buf, right[l], left[l], light[l], rgb[l]);
         }
      });
   }

   /**
    * Alpha is b × 230 capped at 255 and OR-ed over rgb, so colours passed in must have an empty
    * top byte, as every constant here does.
    */
   private static int argb(int rgb, float b) { return (Math.min(255, (int) (b * 230.0f)) << 24) | rgb; }

   /** Colour down the disk: near-white inner edge, fading through pale, magenta and violet to a dim outer fringe. */
   private static int temperature(double u) {
      if (u < 0.12) return 0xFFF2FF;
      if (u < 0.30) return PALE;
      if (u < 0.58) return MAGENTA;
      if (u < 0.82) return VIOLET;
      return 0x3A0A60;                  //  dim outer fringe
   }

   /** The photon ring: a thin, bright ribbon at ~1.08 r, brighter on one side and pulsing along its length. */
   private void photonRing(Frame f, class_243 c, class_243 right, class_243 up, float r, float age,
                           class_243 e1, class_243 e2, class_243 view) {
      int N = 56;
      // The ring lies in the camera-facing plane whatever the disk tilt; only its brightness reads
      // the disk, through e1.
      double rad = r * 1.08;
      class_243[] p = new class_243[N + 1]; float[] w = new float[N + 1], b = new float[N + 1];
      for (int i = 0; i <= N; i++) {
         double a = Math.PI * 2 * i / N;
         class_243 rd = right.method_1021(Math.cos(a)).method_1019(up.method_1021(Math.sin(a)));
         class_243 tangent = rd.method_1036(view);
         p[i] = c.method_1019(rd.method_1021(rad));
         w[i] = 0.11f * r;
         // tangent is unit because rd is perpendicular to view, so beam ranges 0.44 to 1.0 around
         // the ring; ply adds ±0.05 and the sum is capped at 1.
         double beam = 0.72 + 0.28 * tangent.method_1026(e1);
         double ply = 0.05 * Math.sin(a * 5.0 + age * 0.6);
         b[i] = (float) Math.min(1.0, beam + ply);
      }
      f.ribbon(p, w, b, 0xFFFFFF);
   }

   /** A crescent arc from {@code a0} to {@code a1} in the view plane, widest and brightest at mid span. */
   private void arc(Frame f, class_243 c, class_243 right, class_243 up, double rad, double a0, double a1,
                    float width, float bright, int col) {
      // Arcs dimmed to nothing, as in a face-on view, are skipped entirely.
      if (bright <= 0.01f) return;
      int N = 30;
      class_243[] p = new class_243[N + 1]; float[] w = new float[N + 1], b = new float[N + 1];
      for (int i = 0; i <= N; i++) {
         double u = i / (double) N, a = a0 + (a1 - a0) * u;
         // tip is 0 at both ends and 1 at mid span, so width goes from 0.35 × width to the full
         // width and brightness from 0 to bright.
         float tip = (float) Math.sin(u * Math.PI);            // crescent: bulged mid span, pinched ends
         p[i] = c.method_1019(right.method_1021(Math.cos(a) * rad)).method_1019(up.method_1021(Math.sin(a) * rad));
         w[i] = width * (0.35f + 0.65f * tip);
         b[i] = bright * tip;
      }
      f.ribbon(p, w, b, col);
   }

   @Override public void tick(class_638 level) {
      float age = age();
      class_5819 r = level.method_8409();

      // Sparkles spiralling inward while the void is open ...
      if (age < end - 3) {
         for (int k = 0; k < 4; k++) {
            // Four per tick, spawned 4 to 9 blocks out on a nearly flat ring with vertical offset
            // within ±0.125.
            double a = r.method_43058() * Math.PI * 2, d = 4.0 + r.method_43058() * 5.0;
            class_243 out = new class_243(Math.cos(a), (r.method_43058() - 0.5) * 0.25, Math.sin(a));
            class_243 at = centre.method_1019(out.method_1021(d));
            int life = 12 + r.method_43048(8);
            class_243 sw = new class_243(-Math.sin(a), 0, Math.cos(a)).method_1021(d * 0.05);
            // Inward speed is d/life: d = 6 and life 15 give 0.4 per tick towards the centre, plus
            // a sideways swirl of 5 % of d (0.3).
            class_243 v = out.method_1021(-d / life).method_1019(sw);
            emit(level, sparkle(k % 2 == 0 ? MAGENTA : PALE, 0.11f, life).drag(1.0f), at, v);
         }
      }
      // ... then a burst on the collapse tick.
      if (age >= end && age < end + 1) {
         for (int k = 0; k < 50; k++) {
               // Normalising three Gaussian samples gives directions spread evenly over the
               // sphere; speeds range from 0.6 to 1.0.
               class_243 dir = new class_243(r.method_43059(), r.method_43059(), r.method_43059()).method_1029();
               emit(level, sparkle(k % 3 == 0 ? 0xFFFFFF : MAGENTA, 0.16f, 26).drag(0.90f), centre,
                     dir.method_1021(0.6 + r.method_43058() * 0.4));
         }
         // a flattened puff of wisps
         for (int k = 0; k < 24; k++) {
               // Halving the y sample before normalising flattens the puff towards the horizontal.
               class_243 dir = new class_243(r.method_43059(), r.method_43059() * 0.5, r.method_43059()).method_1029();
               emit(level, wisp(k % 2 == 0 ? VIOLET : 0x3A0A60, 0.35f, 22).drag(0.90f), centre, dir.method_1021(0.45));
         }
      }
   }

   /** The black UV sphere: 12 latitude bands by 20 longitude segments, one opaque black quad each. */
   private static void sphere(class_4587.class_4665 pose, class_4588 buf, class_243 c, float r) {
      // This local BLACK is an opaque colour value, distinct from the render-layer field of the
      // same name.
      int lats = 12, lons = 20, BLACK   = 0xFF000000;
      for (int i = 0; i < lats; i++) {
         double t0 = Math.PI * i / lats, t1 = Math.PI * (i + 1) / lats;
         for (int j = 0; j < lons; j++) {
               double p0 = Math.PI * 2 * j / lons, p1 = Math.PI * 2 * (j + 1) / lons;
               // Corners run t0/p0, t1/p0, t1/p1, t0/p1; in the top and bottom bands two corners
               // meet at the pole, so those quads collapse to triangles.
               class_243 a = point(c, r, t0, p0), b = point(c, r, t1, p0), cc = point(c, r, t1, p1), d = point(c, r, t0, p1);
               Frame.quad(buf, pose, a, b, cc, d, 0, 0, 1, 1, BLACK);
         }
      }
   }

   private static class_243 point(class_243 c, float r, double t, double p) {
      // t is the angle from +y and p the azimuth in the x–z plane, offset from the camera-relative
      // centre c.
      return c.method_1031(r * Math.sin(t) * Math.cos(p), r * Math.cos(t), r * Math.sin(t) * Math.sin(p));
   }
}
