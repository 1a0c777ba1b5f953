/*
 * Defines a flying, non-attacking bird mob animated through GeckoLib, whose main behaviour is
 * feeding at flowers. method_6007 counts feedCooldown down every tick. Once it reaches zero,
 * FeedGoal scans a box around the bird for food blocks, picks an open side of one, checks that a
 * full path reaches it, flies there and hovers, then sets a long cooldown. WanderGoal moves it to
 * random targets whenever navigation is idle. A custom flying navigation widens the path search.
 * Gravity is held off, fall damage is ignored, and a saved flag decides whether an unnamed bird
 * may stay persistent.
 */
package net.valronia.theabyss.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_11;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1308;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_156;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5530;
import net.minecraft.class_5533;
import net.minecraft.class_6862;
import net.minecraft.class_7;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.init.TheabyssModBlocks;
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

public class HummingbirdEntity extends class_1588 implements GeoEntity {

    /**
     * Block tag in the theabyss namespace; isFood matches against it.
     */
    private static final class_6862<class_2248> BEE_ATTRACTIVE = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60655("theabyss", "bee_attractive")
    );

    /**
     * Tracked values registered on this class, so their changes reach clients; their starting
     * values are set in method_5693.
     */
    public static final class_2940<Boolean> SHOOT = class_2945.method_12791(HummingbirdEntity.class, class_2943.field_13323);
    public static final class_2940<String> ANIMATION = class_2945.method_12791(HummingbirdEntity.class, class_2943.field_13326);
    public static final class_2940<String> TEXTURE = class_2945.method_12791(HummingbirdEntity.class, class_2943.field_13326);

    /**
     * The looping idle clip, played only while no event animation is running.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.hummingbird.idle");

    // Horizontal and vertical reach of the food scan, and the smallest range the
    // navigation will search a path over.
    private static final int FLOWER_RANGE = 8;
    /**
     * The scan box spans ±8 horizontally and ±4 vertically, 17 by 9 by 17, so 2601 blocks per
     * attempt.
     */
    private static final int FLOWER_HEIGHT = 4;
    /**
     * 768 / 16 = 48 blocks, the floor for the path search range used in the navigation below.
     */
    private static final float REQUIRED_PATH_LENGTH = 768.0F / 16.0F;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Name of a one-shot animation to play, or "empty" for none. It is a plain field rather than
     * tracked data; eventsPredicate resets it to "empty" when the clip finishes.
     */
    public String animationEvents = "empty";

    // Ticks until the bird looks for food again.
    private int feedCooldown;

    // Set for birds saved without the SpawnFix marker; those only stay persistent
    // while they have a custom name.
    private boolean legacyPersistent;

    public HummingbirdEntity(class_1299<? extends HummingbirdEntity> type, class_1937 world) {
        super(type, world);
        // Grants no experience on death.
        this.field_6194 = 0;
        this.field_6207 = new class_1331(this, 20, true);
        // A negative penalty makes the pathfinder treat these node types as blocked. One type is
        // given a cost of 16, so paths avoid it where they can.
        this.method_5941(class_7.field_3, -1.0F);
        this.method_5941(class_7.field_14, -1.0F);
        this.method_5941(class_7.field_18, -1.0F);
        this.method_5941(class_7.field_4, 16.0F);
        this.method_5941(class_7.field_10, -1.0F);
        this.method_5941(class_7.field_17, -1.0F);
        // Forced to true again by the override of method_5875 and on every tick in method_6007.
        method_5875(true);
        // Random delay before the first search for food.
        feedCooldown = 40 + world.method_8409().method_43048(80);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SHOOT, false);
        builder.method_56912(ANIMATION, "undefined");
        builder.method_56912(TEXTURE, "hummingbird");
    }

    /**
     * Writes the tracked value so clients see the change; method_5652 saves it under "Texture".
     */
    public void setTexture(String texture) {
        this.field_6011.method_12778(TEXTURE, texture);
    }

    public String getTexture() {
        return this.field_6011.method_12789(TEXTURE);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Flying navigation with three changes: a larger node budget, a longer search range, and a
        // stricter rule on valid positions.
        class_1407 navigation = new class_1407(this, world) {

            @Override
            protected class_13 method_6336(int maxVisitedNodes) {
                // The node budget never falls below 768, however small a budget the caller asks
                // for.
                return super.method_6336(Math.max(maxVisitedNodes, class_3532.method_15375(768.0F)));
            }

            @Override
            protected @Nullable class_11 method_35142(Set<class_2338> targets, int radiusOffset, boolean above, int reachRange) {
                // The search range is the larger of the bird's follow range and 48; with the
                // follow range of 16 set in createAttributes, that gives 48.
                return method_18416(targets, radiusOffset, above, reachRange,
                        Math.max((float) field_6684.method_45325(class_5134.field_23717), REQUIRED_PATH_LENGTH));
            }

            @Override
            public boolean method_6333(class_2338 pos) {
                // A position is valid only if the block below it is not air, so the bird does not
                // treat open sky as somewhere to stop.
                return !field_6677.method_8320(pos.method_10074()).method_26215();
            }
        };
        navigation.method_6332(false);
        navigation.method_6354(false);
        return navigation;
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // FeedGoal outranks WanderGoal, and both claim movement, so the bird does not wander while
        // feeding.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new FeedGoal());
        this.field_6201.method_6277(2, new WanderGoal());
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class,
                6));
        this.field_6201.method_6277(4, new class_1376(this));
    }

    @Override
    public boolean method_5947() {
        // Birds loaded as legacy stay persistent only while they carry a custom name; all others
        // follow the inherited rule.
        return super.method_5947() && (!legacyPersistent || method_16914());
    }

    public class_3414 method_6011(class_1282 ds) {
        // Looks up the generic hurt sound in the sound registry by id on each call.
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
    }

    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
    }

    @Override
    public boolean method_5747(float l, float d, class_1282 source) {
        // Always returns false, so falls never cause damage.
        return false;
    }

    @Override
    public void method_5652(class_2487 compoundTag) {
        // The tag is written through the ValueOutput wrapper. SpawnFix is always written as true,
        // so a bird saved here is never treated as an unmarked save when it is loaded again.
        ValueOutput out = ValueOutput.of(compoundTag, this.method_56673());
        super.method_5652(out.tag());
        out.putString("Texture", getTexture());
        out.putBoolean("SpawnFix", true);
        out.putBoolean("LegacyPersistent", legacyPersistent);
    }

    @Override
    public void method_5749(class_2487 compoundTag) {
        ValueInput in = ValueInput.of(compoundTag, this.method_56673());
        super.method_5749(in.tag());
        in.getString("Texture").ifPresent(this::setTexture);
        // Uses the stored LegacyPersistent value when present; otherwise the bird counts as legacy
        // exactly when SpawnFix is missing. A tag with neither key gives true, and a tag written
        // by method_5652 gives back the value that was saved.
        legacyPersistent = in.getBooleanOr("LegacyPersistent",
                !in.getBooleanOr("SpawnFix", false));
    }

    /**
     * Left empty, so contact with the ground never feeds into fall handling.
     */
    @Override
    protected void method_5623(double y, boolean onGroundIn, class_2680 state, class_2338 pos) {
    }

    @Override
    public void method_5875(boolean ignored) {
        // Gravity stays off whatever value a caller passes.
        super.method_5875(true);
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Disables gravity again every tick, then counts the feeding cooldown down by one,
        // stopping at zero.
        this.method_5875(true);
        if (this.feedCooldown > 0)
            this.feedCooldown--;
    }

    @Override
    protected void method_6108() {
        // Counts death ticks and removes the entity on the 20th.
        this.field_6213++;
        if (this.field_6213 == 20) {
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    public String getSyncedAnimation() {
        return this.field_6011.method_12789(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.field_6011.method_12778(ANIMATION, animation);
    }

    private PlayState movementPredicate(AnimationState<HummingbirdEntity> state) {
        // The idle clip runs only while no event clip is set; it stops so the Events controller
        // can play the event clip.
        if (this.animationEvents.equals("empty")) {
            return state.setAndContinue(IDLE);
        }
        return PlayState.STOP;
    }

    private PlayState eventsPredicate(AnimationState<HummingbirdEntity> state) {
        if (this.animationEvents.equals("empty"))
            return PlayState.STOP;
        AnimationController<HummingbirdEntity> controller = state.getController();
        // Once the one-shot clip ends, clears the event name and resets the controller so the same
        // clip can play again later.
        if (controller.hasAnimationFinished()) {
            this.animationEvents = "empty";
            controller.forceAnimationReset();
            return PlayState.STOP;
        }
        // Builds a play-once clip from the current event name on every pass.
        state.setAnimation(RawAnimation.begin().thenPlay(this.animationEvents));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers blend over 4 ticks; which one plays depends on animationEvents.
        data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
        data.add(new AnimationController(this, "Events", 4, this::eventsPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
    }

    public static class_5132.class_5133 createAttributes() {
        class_5132.class_5133 builder = class_1308.method_26828();
        builder = builder.method_26868(class_5134.field_23719, 0.8);
        builder = builder.method_26868(class_5134.field_23716, 10);
        builder = builder.method_26868(class_5134.field_23724, 0);
        builder = builder.method_26868(class_5134.field_23721, 3);
        builder = builder.method_26868(class_5134.field_23717, 16);
        builder = builder.method_26868(class_5134.field_23720, 0.8);
        return builder;
    }

    /**
     * Treats as food every block in the bee_attractive tag, plus the vigilant hanging fruit.
     */
    private boolean isFood(class_2680 state) {
        // Anything in the bee_attractive tag, plus the vigilant hanging fruit.
        return state.method_26164(BEE_ATTRACTIVE) || state.method_27852(TheabyssModBlocks.VIGILANT_HANGING_FRUIT.get());
    }

    /// Whether the bird fits at the given position: no collision with blocks or
    /// entities, and no fluid there.
    private boolean fits(class_243 pos) {
        // The bird's bounding box, moved to the given position, must be free of collisions, and
        // the fluid state at that block must be empty.
        return method_37908().method_8587(this, this.method_18377(this.method_18376()).method_30757(pos))
                && method_37908().method_8316(class_2338.method_49638(pos)).method_15769();
    }

    /**
     * Tries the four horizontal sides in random order, 0.9 blocks out from the block centre, and
     * returns the first spot that fits, or null if none does. Hanging fruit is approached at 0.1
     * above the block's base, anything else at 0.5. For a flower at (10, 64, 20), the side offset
     * (1, 0) gives the spot (11.4, 64.5, 20.5).
     */
    private @Nullable class_243 hoverSpot(class_2338 flower, class_2680 state) {
        double y = state.method_27852(TheabyssModBlocks.VIGILANT_HANGING_FRUIT.get())
                ? flower.method_10264() + 0.1 : flower.method_10264() + 0.5;
        List<class_2350> sides = new ArrayList<>(class_2350.class_2353.field_11062.method_29716().toList());
        class_156.method_43028(sides, field_5974);
        for (class_2350 side : sides) {
            class_243 spot = new class_243(flower.method_10263() + 0.5 + side.method_10148() * 0.9,
                    y, flower.method_10260() + 0.5 + side.method_10165() * 0.9);
            if (fits(spot))
                return spot;
        }
        return null;
    }

    /// Looks for food nearby, flies to a free spot beside it and hovers there for a
    /// while.
    private final class FeedGoal extends class_1352 {
        /**
         * flower, spot and path are set together by method_6264 and cleared together in
         * method_6270.
         */
        private @Nullable class_2338 flower;
        private @Nullable class_243 spot;
        private @Nullable class_11 path;
        /**
         * Counts down only on ticks spent hovering at the spot.
         */
        private int hoverTicks;
        /**
         * Counts down on every tick, so a visit ends after 240 ticks even if the spot is never
         * reached.
         */
        private int timeout;

        FeedGoal() {
            // Claims both movement and looking, so other goals that need either cannot run at the
            // same time.
            method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // Once the cooldown is zero, a scan runs on only 1 check in 10, which keeps the box
            // scan rare.
            if (feedCooldown > 0 || field_5974.method_43048(10) != 0)
                return false;
            List<class_2338> found = new ArrayList<>();
            class_2338 origin = method_24515();
            // Each position from the box iterator is copied with method_10062 before it is stored
            // in the list.
            for (class_2338 p : class_2338.method_10097(origin.method_10069(-FLOWER_RANGE, -FLOWER_HEIGHT, -FLOWER_RANGE),
                    origin.method_10069(FLOWER_RANGE, FLOWER_HEIGHT, FLOWER_RANGE))) {
                if (isFood(method_37908().method_8320(p)))
                    found.add(p.method_10062());
            }
            // A few attempts rather than one: a given flower may have no open side
            // or no reachable path to it.
            for (int tries = 0; tries < 4 && !found.isEmpty(); tries++) {
                // Removes the chosen candidate, so no flower is tried twice within one scan.
                class_2338 pos = found.remove(field_5974.method_43048(found.size()));
                class_243 target = hoverSpot(pos, method_37908().method_8320(pos));
                if (target == null)
                    continue;
                // Asks for a path ending exactly at the hover block and accepts it only if the
                // path reaches its target.
                class_11 route = field_6189.method_6348(class_2338.method_49638(target), 0);
                if (route != null && route.method_21655()) {
                    this.flower = pos;
                    this.spot = target;
                    this.path = route;
                    return true;
                }
            }
            // After a failed scan, waits 60 ticks before the next one.
            feedCooldown = 60;
            return false;
        }

        @Override
        public void method_6269() {
            // Follows the path found in method_6264 instead of planning a new one.
            field_6189.method_6334(path, 0.6);
            // Hovers for between 40 and 99 ticks.
            hoverTicks = 40 + field_5974.method_43048(60);
            timeout = 240;
        }

        @Override
        public boolean method_6266() {
            // Stops once time runs out, when the food block is gone, or when the spot becomes
            // blocked.
            return flower != null && spot != null && timeout > 0 && hoverTicks > 0
                    && isFood(method_37908().method_8320(flower)) && fits(spot);
        }

        @Override
        public void method_6268() {
            timeout--;
            class_243 target = spot;
            method_5988().method_19615(class_243.method_24953(flower));
            // Keep approaching until within 0.6 blocks of the spot, then hover
            // there with a small wobble.
            if (method_19538().method_1025(target) > 0.6 * 0.6) {
                // If navigation has gone idle before arrival, steers straight at the spot through
                // the move control.
                if (field_6189.method_6357())
                    method_5962().method_6239(target.field_1352, target.field_1351, target.field_1350, 0.4);
                return;
            }
            // Close enough: stops pathing and hovers, spending hover time.
            field_6189.method_6340();
            hoverTicks--;
            // Uses different frequencies on each axis, so the wobble does not repeat as a simple
            // loop; it moves up to 0.06 sideways and 0.08 vertically.
            double t = field_6012 * 0.35;
            method_5962().method_6239(target.field_1352 + Math.sin(t) * 0.06,
                    target.field_1351 + Math.sin(t * 1.7) * 0.08, target.field_1350 + Math.cos(t * 1.3) * 0.06, 0.2);
        }

        @Override
        public boolean method_38846() {
            // Runs every tick, so timeout and hoverTicks count real ticks.
            return true;
        }

        @Override
        public void method_6270() {
            flower = null;
            spot = null;
            path = null;
            // Stops any path still in progress, so an interrupted visit does not keep flying on.
            field_6189.method_6340();
            // Longer wait after a visit.
            feedCooldown = 160 + field_5974.method_43048(200);
        }
    }

    private final class WanderGoal extends class_1352 {
        WanderGoal() {
            method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when navigation is idle, with a 1 in 10 chance per check.
            return field_6189.method_6357() && field_5974.method_43048(10) == 0;
        }

        @Override
        public boolean method_6266() {
            return field_6189.method_23966();
        }

        @Override
        public void method_6269() {
            class_243 view = method_5828(0.0F);
            // Looks for a target within 8 horizontal and 7 vertical blocks, inside a quarter turn
            // either way of where the bird faces. If that finds nothing, a second search with
            // ranges 8 and 4 and an offset of -2 is used.
            class_243 target = class_5533.method_31524(HummingbirdEntity.this, 8, 7, view.field_1352, view.field_1350,
                    (float) (Math.PI / 2), 3, 1);
            if (target == null)
                target = class_5530.method_31504(HummingbirdEntity.this, 8, 4, -2, view.field_1352, view.field_1350,
                        Math.PI / 2);
            if (target != null) {
                // Paths to within 1 block of the target at 0.7 speed.
                field_6189.method_6334(field_6189.method_6348(class_2338.method_49638(target), 1), 0.7);
            }
        }
    }
}
