/*
 * Defines a tameable lizard mob that clings to the faces of log blocks and climbs them. The
 * clinging side lives in one synced byte, which is written only through setWall (or directly on
 * load). The server tick, the two custom goals, damage handling and the client animation all read
 * that byte. On the server, the tick may latch the lizard onto a log it bumped into, spawning may
 * place it on a trunk, SeekTreeGoal walks it to a log, and WallGoal then drives climbing and
 * letting go. The client only reads the byte, smoothing wallBlend and choosing the climb or cling
 * animations.
 */
package net.valronia.theabyss.entity;

import java.util.EnumSet;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1321;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1352;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1391;
import net.minecraft.class_1399;
import net.minecraft.class_1403;
import net.minecraft.class_1406;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_1922;
import net.minecraft.class_1924;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4174;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.minecraft.class_9334;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.EventHooks;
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
 * Combines the tameable mob base with GeckoLib animation. The wall state ties movement, physics
 * and rendering together, so any change to how clinging starts or ends should go through setWall.
 */
public class LizardEntity extends class_1321 implements GeoEntity {

    /* Side of the wall the lizard clings to (direction id), or -1 when not clinging. */
    private static final class_2940<Byte> DATA_WALL =
            class_2945.method_12791(LizardEntity.class, class_2943.field_13319);

    /**
     * Looping clips chosen by movement(): IDLE and WALK on the ground, CLING and CLIMB on a wall.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.lizard.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.lizard.walk");
    private static final RawAnimation CLIMB = RawAnimation.begin().thenLoop("animation.lizard.climb");
    private static final RawAnimation CLING = RawAnimation.begin().thenLoop("animation.lizard.cling");

    /**
     * Per-instance animation state, handed back to GeckoLib by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /* Half-width of the body, used to place it next to a trunk face. */
    private static final double HALF_WIDTH = 0.4;
    /** Client-only render blend (0 = standing, 1 = clinging). */
    public float wallBlend, wallBlendO;
    /* The side the lizard last clung to; kept after it lets go. */
    public int lastWall = 2;

    /**
     * Only sets the experience value here; the wall byte takes its synced default of -1, so a new
     * lizard starts on open ground.
     */
    public LizardEntity(class_1299<LizardEntity> type, class_1937 world) {
        super(type, world);
        // experience reward
        this.field_6194 = 2;
    }

