/*
 * Defines a GeckoLib-animated class_1588 mob that moves through the air. The constructor swaps in
 * a class_1331 controller, and method_5965 supplies a class_1407 navigator. Three values sit in
 * the class_2945 synced data with their defaults set in method_5693, and only TEXTURE is written
 * to and read from the save tag. Several overrides keep the flag from method_5875 on, skip the
 * base class logic, or return fixed values. On the client side, two animation controllers share
 * the plain animationEvents field: "movement" loops IDLE while it is "empty", and "Events" plays
 * the named animation once and then sets the field back to "empty".
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class InfectedDragonflyEntity extends class_1588 implements GeoEntity {
    /**
     * All three keys are made by method_12791 against this class; their order fixes their slots,
     * so method_5693 must give each one a default.
     */
    public static final class_2940<Boolean> SHOOT = class_2945.method_12791(InfectedDragonflyEntity.class, class_2943.field_13323);
    public static final class_2940<String> ANIMATION = class_2945.method_12791(InfectedDragonflyEntity.class, class_2943.field_13326);
    public static final class_2940<String> TEXTURE = class_2945.method_12791(InfectedDragonflyEntity.class, class_2943.field_13326);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.dragonfly.idle");
    /**
     * Created once per instance and handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Holds the name of the one-shot animation to play, or "empty" when none is playing. It is a
     * plain field, not one of the synced entries.
     */
    public String animationEvents = "empty";

    public InfectedDragonflyEntity(class_1299<InfectedDragonflyEntity> type, class_1937 world) {
        super(type, world);
        field_6194 = 0;
        // Runs before field_6207 is replaced, then class_1331 is built with 10 and true.
        method_5971();
        field_6207 = new class_1331(this, 10, true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SHOOT, false);
        builder.method_56912(ANIMATION, "undefined");
        builder.method_56912(TEXTURE, "dragonfly");
    }

    public void setTexture(String texture) { this.field_6011.method_12778(TEXTURE, texture); }
    public String getTexture() { return this.field_6011.method_12789(TEXTURE); }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        return new class_1407(this, world);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // class_1379 is given 1.0 and 20, and its method_6302 is replaced by the random offset
        // below.
        this.field_6201.method_6277(1, new class_1379(this, 1.0, 20) {
            // Picks a random point up to 16 blocks away on every axis
            @Override
            protected class_243 method_6302() {
                class_5819 random = InfectedDragonflyEntity.this.method_59922();
                // Each axis adds (r * 2 - 1) * 16 to the current position; with r = 0.75 the
                // offset is (1.5 - 1) * 16 = +8, and with r = 0 it is -16.
                double dir_x = InfectedDragonflyEntity.this.method_23317() + ((random.method_43057() * 2 - 1) * 16);
                double dir_y = InfectedDragonflyEntity.this.method_23318() + ((random.method_43057() * 2 - 1) * 16);
                double dir_z = InfectedDragonflyEntity.this.method_23321() + ((random.method_43057() * 2 - 1) * 16);
                return new class_243(dir_x, dir_y, dir_z);
            }
        });
        this.field_6201.method_6277(2, new class_1376(this));
        this.field_6201.method_6277(3, new class_1347(this));
        this.field_6201.method_6277(4, new class_1359(this, 0.5F));
    }

    @Override
    public boolean method_5974(double distanceToClosestPlayer) {
        // Returns false for every distance passed in.
        return false;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageModifier, class_1282 damageSource) {
        // Returns false for every fall, without calling super.
        return false;
    }

    @Override
    public class_3414 method_6011(class_1282 ds) {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
    }

    @Override
    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
    }

    @Override
    public void method_5652(class_2487 tag) {
        ValueOutput output = ValueOutput.of(tag, this.method_56673());
        // super writes through output.tag() first, then "Texture" is added to the same output.
        super.method_5652(output.tag());
        output.putString("Texture", this.getTexture());
    }

    @Override
    public void method_5749(class_2487 tag) {
        ValueInput input = ValueInput.of(tag, this.method_56673());
        super.method_5749(input.tag());
        // ifPresent leaves TEXTURE at its "dragonfly" default when the tag has no "Texture" entry.
        input.getString("Texture").ifPresent(this::setTexture);
    }

    @Override
    public void method_5670() {
        super.method_5670();
        // Called on every method_5670 pass, right after super.
        this.method_18382();
    }

    public static void init(RegisterSpawnPlacementsEvent event) {

    }

    @Override
    protected void method_5623(double y, boolean onGroundIn, class_2680 state, class_2338 pos) {

    }

    // Gravity always stays off
    @Override
    public void method_5875(boolean ignored) {
        // The argument is ignored, and true is always passed to super.
        super.method_5875(true);
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Sets the flag back to true after super.method_6007 runs, on every call.
        this.method_5875(true);
    }

    // Removes the body 20 ticks after death
    @Override
    protected void method_6108() {
        // super is not called; because the check uses ==, method_5650 fires once, on the call that
        // brings field_6213 to 20.
        ++this.field_6213;
        if (this.field_6213 == 20) {
            this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    public static class_5132.class_5133 createAttributes() {
        class_5132.class_5133 builder = class_1308.method_26828();
        builder = builder.method_26868(class_5134.field_23719, 0.8);
        builder = builder.method_26868(class_5134.field_23716, 15);
        builder = builder.method_26868(class_5134.field_23724, 0);
        builder = builder.method_26868(class_5134.field_23721, 3);
        builder = builder.method_26868(class_5134.field_23717, 16);
        builder = builder.method_26868(class_5134.field_23720, 0.8);
        return builder;
    }

    public String getSyncedAnimation() {
        return this.field_6011.method_12789(ANIMATION);
    }

    public void setAnimation(String animation) {
        this.field_6011.method_12778(ANIMATION, animation);
    }

    private PlayState movementPredicate(AnimationState<InfectedDragonflyEntity> event) {
        // Yields to eventsPredicate while a one-shot name is set; otherwise it keeps IDLE looping.
        if (!this.animationEvents.equals("empty"))
            return PlayState.STOP;
        return event.setAndContinue(IDLE);
    }

    private PlayState eventsPredicate(AnimationState<InfectedDragonflyEntity> event) {
        if (this.animationEvents.equals("empty"))
            return PlayState.STOP;

        AnimationController<InfectedDragonflyEntity> animationController = event.getController();

        // When the one-shot finishes, the field goes back to "empty" and the controller is reset,
        // so the next pass stops here and movementPredicate takes over.
        if (animationController.hasAnimationFinished()) {
            this.animationEvents = "empty";
            animationController.forceAnimationReset();
            return PlayState.STOP;
        }

        // Builds a new play-once RawAnimation from the current name on every pass until it
        // finishes.
        event.setAnimation(RawAnimation.begin().thenPlay(this.animationEvents));

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers use a 4-tick transition, and each reads animationEvents to decide
        // whether it runs.
        data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
        data.add(new AnimationController(this, "Events", 4, this::eventsPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
