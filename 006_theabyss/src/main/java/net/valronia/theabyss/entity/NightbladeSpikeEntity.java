/*
 * A short-lived ground spike that is timed entirely by its age against a synced warmup. On clients
 * it only spawns telegraph particles before the warmup ends. On the server it calls burst exactly
 * once when the age equals the warmup, then discards itself once the age reaches LIFE_TICKS. The
 * setup variants write the owner, damage, knock-up flag and synced variant flags that burst and
 * isEnemy later read. burst either shows frost effects only, or damages every living entity that
 * isEnemy accepts inside a small box and launches those that took damage upward.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.util.RingMode;

/**
 * A ground spike: it telegraphs during its warmup, then bursts once. A normal
 * spike hurts (and may knock up) whoever stands in its small column; a frost
 * spike only shows ice effects. Either way it stands for its life ticks after
 * the burst and then disappears.
 */
public class NightbladeSpikeEntity extends class_1297 {

    /**
     * The number of ticks before the burst; clients read it to know how long to telegraph.
     */
    public static final class_2940<Integer> WARMUP =
            class_2945.method_12791(NightbladeSpikeEntity.class, class_2943.field_13327);
    /** Synced red-variant flag. */
    public static final class_2940<Boolean> RED =
            class_2945.method_12791(NightbladeSpikeEntity.class, class_2943.field_13323);
    /** Frost variant: ice burst effects instead of the ground burst. */
    public static final class_2940<Boolean> FROST =
            class_2945.method_12791(NightbladeSpikeEntity.class, class_2943.field_13323);
    /** Planted by a golem: spares golems and monsters, and credits the golem for the hit. */
    public static final class_2940<Boolean> GOLEM =
            class_2945.method_12791(NightbladeSpikeEntity.class, class_2943.field_13323);
    /** Default ticks a spike stands after its burst. */
    public static final int LIFE = 22;
    /**
     * The number of ticks the spike stands after its burst. It defaults to LIFE and is overridden
     * by the frost and wall setups.
     */
    public static final class_2940<Integer> LIFE_TICKS =
            class_2945.method_12791(NightbladeSpikeEntity.class, class_2943.field_13327);
    /**
     * Half-width of the hit box and of the telegraph particle spread.
     */
    private static final double RADIUS = 0.8;

    /**
     * Held only on the server instance where setup ran; it is not synced. It sets the damage
     * attribution and is never hit itself.
     */
    private class_1309 owner;
    /**
     * Spikes that never had setup called keep 6 damage with knock-up enabled.
     */
    private float damage = 6;
    private boolean knockUp = true;

    public NightbladeSpikeEntity(class_1299<? extends NightbladeSpikeEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
    }

    /**
     * Writes no frost, golem, life or knock-up state, so each variant calls this first and then
     * overrides those values.
     */
    public void setup(class_1309 owner, int warmup, float damage, boolean red, float lineYaw) {
        this.owner = owner;
        this.damage = damage;
        this.field_6011.method_12778(WARMUP, warmup);
        this.field_6011.method_12778(RED, red);
        this.method_36456(lineYaw);
    }

    /** Ring spike: deals its damage without the knock-up. */
    public void setupRing(class_1309 caster, int warmup, float damage, float lineYaw) {
        setup(caster, warmup, damage, false, lineYaw);
        this.knockUp = false;
    }

    /** Frost spike: no damage, stands {@code hold} ticks after the burst. */
    public void setupFrost(class_1309 caster, int warmup, int hold, float lineYaw) {
        setup(caster, warmup, 0, false, lineYaw);
        this.knockUp = false;
        this.field_6011.method_12778(LIFE_TICKS, hold);
        this.field_6011.method_12778(FROST, true);
    }

    /** Wall spike: no damage, stands {@code hold} ticks after the burst, then despawns. */
    public void setupWall(class_1309 caster, int warmup, int hold, float lineYaw) {
        setup(caster, warmup, 0, false, lineYaw);
        this.knockUp = false;
        this.field_6011.method_12778(LIFE_TICKS, hold);
    }

    /** Golem spike: targets are chosen by the golem rules in {@link #isEnemy}. */
    public void setupGolem(class_1309 golem, int warmup, float damage, float lineYaw) {
        setup(golem, warmup, damage, false, lineYaw);
        this.field_6011.method_12778(GOLEM, true);
    }

    public boolean isGolem() {
        return this.field_6011.method_12789(GOLEM);
    }

    /** How long the spike stands after its burst. */
    public int life() {
        return this.field_6011.method_12789(LIFE_TICKS);
    }

    public int warmup() {
        return this.field_6011.method_12789(WARMUP);
    }

    public boolean isFrost() {
        return this.field_6011.method_12789(FROST);
    }