    /* ---- wall climbing: state + collision ---- */

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Calls super so the inherited synced entries exist, then adds the wall byte with a
        // default of -1, which wall() reads as no wall.
        super.method_5693(builder);
        builder.method_56912(DATA_WALL, (byte) -1);
    }

    /** The wall we're clinging to, or null on open ground. */
    public @Nullable class_2350 wall() {
        // Any negative byte means no wall; otherwise the byte is a direction id as written by
        // setWall, so a stored 3 turns back into the direction with id 3.
        byte v = this.field_6011.method_12789(DATA_WALL);
        return v < 0 ? null : class_2350.method_10143(v);
    }

    /** Latch onto or release a wall.  While latched gravity is off; latching
     *  also turns the body, stops navigation and clears its motion. */
    public void setWall(@Nullable class_2350 w) {
        // Writing the synced byte is what clients see. Gravity is off exactly while a wall is set,
        // so passing null lets the body fall again.
        this.field_6011.method_12778(DATA_WALL, w == null ? (byte) -1 : (byte) w.method_10146());
        this.method_5875(w != null);
        if (w != null) {
            // Only when latching: facing the wall, halting the path and zeroing velocity keep the
            // body from sliding off or walking away on the first tick.
            this.face(w);
            this.method_5942().method_6340();              // stop navigating
            this.method_18799(class_243.field_1353);      // and drop any momentum
        }
    }

    /** Turn yaw, head and body toward the given wall side; pitch is left alone. */
    void face(class_2350 w) {
        // Uses the direction's horizontal yaw for every rotation, including the previous-tick yaw,
        // so the body snaps round without an interpolated turn.
        float yaw = w.method_10144();
        this.method_36456(yaw);
        this.field_5982 = yaw;
        this.method_5636(yaw);      // head yaw
        this.method_5847(yaw);      // body yaw
    }

    /** A block face can be climbed when it is a full sturdy face of a log. */
    static boolean climbable(class_1922 level, class_2338 pos, class_2350 face) {
        // Both checks must pass: the face must be a full sturdy face and the block must be in the
        // log tag, so planks or leaves never count.
        class_2680 state = level.method_8320(pos);
        return state.method_26206(level, pos, face) && state.method_26164(class_3481.field_15475);
    }

    /** Is there a climbable face in direction `d` at a height `up` above the feet? */
    boolean wallAt(class_2350 d, double up) {
        // Takes the block holding the point `up` above the feet, steps one block toward d, and
        // checks that block's face pointing back at the lizard (the opposite of d). For d east,
        // feet at y 64.0 and up 0.3, it checks the west face of the block east of the y 64 cell.
        class_2338 p = class_2338.method_49637(this.method_23317(), this.method_23318() + up, this.method_23321()).method_10093(d);
        return climbable(this.method_37908(), p, d.method_10153());
    }

    /* ---- goals ---- */

    @Override
    protected void method_5959() {
        // WallGoal runs at priority 0, so it outranks every movement goal while the lizard clings.
        // The entries on the other selector, at 1 and 7, pick targets. SeekTreeGoal sits below the
        // attack goal, so trees are sought only when nothing higher runs.
        super.method_5959();
        this.field_6201.method_6277(0, new WallGoal(this));
        this.field_6185.method_6277(1, new class_1406(this));
        this.field_6201.method_6277(2, new class_1403(this));
        this.field_6201.method_6277(3, new class_1350(this, 1.0D, 10.0F, 2.0F));
        // Tempted by the same item that method_6481 treats as food.
        this.field_6201.method_6277(4, new class_1391(this, 1.0D, stack -> stack.method_31574(TheabyssModItems.LORAN.get()), false));
        // The 1.2 is the speed modifier passed to the shared melee goal.
        this.field_6201.method_6277(5, new AbyssMeleeAttackGoal(this, 1.2, false));
        this.field_6201.method_6277(6, new SeekTreeGoal(this));
        this.field_6201.method_6277(7, new class_1379(this, 1.0));
        this.field_6185.method_6277(7, new class_1399(this, new Class[0]));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6201.method_6277(9, new class_1347(this));
    }

    @Override
    public void method_5773() {
        // Runs the base tick first, so the position, motion and collision flags read below are
        // current.
        super.method_5773();
        // The client only smooths render state and returns early. It never sets the wall itself;
        // the wall arrives through the synced byte.
        if (this.method_37908().method_8608()) {
            wallBlendO = wallBlend;
            if (wall() != null) {
                // Kept after release, so a side is still available while wallBlend falls back
                // toward 0.
                lastWall = wall().method_10146();
            }
            float cont = wall() != null ? 1f : 0f;
            // Moves wallBlend toward the target by at most 0.2 per tick, so a full change takes
            // five ticks: 0, 0.2, 0.4, 0.6, 0.8, 1.0. wallBlendO keeps the previous value for
            // interpolation.
            wallBlend += class_3532.method_15363(cont - wallBlend, -0.2f, 0.2f);
            return;
        }
        // On open ground, sometimes cling to a log the body has bumped into, provided the current
        // motion doesn't point away from it.
        class_2350 cur = wall();
        // Every condition must hold: not clinging, a sideways collision this tick, no target, and
        // not in any of the three states that force a release further down. Then a 1 in 3 roll
        // decides, so latching after a bump is random rather than immediate.
        if (cur == null && this.field_5976 && !this.method_5765() && !this.method_5799()
                && !this.method_24345() && this.method_5968() == null && field_5974.method_43048(3) == 0) {
            // This is the current velocity, not the look direction.
            class_243 look = this.method_18798();
            for (class_2350 d : class_2350.class_2353.field_11062) {
                // The horizontal dot product of side and velocity must not be negative, within a
                // small tolerance, so motion may not point away from the wall. For side east (x 1,
                // z 0), velocity x -0.1 gives -0.1 and the side is skipped; velocity x 0 gives 0
                // and the side passes.
                if (wallAt(d, 0.3)
                        && (d.method_10148() * look.field_1352 + d.method_10165() * look.field_1350) >= -0.001) {
                    setWall(d);
                    // Sides are tried in the fixed horizontal order, and the first match wins.
                    break;
                }
            }
        }
        // Runs on every server tick, including right after latching above, so entering any of
        // these three states drops the lizard from the wall.
        if (wall() != null && (this.method_5799() || this.method_5765() || this.method_24345())) {
            setWall(null);
        }
    }

    /* ---- immunities ---- */

    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        // Returns false for any distance, so the lizard takes no fall damage, including the drop
        // after letting go at the top of a trunk.
        return false;
    }

    /* Some spawns start out clinging to a nearby log. */
    @Override
    public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data) {
        // Base initialization runs first, and its result is returned unchanged; the cling attempt
        // only moves this lizard.
        class_1315 d = super.method_5943(world, difficulty, reason, data);
        // Clinging is tried only for these two spawn reasons, and then only on a float roll below
        // 0.6. Other spawns stay on the ground, including the breeding path, which passes a
        // different reason.
        if ((reason == class_3730.field_16459 || reason == class_3730.field_16472) && this.field_5974.method_43057() < 0.6f) {
            clingToNearbyTree(world);
        }
        return d;
    }

    /**
     * Scans every cell from 1 to 5 blocks above and up to 6 blocks out on each horizontal axis: 13
     * × 13 × 5 = 845 cells. A cell qualifies when it and the cell above are air and a horizontal
     * neighbour offers a climbable face toward it. One qualifying cell is then picked uniformly at
     * random.
     */
    private void clingToNearbyTree(class_1936 world) {
        class_2338 center = this.method_24515();
        java.util.List<class_2338> cells = new java.util.ArrayList<>();
        java.util.List<class_2350> sides = new java.util.ArrayList<>();
        // The mutable position is reused across the loop, so each stored cell must be an immutable
        // copy, taken when it is added.
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -6; dx <= 6; dx++)
            for (int dz = -6; dz <= 6; dz++)
                for (int dy = 1; dy <= 5; dy++) {
                    p.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    if (!world.method_8320(p).method_26215() || !world.method_8320(p.method_10084()).method_26215())
                        continue;
                    for (class_2350 dir : class_2350.class_2353.field_11062)
                        if (climbable(world, p.method_10093(dir), dir.method_10153())) {
                            // The two lists stay index-aligned, holding one cell and its first
                            // climbable side per entry, with at most one entry per cell.
                            cells.add(p.method_10062());
                            sides.add(dir);
                            break;
                        }
                }
        // With no log face nearby, the spawn stays where it was.
        if (cells.isEmpty())
            return;
        int idx = this.field_5974.method_43048(cells.size());
        class_2338 cell = cells.get(idx);
        class_2350 dir = sides.get(idx);
        // 0.5 - 0.4 - 0.01 = 0.09: the body centre moves 0.09 from the cell centre toward the
        // trunk, which puts its edge at 0.49, or 0.01 short of the face.
        double off = 0.5 - HALF_WIDTH - 0.01;     // leaves a small gap between the body and the trunk face
        // Places the body 0.1 above the cell floor and faces it toward the trunk; setWall then
        // turns gravity off, so it stays there.
        this.method_5808(cell.method_10263() + 0.5 + dir.method_10148() * off,
                cell.method_10264() + 0.1,
                cell.method_10260() + 0.5 + dir.method_10165() * off,
                dir.method_10144(), 0);
        setWall(dir);
    }

    /* ---- serialization ---- */

    @Override
    public void method_5652(class_2487 compound) {
        // The wrapper writes into the same compound. Super writes the base fields before the wall
        // key is added.
        ValueOutput out = ValueOutput.of(compound, this.method_56673());
        super.method_5652(out.tag());
        class_2350 w = wall();
        // Stores -1 on open ground, otherwise the direction id.
        out.putInt("Wall", w == null ? -1 : w.method_10146());
    }

    @Override
    public void method_5749(class_2487 compound) {
        ValueInput in = ValueInput.of(compound, this.method_56673());
        super.method_5749(in.tag());
        // A missing key reads as -1.
        int w = in.getIntOr("Wall", -1);
        // Only ids 2 to 5 restore clinging; -1 or any other value leaves the default. The byte and
        // gravity are set directly rather than through setWall, so rotation, navigation and motion
        // from the save are kept.
        if (w >= 2 && w <= 5) {
            this.field_6011.method_12778(DATA_WALL, (byte) w);
            this.method_5875(true);
        }
    }

    /* ---- sounds (looked up in the sound event registry) ---- */

    public class_3414 method_5994() {
        // Sounds are looked up by id on each call. The hurt and death ids are generic rather than
        // lizard-specific.
        return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:lizard_idle"));
    }

    public class_3414 method_6011(class_1282 ds) {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
    }

    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Calls on the client never apply damage.
        if (!(this.method_37908() instanceof class_3218))
            return false;
        // Damage reaches the base only if the source matches none of the listed damage types and
        // its direct source is neither of the two excluded entity classes. Every excluded source
        // returns false, so the lizard ignores those.
        if (!source.method_49708(class_8111.field_42335)
                && !source.method_49708(class_8111.field_51566) && !(source.method_5526() instanceof class_1686) && !(source.method_5526() instanceof class_1295) && !source.method_49708(class_8111.field_42345)
                && !source.method_49708(class_8111.field_42344) && !source.method_49708(class_8111.field_42342)) {
            boolean r = super.method_5643(source, amount);
            // Only a hit the base accepted releases the wall; a rejected hit leaves the lizard
            // clinging.
            if (r && wall() != null)
                setWall(null); // a hit knocks it off the tree
            return r;
        }
        return false;
    }

    /* ---- taming ---- */

    @Override
    public class_1269 method_5992(class_1657 sourceentity, class_1268 hand) {
        class_1799 itemstack = sourceentity.method_5998(hand);
        // Starts as the consuming result, and the branches below may overwrite it.
        class_1269 retval = class_1269.field_5812;
        // Spawn-egg items always go straight to the base handling.
        if (itemstack.method_7909() instanceof class_1826) {
            retval = super.method_5992(sourceentity, hand);
        } else if (this.method_37908().method_8608()) {
            // The client predicts the server outcome: consume when this player owns the tamed
            // lizard or holds the food, pass otherwise.
            retval = this.method_6181() && this.method_6171(sourceentity) || this.method_6481(itemstack) ? class_1269.field_5812 : class_1269.field_5811;
        } else {
            if (this.method_6181()) { // tamed: the owner can heal it with loran
                // A tamed lizard ignores non-owners here, and the result stays at the initial
                // consume value.
                if (this.method_6171(sourceentity)) {
                    // When the item has a food component and health is below the maximum, the item
                    // is used up first and the lizard heals by the amount the component gives.
                    class_4174 fi = itemstack.method_57824(class_9334.field_50075);
                    if (fi != null && this.method_6481(itemstack) && this.method_6032() < this.method_6063()) {
                        this.method_6475(sourceentity, hand, itemstack);
                        this.method_6025(fi.comp_2491());
                        retval = class_1269.field_5812;
                    } else if (this.method_6481(itemstack) && this.method_6032() < this.method_6063()) {
                        this.method_6475(sourceentity, hand, itemstack);
                        this.method_6025(4);
                        retval = class_1269.field_5812;
                    } else {
                        // An owner holding a non-food item, or food at full health, gets the base
                        // behaviour.
                        retval = super.method_5992(sourceentity, hand);
                    }
                }
            } else {
                // While untamed, each loran fed is used up whatever the roll.
                if (this.method_6481(itemstack)) {
                    this.method_6475(sourceentity, hand, itemstack);
                    // Taming needs a 1 in 3 roll, and then the hook must return false. A different
                    // status byte is broadcast when taming does not happen.
                    if (this.field_5974.method_43048(3) == 0 && !EventHooks.onAnimalTame(this, sourceentity)) {
                        this.method_6170(sourceentity);
                        this.method_37908().method_8421(this, (byte) 7);
                    } else {
                        this.method_37908().method_8421(this, (byte) 6);
                    }
                    // Marks the lizard persistent after every feeding attempt, and after a
                    // successful base interaction below.
                    this.method_5971();
                    retval = class_1269.field_5812;
                } else {
                    retval = super.method_5992(sourceentity, hand);
                    if (retval.method_23665())
                        this.method_5971();
                }
            }
        }
        return retval;
    }

    public @Nullable class_1296 method_5613(class_3218 world, class_1296 entity) {
        // Breeding ignores the partner and creates a fresh lizard, initialised with the local
        // difficulty at its own block position.
        LizardEntity retval = TheabyssModEntities.LIZARD.get().method_5883(world);
        if (retval != null)
            retval.method_5943(world, world.method_8404(retval.method_24515()), class_3730.field_16466, null);
        return retval;
    }

    public boolean method_6481(class_1799 stack) {
        // Loran is the only food, used for taming, healing and the tempt goal.
        return stack.method_31574(TheabyssModItems.LORAN.get());
    }

    private PlayState movement(AnimationState<LizardEntity> state) {
        // On a wall, movement is judged by the vertical change since the previous tick, where more
        // than 0.004 counts as climbing. WallGoal moves 0.075 per tick, so climbing shows CLIMB
        // and resting shows CLING.
        boolean onWall = wall() != null;
        boolean moving = onWall
                ? Math.abs(this.method_23318() - this.field_6036) > 0.004
                : state.isMoving();
        if (onWall) {
            return state.setAndContinue(moving ? CLIMB : CLING);
        }
        return state.setAndContinue(moving ? WALK : IDLE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A single controller named movement blends over 4 ticks between the clips that movement()
        // chooses.
        data.add(new AnimationController<>(this, "movement", 4, this::movement));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // Replaces any existing spawn placement for the lizard type with the standard mob spawn
        // check.
        event.register(TheabyssModEntities.LIZARD.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) ->
                class_1308.method_20636(entityType, world, reason, pos, random),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    public static class_5132.class_5133 createAttributes() {
        return method_26828()
                .method_26868(class_5134.field_23719, 0.2D)
                .method_26868(class_5134.field_23716, 10D)
                .method_26868(class_5134.field_23724, 0)
                .method_26868(class_5134.field_23721, 7D)
                .method_26868(class_5134.field_23717, 16D);
    }

    public boolean method_5979(class_1936 serverLevel, class_3730 mobSpawnType) {
        // Accepts every level and spawn reason.
        return true;
    }

    @Override
    public class_1924 method_48926() {
        // Returns the same level as method_37908.
        return super.method_37908();
    }

    /**
     * While clinging, alternates between resting, climbing up and climbing down,
     * and lets go at the top or bottom of the trunk.
     */
    static final class WallGoal extends class_1352 {
        /**
         * Mode and timer are never reset when the goal stops, so the first pick after a restart
         * depends on the previous mode.
         */
        private final LizardEntity lizard;
        private enum Mode { REST, UP, DOWN }
        private Mode mode = Mode.REST;
        private int timer;
        WallGoal(LizardEntity lizard) {
            this.lizard = lizard;
            // Claims three control flags, so lower-priority goals that use them cannot run
            // alongside it while the lizard clings.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18407, class_1352.class_4134.field_18406));
        }
        @Override
        public boolean method_6264() {
            // Active exactly while the synced wall is set; once released, the goal ends at the
            // next check.
            return lizard.wall() != null;
        }
        @Override
        public boolean method_38846() {
            // Ticked every game tick, so the per-tick velocities below are applied steadily.
            return true;
        }
        @Override
        public void method_6269() {
            // Picking on start means that, coming from the initial REST, the first phase is UP or
            // DOWN.
            this.pick();
        }
        private void pick() {
            // After any climb it rests for 60 to 219 ticks. From rest, r below 5 (half the time)
            // climbs up for 15 to 59 ticks; otherwise it climbs down for up to 200 ticks. r is
            // drawn on every call, even when unused.
            int r = lizard.method_59922().method_43048(10);
            if (mode != Mode.REST) {
                mode = Mode.REST;
                timer = 60 + lizard.method_59922().method_43048(160);
            } else if (r < 5) {
                mode = Mode.UP;
                timer = 15 + lizard.method_59922().method_43048(45);
            } else {
                mode = Mode.DOWN;
                timer = 200;
            }
        }
        @Override
        public void method_6268() {
            class_2350 w = lizard.wall();
            // A goal tick can still arrive after release, and then nothing is done.
            if (w == null) return;
            // Keep it facing the wall and stop any navigation.
            lizard.face(w);
            lizard.method_5942().method_6340();
            // Counts down, and at zero picks the next phase before this tick's speed is read, so
            // the new mode applies at once.
            if (--timer <= 0) this.pick();

            double push = 0.04; // constant push toward the wall
            // Vertical speed per tick is 0.075 up or down and 0 at rest. DOWN's 200 ticks could
            // cover 15 blocks, so a descent mostly ends at the bottom check below.
            double vy = switch (mode) {
                case REST -> 0;
                case UP -> 0.075;
                case DOWN -> -0.075;
            };
            // Reached the top of the trunk: let go, and hop onto the ledge if
            // there is room for the body there.
            if (mode == Mode.UP && !lizard.wallAt(w, 0.3)) {
                // The top is reached when the block 0.3 above the feet no longer offers a
                // climbable face. That same block toward the wall is the ledge, and a hop needs it
                // and the block above it to have empty collision shapes.
                class_2338 ledge = class_2338.method_49637(lizard.method_23317(), lizard.method_23318() + 0.3, lizard.method_23321()).method_10093(w);
                boolean free = lizard.method_37908().method_8320(ledge).method_26220(lizard.method_37908(), ledge).method_1110()
                        && lizard.method_37908().method_8320(ledge.method_10084()).method_26220(lizard.method_37908(), ledge.method_10084()).method_1110();
                // Releases first so gravity returns, then sets the hop velocity: 0.22 toward the
                // wall and 0.32 upward.
                lizard.setWall(null);
                if (free) { // free landing: hop onto the ledge
                    lizard.method_18800(w.method_10148() * 0.22, 0.32, w.method_10165() * 0.22);
                }
                // blocked ledge: just let go
                return;
            }
            // A vertical collision while going up; since the mode is UP, pick switches to REST.
            if (mode == Mode.UP && lizard.field_5992) {
                this.pick(); // hit its head - rest
            }
            // Reached the ground or the bottom of the trunk: let go, turn away
            // from the wall and step off it.
            if (mode == Mode.DOWN && (lizard.method_24828() || !lizard.wallAt(w, 0.3))) {
                // Descent ends when the lizard touches ground or the trunk below the feet ends.
                lizard.setWall(null);
                // Faces away from the wall using the opposite side's yaw, then steps 0.2 outward
                // with a small 0.05 lift.
                float yaw = w.method_10153().method_10144();
                lizard.method_36456(yaw);
                lizard.method_5636(yaw);
                lizard.method_18800(-w.method_10148() * 0.2, 0.05, -w.method_10165() * 0.2);
                return;
            }
            // Push into the wall and move vertically at the chosen speed.
            lizard.method_18800(w.method_10148() * push, vy, w.method_10165() * push);
        }
    }

    /**
     * Now and then walks to a random air spot next to a log nearby and clings
     * to the log once it gets there.
     */
    static final class SeekTreeGoal extends class_1352 {
        /**
         * Target cell and the side of its log, chosen in canStart and reused by start, tick and
         * stop.
         */
        private final LizardEntity lizard;
        private class_2338 cell;
        private class_2350 wall;

        SeekTreeGoal(LizardEntity lizard) {
            this.lizard = lizard;
            // Claims only one control flag, so other kinds of goals can still run.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Runs only when on the ground with no wall and no target, and then on a 1 in 160 roll
            // per check.
            if (lizard.wall() != null || !lizard.method_24828() || lizard.method_24345() || lizard.method_5968() != null || lizard.method_59922().method_43048(160) != 0) {
                return false;
            }
            class_2338 center = lizard.method_24515();
            class_2338.class_2339 tempCell = new class_2338.class_2339();
            for (int i = 0; i < 24; i++) {
                // Samples up to 24 random cells at feet level within 6 blocks on each axis (13
                // values each). Unlike the spawn scan, a cell only needs to be air itself, and the
                // first side with a climbable log face wins.
                tempCell.method_10103(center.method_10263() + lizard.method_59922().method_43048(13) - 6, center.method_10264(), center.method_10260() + lizard.method_59922().method_43048(13) - 6);
                for (class_2350 d : class_2350.class_2353.field_11062)
                    if (lizard.method_37908().method_8320(tempCell).method_26215() && LizardEntity.climbable(lizard.method_37908(), tempCell.method_10093(d), d.method_10153())) {
                        // Copies the mutable position so that later samples cannot change the
                        // stored cell.
                        cell = tempCell.method_10062();
                        wall = d;
                        return true;
                    }
            }
            return false;
        }

        @Override
        public void method_6269() {
            // Walks to the centre of the cell at speed 1.
            lizard.method_5942().method_6337(cell.method_10263() + 0.5, cell.method_10264(), cell.method_10260() + 0.5, 1);
        }

        @Override
        public boolean method_6266() {
            // Continues until the lizard clings or navigation has finished, whether it arrived or
            // gave up.
            return lizard.wall() == null && !lizard.method_5942().method_6357();
        }

        @Override
        public void method_6268() {
            // Latches once within 0.6 blocks (squared distance below 0.36) while the log face is
            // still there.
            if (lizard.method_19538().method_1025(class_243.method_24955(cell)) < 0.36 && lizard.wallAt(wall, 0.3)) {
                lizard.setWall(wall);
            }
        }

        @Override
        public void method_6270() {
            /* Navigation may stop short of the spot; accept anywhere within a block of it. */
            if (lizard.wall() == null && cell != null && lizard.method_19538().method_1025(class_243.method_24955(cell)) < 1.0 && lizard.wallAt(wall, 0.3)) {
                // The log face is checked again here, since it may have been broken during the
                // walk.
                lizard.setWall(wall);
            }
        }
    }
}
