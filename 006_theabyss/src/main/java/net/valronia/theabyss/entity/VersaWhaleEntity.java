/*
 * A flying whale that steers by a smoothed heading. Each tick it jitters a wanted heading at
 * random, pulls it back toward a recorded home point, blends it with nearby whales and swerves
 * away from obstacles found by a forward ray. The actual heading then turns toward the wanted one
 * by a capped step, and velocity eases toward a target built from that heading and a height above
 * the terrain. Damage starts a flee timer that raises speed, turn rate and altitude and points the
 * whale away from its attacker. Initial spawn randomizes size, lifts natural spawns into the air
 * and clears home so the first tick records it again.
 */
package net.valronia.theabyss.entity;

import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7923;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

public class VersaWhaleEntity extends class_1588 {

    private static final double CRUISE_SPEED = 0.14;
    private static final double FLEE_SPEED = 0.32;
    /**
     * Compared squared against the squared horizontal distance to home, so the whale may roam 100
     * blocks out before being pulled back.
     */
    private static final double HOME_RADIUS = 100.0;
    private static final double LOOK_AHEAD = 14.0;
    /**
     * Turn limit of 1.1 degrees per tick in radians; fleeing multiplies it by 2.5, giving 2.75
     * degrees.
     */
    private static final float MAX_TURN = (float) Math.toRadians(1.1);

    /**
     * Null until the first tick, which stores the current position here.
     */
    private @Nullable class_243 home;
    /**
     * NaN marks a whale that has not ticked yet; pod skips such whales when averaging headings.
     */
    private float heading = Float.NaN;
    private float wantedHeading;
    /**
     * Blocks above the ground the whale aims to fly at, rerolled in the range 18 to 34.
     */
    private double cruiseHeight = 26.0;
    /**
     * Countdown to the next random course change; it starts at 0, so the first tick rolls one.
     */
    private int nextCourseChange;
    /**
     * Counts down by one per tick; any value above 0 means the whale is fleeing.
     */
    private int fleeTicks;

    public VersaWhaleEntity(class_1299<VersaWhaleEntity> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 0;
        // The override below forces true whatever is passed here.
        this.method_5875(true);
    }

    @Override
    protected void method_5959() {
    }