    public boolean isRed() {
        return this.field_6011.method_12789(RED);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(WARMUP, 10);
        builder.method_56912(LIFE_TICKS, LIFE);
        builder.method_56912(RED, false);
        builder.method_56912(FROST, false);
        builder.method_56912(GOLEM, false);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // A negative age means the spike is still warming up. With warmup 10 and life 22, the
        // burst happens at tick 10 and the spike is discarded at tick 32.
        int age = this.field_6012 - this.field_6011.method_12789(WARMUP);
        if (this.method_37908().method_8608()) {
            // The telegraph appears every third tick, scattered within RADIUS of the centre.
            if (age < 0 && this.field_6012 % 3 == 0) {
                this.method_37908().method_8406(class_2398.field_11251,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 2.0 * RADIUS, this.method_23318() + 0.05,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 2.0 * RADIUS, 0.0, 0.02, 0.0);
            }
            return;
        }
        class_3218 level = (class_3218) this.method_37908();
        // The age rises by one each tick, so this equality triggers burst only once.
        if (age == 0) {
            burst(level);
        }
        if (age >= this.field_6011.method_12789(LIFE_TICKS)) {
            if (isFrost()) {
                // Frost spikes shatter before they vanish.
                level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10225.method_9564()),
                        this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 18, 0.25, 0.6, 0.25, 0.1);
                level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15081,
                        class_3419.field_15248, 0.6F, 1.2F + this.field_5974.method_43057() * 0.3F);
            }
            this.method_31472();
        }
    }

    private void burst(class_3218 level) {
        // Frost bursts return before the damage step, so they never hurt anything regardless of
        // the damage value.
        if (isFrost()) {
            level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10225.method_9564()),
                    this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 16, 0.3, 0.2, 0.3, 0.15);
            level.method_14199(class_2398.field_28013, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 8, 0.2, 0.6, 0.2, 0.02);
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_26945,
                    class_3419.field_15248, 0.9F, 1.3F + this.field_5974.method_43057() * 0.3F);
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14843,
                    class_3419.field_15248, 0.7F, 0.6F);
            return;
        }
        // Ground debris uses the block below the spike and is skipped when that block is air.
        class_2680 ground = level.method_8320(this.method_24515().method_10074());
        if (!ground.method_26215()) {
            level.method_14199(new class_2388(class_2398.field_11217, ground),
                    this.method_23317(), this.method_23318() + 0.1, this.method_23321(), 14, 0.4, 0.1, 0.4, 0.15);
        }
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_26942,
                class_3419.field_15251, 1.0F, 0.5F + this.field_5974.method_43057() * 0.2F);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_28033,
                class_3419.field_15251, 0.8F, 0.6F);
        // The box is 1.6 wide on both horizontal axes and spans from 0.5 below to 2.2 above the
        // spike's feet.
        class_238 area = new class_238(this.method_23317() - RADIUS, this.method_23318() - 0.5, this.method_23321() - RADIUS,
                this.method_23317() + RADIUS, this.method_23318() + 2.2, this.method_23321() + RADIUS);
        // Wall spikes reach this check with 0 damage, so they produce the sound and debris but
        // never hit anyone.
        if (this.damage <= 0.0F) {
            return;
        }
        for (class_1309 victim : level.method_8390(class_1309.class, area, this::isEnemy)) {
            // A golem spike credits the golem directly for the hit. Any other spike credits
            // itself, with the owner as the attacker.
            class_1282 source = isGolem() && this.owner != null
                    ? this.method_48923().method_48812(this.owner)
                    : this.method_48923().method_48815(this, this.owner);
            // Knock-up applies only when the hit was actually accepted. Horizontal motion is cut
            // to 40% and 0.75 is added upward.
            if (victim.method_5643(source, this.damage) && this.knockUp) {
                victim.method_18799(victim.method_18798().method_18805(0.4, 0.0, 0.4).method_1031(0, 0.75, 0));
                victim.method_38785();
                victim.field_6007 = true;
                victim.field_6037 = true;
            }
        }
    }

    /** Who a spike may hit. */
    private boolean isEnemy(class_1309 entity) {
        // The golem flag is tested before the owner's type, so a golem spike follows these rules
        // even if its owner is a player.
        if (isGolem()) {
            // Golem spikes spare golems, monsters and creative or spectating players.
            return entity.method_5805()
                    && entity != this.owner
                    && !(entity instanceof CrystalGolemEntity)
                    && (entity instanceof class_1657 player
                            ? !player.method_7325() && !player.method_7337()
                            : !(entity instanceof class_1588));
        }
        // A spike owned by a player leaves the sparing decision to RingMode.
        if (this.owner instanceof class_1657) {
            return entity.method_5805()
                    && entity != this.owner
                    && !RingMode.spares(this.owner, entity);
        }
        // Hostile spikes spare the owner, Nightblade bosses and clones, Seekers, and creative or
        // spectating players.
        return entity.method_5805()
                && entity != this.owner
                && !(entity instanceof NightbladeBossEntity)
                && !(entity instanceof NightBladeBossCloneEntity)
                && !(entity instanceof SeekerEntity)
                && !(entity instanceof class_1657 player && (player.method_7325() || player.method_7337()));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Spikes can't be damaged.
        return false;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    @Override
    public void method_5749(class_2487 inputTag) {
        ValueInput.of(inputTag, this.method_56673());
    }

    @Override
    public void method_5652(class_2487 outputTag) {
        ValueOutput.of(outputTag, this.method_56673());
    }
}
