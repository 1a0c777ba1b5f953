/*
 * A GeckoLib-animated boss mob whose fight decisions are delegated to a NightbladeCombat object
 * built during goal setup. On the server, method_5958 ticks that combat object and sets the boss
 * bar to the current health ratio. method_5643 routes every hit through four steps in order: the
 * combat intercept, the combat dodge, a damage-type filter, and the combat damage multiplier. The
 * synced DASHING, PHASE and MIRROR entries carry state to clients, where DASHING drives both the
 * dash trail particles and the base animation choice. Two static factories reuse this class for
 * weakened mirror copies and for AI-less puppets.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1259;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1324;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_8111;
import net.valronia.theabyss.boss.nightblade.NightbladeCombat;
import net.valronia.theabyss.boss.nightblade.NightbladeKeepDistanceGoal;
import net.valronia.theabyss.boss.nightblade.NightbladeMoveGoal;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Nightblade boss: a dual-wielding GeckoLib mob whose fight logic lives in
 * {@link NightbladeCombat}. Mirror copies share this class but drop no loot and
 * show no boss bar. {@link #ACTIONS} are the triggerable GeckoLib clips.
 */
public class NightbladeBossEntity extends class_1588 implements GeoEntity {

    // GeckoLib clip names.
    private static final String ANIM = "animation.nightblade.";
    /**
     * Looping locomotion clips; baseAnimation picks one of them each frame on the "base"
     * controller.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop(ANIM + "idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop(ANIM + "walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop(ANIM + "run");
    private static final RawAnimation DASH = RawAnimation.begin().thenLoop(ANIM + "dash");
    private static final RawAnimation HOVER = RawAnimation.begin().thenLoop(ANIM + "hover");

    /**
     * Each key is registered as a one-shot trigger on the "action" controller, and it plays the
     * clip named ANIM plus the key. A new move therefore needs only a new entry here.
     */
    public static final String[] ACTIONS = {
        "slash_right", "slash_left", "signature_charge",
        "signature_blink_a", "signature_blink_b", "signature_lunge", "signature_recover",
        "stagger", "stagger_long", "counter_stance", "counter_strike",
        "blade_throw", "blade_catch", "rift_stab", "arena_lift"
    };

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // Set while hurtUnavoidable runs: skips the parry and dodge checks.
    private boolean unavoidable;

    /**
     * Synced to clients so that method_5773 can draw the dash trail and baseAnimation can choose
     * DASH; the combat code sets it through setDashing.
     */
    public static final class_2940<Boolean> DASHING =
            class_2945.method_12791(NightbladeBossEntity.class, class_2943.field_13323);
    /** Synced combat phase. */
    public static final class_2940<Integer> PHASE =
            class_2945.method_12791(NightbladeBossEntity.class, class_2943.field_13327);
    /** Synced shadow-clone flag. */
    public static final class_2940<Boolean> MIRROR =
            class_2945.method_12791(NightbladeBossEntity.class, class_2943.field_13323);

    /**
     * Assigned in method_5959, not in the constructor, so paths that can run without it check for
     * null first.
     */
    private NightbladeCombat combat;
    /**
     * Server-side copy of the flag: it is set only by the two spawn factories and is what loot,
     * the boss bar and method_31746 read. Clients read the MIRROR entry through isMirrorSynced
     * instead.
     */
    private boolean mirror;
    /**
     * Used as both the max-health base and the starting health of every copy.
     */
    private static final double MIRROR_HEALTH = 40;

    /**
     * Its progress is refreshed in method_5958. Players are added when they start tracking a
     * non-mirror boss and removed whenever they stop tracking it.
     */
    private final class_3213 bossInfo = new class_3213(method_5476(),
            class_1259.class_1260.field_5786, class_1259.class_1261.field_5795);