    protected void method_5958() {
        // The cast assumes this runs on a server level and would fail anywhere else.
        class_3218 level = (class_3218) this.method_37908();
        super.method_5958();
        // Recorded lazily so home is where the whale stands after the spawn setup has lifted it.
        if (this.home == null)
            this.home = this.method_19538();
        // First tick only: random heading in [0, 2π) and a starting cruise height.
        if (Float.isNaN(this.heading)) {
            this.heading = this.field_5974.method_43057() * 6.2831855F;
            this.wantedHeading = this.heading;
            this.cruiseHeight = 18.0 + this.field_5974.method_43058() * 16.0;
        }
        this.fleeTicks = Math.max(0, this.fleeTicks - 1);
        // Every 120 to 279 ticks the wanted heading shifts by up to a quarter turn either way; one
        // time in three the cruise height is rerolled too.
        if (--this.nextCourseChange <= 0) {
            this.nextCourseChange = 120 + this.field_5974.method_43048(160);
            this.wantedHeading = this.heading + (this.field_5974.method_43057() - 0.5F) * 3.1415927F;
            if (this.field_5974.method_43048(3) == 0)
                this.cruiseHeight = 18.0 + this.field_5974.method_43058() * 16.0;
        }
        // Head back towards home once too far away horizontally
        if (this.home.method_1028(this.method_23317(), this.home.field_1351, this.method_23321()) > HOME_RADIUS * HOME_RADIUS)
            this.wantedHeading = (float) class_3532.method_15349(this.home.field_1350 - this.method_23321(), this.home.field_1352 - this.method_23317());
        // Runs after the home pull, so crowding can override it; the obstacle check below
        // overrides both.
        this.pod(level);
        double ground = level.method_8624(class_2902.class_2903.field_13203, this.method_31477(), this.method_31479());
        // Fleeing adds 10 blocks to the target height.
        double wantedY = ground + this.cruiseHeight + (this.fleeTicks > 0 ? 10.0 : 0.0);
        class_243 forward = new class_243(
                class_3532.method_15362(this.heading), 0.0, class_3532.method_15374(this.heading));
        class_243 ahead = this.method_19538().method_1019(forward.method_1021(LOOK_AHEAD));
        double groundAhead = level.method_8624(class_2902.class_2903.field_13203,
                class_3532.method_15357(ahead.field_1352), class_3532.method_15357(ahead.field_1350));
        // Also clears the ground 14 blocks ahead: with ground ahead at 80 and cruise height 26,
        // the target is at least 98.2.
        wantedY = Math.max(wantedY, groundAhead + this.cruiseHeight * 0.7);
        class_243 eye = this.method_19538().method_1031(0.0, this.method_17682() * 0.5, 0.0);
        // Obstacle ahead: turn a quarter circle towards a free side and climb
        if (level.method_17742(new class_3959(eye, eye.method_1019(forward.method_1021(LOOK_AHEAD)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this)).method_17783() != class_239.class_240.field_1333) {
            // A quarter turn to heading − π/2 when freeSide finds that side clear, otherwise to
            // the opposite side, which is not checked.
            this.wantedHeading = this.heading + (this.freeSide(level, eye) ? -1.0F : 1.0F) * 1.5707964F;
            wantedY += 8.0;
        }
        // Keeps the target 13 below the level's top so the extra climb cannot push it out.
        wantedY = Math.min(wantedY, level.method_31600() - 1 - 12.0);
        // The gap is converted to degrees, wrapped into ±180 and converted back, so the turn takes
        // the short way: wanted 350° against heading 10° gives −20°, which the next line caps to
        // −1.1°.
        float turn = class_3532.method_15393((this.wantedHeading - this.heading) * 57.295776F) * 0.017453292F;
        // Heading itself is never wrapped, which is harmless because it is only used through sine
        // and cosine.
        this.heading += class_3532.method_15363(turn, -MAX_TURN * (this.fleeTicks > 0 ? 2.5F : 1.0F), MAX_TURN * (this.fleeTicks > 0 ? 2.5F : 1.0F));
        double speed = this.fleeTicks > 0 ? FLEE_SPEED : CRUISE_SPEED;
        // Climbs at 0.02 per block of height error, capped at ±0.07 (10 blocks low gives 0.2,
        // clamped to 0.07), plus a sine bob of 0.015 with a period of about 209 ticks.
        double vy = class_3532.method_15350((wantedY - this.method_23318()) * 0.02, -0.07, 0.07)
                + class_3532.method_15374(this.field_6012 * 0.03F) * 0.015;
        class_243 wanted = new class_243(class_3532.method_15362(this.heading) * speed, vy, class_3532.method_15374(this.heading) * speed);
        // Velocity moves only 8% toward the target each tick, so changes in speed and climb build
        // up over dozens of ticks.
        this.method_18799(this.method_18798().method_35590(wanted, 0.08));
        class_243 motion = this.method_18798();
        // Rotation follows the actual motion, not the heading; subtracting 90 converts the atan2
        // angle into the game's yaw convention, and pitch is capped at ±30 degrees.
        float yaw = (float) (class_3532.method_15349(motion.field_1350, motion.field_1352) * 57.2957763671875) - 90.0F;
        float pitch = (float) (-class_3532.method_15349(motion.field_1351, motion.method_37267()) * 57.2957763671875);
        this.method_36456(yaw);
        this.field_6283 = yaw;
        this.field_6241 = yaw;
        this.method_36457(class_3532.method_15363(pitch, -30.0F, 30.0F));
    }

    // Keeps distance from nearby whales and slowly aligns with their average heading
    private void pod(class_3218 level) {
        // Other whales whose boxes touch this whale's box grown by 24 on every side.
        List<VersaWhaleEntity> others = level.method_8390(VersaWhaleEntity.class,
                this.method_5829().method_1014(24.0), w -> w != this);
        if (others.isEmpty())
            return;
        // Heading unit vectors are summed so that, for example, 350° and 10° average to 0° instead
        // of 180°.
        float sx = 0.0F, sz = 0.0F;
        for (VersaWhaleEntity other : others) {
            if (!Float.isNaN(other.heading)) {
                sx += class_3532.method_15362(other.heading);
                sz += class_3532.method_15374(other.heading);
            }
            double distance = this.method_5739(other);
            // The first whale within 8 blocks wins: the whale turns straight away from it, and no
            // alignment happens this tick.
            if (distance < 8.0) {
                float away = (float) class_3532.method_15349(this.method_23321() - other.method_23321(),
                        this.method_23317() - other.method_23317());
                this.wantedHeading = away;
                return;
            }
        }
        // Opposite headings can cancel to a zero sum, which has no direction.
        if (sx == 0.0F && sz == 0.0F)
            return;
        float average = (float) class_3532.method_15349(sz, sx);
        float difference = class_3532.method_15393((average - this.wantedHeading) * 57.295776F) * 0.017453292F;
        // Closes 5% of the wrapped gap to the pod's average heading each tick.
        this.wantedHeading += difference * 0.05F;
    }

    /**
     * Casts a 14-block ray from the eye toward heading − π/2 and reports true when it hits
     * nothing.
     */
    private boolean freeSide(class_3218 level, class_243 eye) {
        class_243 left = new class_243(
                class_3532.method_15362(this.heading - 1.5707964F), 0.0,
                class_3532.method_15374(this.heading - 1.5707964F)).method_1021(LOOK_AHEAD);
        return level.method_17742(new class_3959(eye, eye.method_1019(left),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348,
                this)).method_17783() == class_239.class_240.field_1333;
    }

    public boolean method_5643(class_1282 source, float amount) {
        // On a level that is not a server level, the damage is not applied and false is returned.
        if (this.method_37908() instanceof class_3218 level) {
            boolean hurt = super.method_5643(source, amount);
            if (hurt) {
                // 120 ticks of fleeing.
                this.fleeTicks = 120;
                // Damage with no attacker starts the flee timer but keeps the current course.
                if (source.method_5529() != null)
                    this.wantedHeading = (float) class_3532.method_15349(this.method_23321() - source.method_5529().method_23321(),
                            this.method_23317() - source.method_5529().method_23317());
            }
            return hurt;
        }
        return false;
    }

    @Override
    public @Nullable class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason,
                                            @Nullable class_1315 groupData) {
        class_1315 data = super.method_5943(level, difficulty, reason, groupData);
        class_1324 scale = this.method_5996(class_5134.field_47760);
        if (scale != null) {
            // The product of two uniform values is biased toward 0, so most whales stay near
            // normal size; a coin flip then shrinks by up to 30% or grows by up to 35% (0.25 gives
            // 0.925 or 1.0875).
            float spread = this.field_5974.method_43057() * this.field_5974.method_43057();
            scale.method_6192(this.field_5974.method_43056() ? 1.0 - 0.3 * spread : 1.0 + 0.35 * spread);
        }
        // Natural and chunk-generation spawns are lifted 18 to 34 blocks above the ground, but
        // only when the raised box would collide with nothing.
        if (reason == class_3730.field_16459 || reason == class_3730.field_16472) {
            double ground = level.method_8624(class_2902.class_2903.field_13203, this.method_31477(), this.method_31479());
            double y = ground + 18.0 + this.field_5974.method_43058() * 16.0;
            if (level.method_8587(this, this.method_5829().method_989(0.0, y - this.method_23318(), 0.0)))
                this.method_5814(this.method_23317(), y, this.method_23321());
        }
        // Cleared so the first tick records home at the final, possibly lifted position.
        this.home = null;
        return data;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // The placement rule rejects one difficulty and needs a position no lower than one block
        // under the surface heightmap that also passes the level's method_8311 check.
        event.register(TheabyssModEntities.VERSA_WHALE.get(), class_9169.field_48742,
                class_2902.class_2903.field_13203,
                (entityType, world, reason, pos, random) ->
                        world.method_8407() != class_1267.field_5801
                                && pos.method_10264() >= world.method_8624(class_2902.class_2903.field_13203,
                                pos.method_10263(), pos.method_10260()) - 1
                                && world.method_8311(pos), RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    @Override
    public boolean method_5640(double distance) {
        // The range grows with the whale's scale: at scale 1 and multiplier 1 it is 1024 blocks,
        // compared squared against the squared distance given.
        double size = 16.0 * this.method_55693() * 64.0 * class_1297.method_5824();
        return distance < size * size;
    }

    @Override
    public void method_5875(boolean ignored) {
        super.method_5875(true);
    }

    public class_3414 method_5994() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:versa_whale_idle"));
    }

    public int method_5970() {
        return 400;
    }

    protected float method_6107() {
        return 3.0F;
    }

    public class_3414 method_6011(class_1282 damageSource) {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
    }

    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageModifier, class_1282 damageSource) {
        return false;
    }

    protected void method_5623(double y, boolean onGroundIn, class_2680 state, class_2338 pos) {
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23716, 200.0).method_26868(class_5134.field_23724, 0.0)
                .method_26868(class_5134.field_23721, 10.0).method_26868(class_5134.field_23717, 16.0)
                .method_26868(class_5134.field_23720, 0.3);
    }
}