    /**
     * Every boss carries a sword in each hand and gives 1000 experience. The spawn factories later
     * reset that experience to 0 for copies.
     */
    public NightbladeBossEntity(class_1299<NightbladeBossEntity> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 1000;
        this.method_5665(class_2561.method_43471("entity.theabyss.nightblade_boss"));
        this.method_5880(true);
        this.method_5971();
        this.method_5673(class_1304.field_6173, new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
        this.method_5673(class_1304.field_6171, new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
    }

    public int method_22861() {
        return 11554047;
    }

    /**
     * The super call must come first so that the inherited entries are defined before these three.
     * The phase starts at 1.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DASHING, false);
        builder.method_56912(PHASE, 1);
        builder.method_56912(MIRROR, false);
    }

    public boolean isDashing() {
        return this.field_6011.method_12789(DASHING);
    }

    public void setDashing(boolean dashing) {
        this.field_6011.method_12778(DASHING, dashing);
    }

    public int getPhase() {
        return this.field_6011.method_12789(PHASE);
    }

    public void setPhase(int phase) {
        this.field_6011.method_12778(PHASE, phase);
    }

    public boolean isMirrorSynced() {
        return this.field_6011.method_12789(MIRROR);
    }

    /** Spawn a weakened shadow clone of {@code original} at {@code at}, set to fight {@code target}. */
    public static void spawnMirror(class_3218 level, NightbladeBossEntity original, class_243 at,
                                   class_1309 target, int phase, int delay) {
        NightbladeBossEntity image = TheabyssModEntities.NIGHTBLADE_BOSS.get().method_5883(level);
        if (image == null) {
            return;
        }
        image.mirror = true;
        image.field_6011.method_12778(MIRROR, true);
        image.field_6194 = 0;
        image.method_5808(at.field_1352, at.field_1351, at.field_1350, original.method_36454(), original.method_36455());
        class_1324 health = image.method_5996(class_5134.field_23716);
        if (health != null) {
            health.method_6192(MIRROR_HEALTH);
        }
        image.method_6033((float) MIRROR_HEALTH);
        class_1324 attackAttr = image.method_5996(class_5134.field_23721);
        if (attackAttr != null) {
            attackAttr.method_6192(attackAttr.method_6201() * 0.4);
        }
        image.combat.becomeMirror(target, phase, delay);
        level.method_8649(image);
    }

    /**
     * A stand-in double with its AI disabled and no gravity: as a mirror it
     * drops no loot and shows no boss bar.
     */
    public static @Nullable NightbladeBossEntity spawnPuppet(class_3218 level, NightbladeBossEntity original,
                                                             class_243 at) {
        NightbladeBossEntity image = TheabyssModEntities.NIGHTBLADE_BOSS.get().method_5883(level);
        if (image == null) {
            return null;
        }
        image.mirror = true;
        image.field_6011.method_12778(MIRROR, true);
        image.field_6194 = 0;
        image.method_5808(at.field_1352, at.field_1351, at.field_1350, original.method_36454(), original.method_36455());
        class_1324 health = image.method_5996(class_5134.field_23716);
        if (health != null) {
            health.method_6192(MIRROR_HEALTH);
        }
        image.method_6033((float) MIRROR_HEALTH);
        image.method_5977(true);
        image.method_5875(true);
        level.method_8649(image);
        return image;
    }

    public boolean isMirror() {
        return mirror;
    }

    @Override
    public boolean method_31746() {
        // Mirror copies always answer false; every other boss defers to the inherited rule.
        return !mirror && super.method_31746();
    }

    /**
     * The combat object must exist before the goals that take it are added. Lower numbers take
     * precedence: combat movement 0, distance keeping 1, melee at speed 1.2 at 2, then the vanilla
     * wander and look goals. Targeting answers attackers at priority 2 before it seeks players at
     * priority 5.
     */
    @Override
    protected void method_5959() {
        super.method_5959();
        this.combat = new NightbladeCombat(this);
        this.field_6201.method_6277(0, new NightbladeMoveGoal(this.combat));
        this.field_6201.method_6277(1, new NightbladeKeepDistanceGoal(this, this.combat));
        this.field_6201.method_6277(2, new AbyssMeleeAttackGoal(this, 1.2, false));
        this.field_6185.method_6277(2, new class_1399(this));
        this.field_6201.method_6277(3, new class_1379(this, 0.8));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
    }

    public boolean method_5974(double distanceToClosestPlayer) {
        return false;
    }

    /**
     * Mirrors drop nothing. Otherwise the inherited drops are followed by one extra sword stack.
     */
    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
        if (mirror) {
            return;
        }
        super.method_6099(level, source, recentlyHitIn);
        this.method_5775(new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
    }

    /**
     * Damage that skips the parry intercept and the dodge; the damage-type
     * filter and multiplier still apply.
     */
    public void hurtUnavoidable(class_3218 level, class_1282 source, float amount) {
        // The flag is cleared in finally, so a hit that throws cannot leave the boss permanently
        // unable to parry or dodge.
        this.unavoidable = true;
        try {
            this.method_5643(source, amount);
        } finally {
            this.unavoidable = false;
        }
    }

    @Override
    public boolean method_5643(class_1282 damagesource, float amount) {
        // Only the server applies damage; on a client every hit reports false.
        if (!(this.method_37908() instanceof class_3218 serverLevel)) {
            return false;
        }
        // The combat logic may intercept the hit first.
        if (!unavoidable && combat != null && combat.interceptHit(serverLevel, damagesource)) {
            // An intercepted hit ends here: no dodge roll, no damage, and false is returned.
            return false;
        }
        // Otherwise it may dodge; environmental damage and these projectiles never hurt it.
        if (unavoidable || combat == null || !combat.tryDodge(serverLevel, damagesource)) {
            // The filter applies even when unavoidable is set: any listed damage type or
            // projectile class returns false at the final line.
            if (!damagesource.method_49708(class_8111.field_42335)
                    && !damagesource.method_49708(class_8111.field_51566)
                    && !(damagesource.method_5526() instanceof class_1665)
                    && !((Object) damagesource.method_5526() instanceof class_1686)
                    && !((Object) damagesource.method_5526() instanceof class_1295)
                    && !damagesource.method_49708(class_8111.field_42345)
                    && !damagesource.method_49708(class_8111.field_42344)
                    && !damagesource.method_49708(class_8111.field_42342)
                    && !damagesource.method_49708(class_8111.field_42331)
                    && !damagesource.method_49708(class_8111.field_42322)
                    && !damagesource.method_49708(class_8111.field_42357)
                    && !damagesource.method_49708(class_8111.field_42351)
                    && !damagesource.method_49708(class_8111.field_42350)
                    && !damagesource.method_49708(class_8111.field_42327)) {
                if (combat != null) {
                    // The multiplier is applied only after all checks pass. For example, 10 damage
                    // with a multiplier of 0.5 reaches the inherited handler as 5.
                    amount *= combat.damageMultiplier();
                }
                return super.method_5643(damagesource, amount);
            }
        }
        return false;
    }

    @Override
    public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty,
            class_3730 reason, @Nullable class_1315 livingdata) {
        // Passes the inherited spawn data through unchanged.
        return super.method_5943(world, difficulty, reason, livingdata);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // While dashing, fill the path covered since the last tick with trail
        // particles at two heights, roughly every 0.2 blocks.
        if (this.method_37908().method_8608() && this.isDashing()) {
            class_243 from = new class_243(this.field_6014, this.field_6036, this.field_5969);
            class_243 to = this.method_19538();
            // The trail runs from last tick's position to the current one. A 1.0-block move gives
            // ceil(1.0 / 0.2) = 5 steps, and a zero-length move still gives 1.
            int steps = Math.max(1, (int) Math.ceil(from.method_1022(to) / 0.2));
            for (int i = 0; i < steps; i++) {
                // Each point sits at fraction (i + random) / steps, so it is jittered within its
                // own segment rather than placed on a fixed grid.
                class_243 at = from.method_35590(to, (i + this.field_5974.method_43057()) / steps);
                this.method_37908().method_8406(TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(),
                        at.field_1352, at.field_1351 + 1.3, at.field_1350, 0, 0, 0);
                this.method_37908().method_8406(TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(),
                        at.field_1352, at.field_1351 + 0.6, at.field_1350, 0, 0, 0);
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Locomotion loops on the base controller; one-shot moves are triggered
        // by name on the action controller.
        controllers.add(new AnimationController<>(this, "base", 5, this::baseAnimation));
        // The predicate always returns STOP, so this controller plays nothing unless a clip is
        // triggered by name. The 2-tick blend is shorter than the base controller's 5.
        AnimationController<NightbladeBossEntity> action = new AnimationController<>(this, "action", 2,
                test -> PlayState.STOP);
        for (String name : ACTIONS) {
            action.triggerableAnim(name, RawAnimation.begin().thenPlay(ANIM + name));
        }
        controllers.add(action);
    }

    /**
     * Checked in priority order: a dash overrides everything. Hover applies while airborne if
     * gravity is off or vertical speed is above -0.6, so a boss falling at -0.8 falls through to
     * walk or idle. Movement picks RUN above 0.55 limb speed and WALK below it.
     */
    private PlayState baseAnimation(AnimationState<NightbladeBossEntity> test) {
        if (this.isDashing()) {
            return test.setAndContinue(DASH);
        }
        if (!this.method_24828() && (this.method_5740() || this.method_18798().field_1351 > -0.6)) {
            return test.setAndContinue(HOVER);
        }
        if (test.isMoving()) {
            return test.setAndContinue(this.field_42108.method_48566() > 0.55F ? RUN : WALK);
        }
        return test.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    public void method_23667(class_1268 hand, boolean updateSelf) {
        super.method_23667(hand, updateSelf);
        // Only the server drives the slash.
        if (!this.method_37908().method_8608() && this.combat != null) {
            this.combat.slash(hand);
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // The combat state is aborted before removal so that it is wound down while the entity is
        // still in its level.
        if (this.combat != null) {
            this.combat.abort();
        }
        super.method_5650(reason);
    }

    public boolean method_5822(boolean ignorePassenger) {
        return false;
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Mirror copies never add viewers, so a clone never shows a second bar.
        if (!mirror) {
            this.bossInfo.method_14088(player);
        }
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossInfo.method_14089(player);
    }

    @Override
    protected void method_5958() {
        // The cast assumes this runs only on the server level. The bar shows current health over
        // max health, so 512 of 1024 gives 0.5, and combat ticks after the inherited AI step.
        class_3218 serverLevel = (class_3218) this.method_37908();
        super.method_5958();
        this.bossInfo.method_5408(this.method_6032() / this.method_6063());
        this.combat.tick(serverLevel);
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // No natural spawn placement.
    }

    /**
     * Defaults for a real boss; mirror copies override max health to 40 and scale the attack value
     * of 10 down to 4.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.4)
                .method_26868(class_5134.field_23716, 1024)
                .method_26868(class_5134.field_23724, 14)
                .method_26868(class_5134.field_23721, 10)
                .method_26868(class_5134.field_23717, 128)
                .method_26868(class_5134.field_23718, 4)
                .method_26868(class_5134.field_23722, 2);
    }
}
