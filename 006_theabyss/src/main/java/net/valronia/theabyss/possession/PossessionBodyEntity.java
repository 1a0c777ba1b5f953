/*
 * Keeps a player-shaped body's appearance in tracked entity data so that each side reads the same
 * values: a one-byte main-hand flag, a bitmask of shown model layers, the profile stored as a tag,
 * and an immovable flag. The profile tag is decoded lazily and cached against the last tag
 * instance seen. On ticks where the level's method_8608 check holds, the body records its motion
 * and eases a trailing cloak point toward itself, and renderers read both through the partial-tick
 * getters. Two hand slots and four armor slots are held locally and saved and loaded together with
 * the profile, hidden layers, main hand and immovability.
 */
package net.valronia.theabyss.possession;

import com.google.common.collect.ImmutableMap;
import com.mojang.authlib.properties.PropertyMap;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1664;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2519;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_9064;
import net.minecraft.class_9066;
import net.minecraft.class_9296;

/**
 * Player-shaped body entity whose model and texture come from a synced profile,
 * with player-like poses, model layers, main arm, equipment and cloak motion.
 */
public class PossessionBodyEntity extends class_1309 {
    /**
     * Attachment offset shared by two of the size entries below, so changing it affects both.
     */
    public static final class_243 DEFAULT_VEHICLE_ATTACHMENT = new class_243(0, 0.6, 0);

    /**
     * Base size built from 0.6 and 1.8, refined with 1.62 and the attachment above; it is both the
     * first map entry and the fallback of the size lookup.
     */
    private static final class_4048 STANDING_DIMENSIONS =
            class_4048.method_18384(0.6F, 1.8F)
                    .method_55685(1.62F)
                    .method_55684(class_9066.method_55673()
                            .method_55683(class_9064.field_47744, DEFAULT_VEHICLE_ATTACHMENT));

    /**
     * Size per pose: three poses share the same 0.6 by 0.6 values, one uses 0.6 by 1.5 with the
     * shared attachment, and one reuses the inherited field_18072; the last entry alone is built
     * with method_18385 rather than method_18384.
     */
    private static final Map<class_4050, class_4048> POSES = ImmutableMap.<class_4050, class_4048>builder()
            .put(class_4050.field_18076, STANDING_DIMENSIONS)
            .put(class_4050.field_18078, field_18072)
            .put(class_4050.field_18077, class_4048.method_18384(0.6F, 0.6F).method_55685(0.4F))
            .put(class_4050.field_18079, class_4048.method_18384(0.6F, 0.6F).method_55685(0.4F))
            .put(class_4050.field_18080, class_4048.method_18384(0.6F, 0.6F).method_55685(0.4F))
            .put(class_4050.field_18081, class_4048.method_18384(0.6F, 1.5F)
                    .method_55685(1.27F)
                    .method_55684(class_9066.method_55673()
                            .method_55683(class_9064.field_47744, DEFAULT_VEHICLE_ATTACHMENT)))
            .put(class_4050.field_18082, class_4048.method_18385(0.2F, 0.2F).method_55685(1.62F))
            .build();

    /**
     * Main-hand flag: 0 selects field_6182 and every other value selects field_6183.
     */
    private static final class_2940<Byte> DATA_MAIN_HAND =
            class_2945.method_12791(PossessionBodyEntity.class, class_2943.field_13319);
    /**
     * One bit per class_1664 value, where a set bit means that layer is shown.
     */
    private static final class_2940<Byte> DATA_MODEL_CUSTOMISATION =
            class_2945.method_12791(PossessionBodyEntity.class, class_2943.field_13319);
    /**
     * An empty tag here decodes to DEFAULT_PROFILE.
     */
    private static final class_2940<class_2487> DATA_PROFILE =
            class_2945.method_12791(PossessionBodyEntity.class, class_2943.field_13318);
    // when set, the body is held in place and its AI is disabled
    private static final class_2940<Boolean> DATA_IMMOVABLE =
            class_2945.method_12791(PossessionBodyEntity.class, class_2943.field_13323);

    /**
     * OR of every layer's bit, the value meaning all layers shown; the cast to byte keeps only the
     * low eight bits.
     */
    private static final byte ALL_LAYERS = (byte) Arrays.stream(class_1664.values())
            .mapToInt(class_1664::method_7430)
            .reduce(0, (lhs, rhs) -> lhs | rhs);

    /**
     * Both optionals are empty and the property map is empty; returned whenever the stored tag is
     * empty or fails to decode.
     */
    public static final class_9296 DEFAULT_PROFILE = new class_9296(Optional.empty(), Optional.empty(), new PropertyMap());

    /**
     * Indexed by method_5927 for hand-type slots; entries start as class_1799.field_8037 and are
     * replaced, never left null.
     */
    private final class_2371<class_1799> handItems = class_2371.method_10213(2, class_1799.field_8037);
    private final class_2371<class_1799> armorItems = class_2371.method_10213(4, class_1799.field_8037);

    // the profile is mirrored through a synced tag and decoded when the tag changes
    private class_2487 profileTag;
    /**
     * Cached decode of profileTag, refreshed by getProfile when the stored tag is a different
     * instance.
     */
    private class_9296 profile = DEFAULT_PROFILE;

    /**
     * Motion captured after each qualifying tick, the start point for getDeltaMovementLerped.
     */
    private class_243 deltaMovementOnPreviousTick = class_243.field_1353;
    /**
     * Trailing cloak point; the O fields keep the previous tick's values for interpolation.
     */
    private double xCloak;
    private double yCloak;
    private double zCloak;
    private double xCloakO;
    private double yCloakO;
    private double zCloakO;

    public PossessionBodyEntity(class_1299<? extends PossessionBodyEntity> type, class_1937 level) {
        super(type, level);
        // Overrides the registered default of 0, so a new body shows every layer.
        field_6011.method_12778(DATA_MODEL_CUSTOMISATION, ALL_LAYERS);
    }

    /**
     * Returns the inherited method_26827 builder with nothing added.
     */
    public static class_5132.class_5133 createAttributes() { return class_1309.method_26827(); }

    /**
     * Registers the four tracked values with defaults: main hand 1, no layers, empty profile tag,
     * movable.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_MAIN_HAND, (byte) 1);
        builder.method_56912(DATA_MODEL_CUSTOMISATION, (byte) 0);
        builder.method_56912(DATA_PROFILE, new class_2487());
        builder.method_56912(DATA_IMMOVABLE, false);
    }

    /**
     * Compares tags by reference: a newly stored tag instance is decoded once, and later calls
     * with the same instance reuse the cached profile.
     */
    public class_9296 getProfile() {
        class_2487 tag = this.field_6011.method_12789(DATA_PROFILE);
        if (tag != profileTag) {
            this.profileTag = tag;
            profile = decodeProfile(this.profileTag);
        }
        return profile;
    }

    /**
     * Encodes and stores the tag, then reads it back and caches its decode, so the cache matches
     * the stored instance and getProfile will not decode it again.
     */
    public void setProfile(class_9296 newProfile) {
        this.field_6011.method_12778(DATA_PROFILE, encodeProfile(newProfile));
        this.profileTag = this.field_6011.method_12789(DATA_PROFILE);
        this.profile = decodeProfile(this.profileTag);
    }

    // falls back to encoding the profile without its name if the full encoding fails
    private static class_2487 encodeProfile(class_9296 newProfile) {
        // The result is kept only if the encoder produced a compound; any other tag type counts as
        // failure.
        Optional<class_2487> full = class_9296.field_49359.encodeStart(class_2509.field_11560, newProfile).result()
                .filter(class_2487.class::isInstance)
                .map(class_2487.class::cast);

        // The retry keeps the second optional and the property map; if it fails as well, an empty
        // tag is stored, which decodes to DEFAULT_PROFILE.
        return full.isPresent() ? full.get() : class_9296.field_49359.encodeStart(
                        class_2509.field_11560,
                        new class_9296(Optional.empty(), newProfile.comp_2411(), newProfile.comp_2412()))
                .result()
                .filter(class_2487.class::isInstance)
                .map(class_2487.class::cast)
                .orElseGet(class_2487::new);
    }

    private static class_9296 decodeProfile(class_2487 tag) {
        // A parse error also yields DEFAULT_PROFILE, so callers always get a profile rather than
        // an error.
        if (tag.method_33133())
            return DEFAULT_PROFILE;
        else
            return class_9296.field_49359.parse(class_2509.field_11560, tag).result().orElse(DEFAULT_PROFILE);
    }

    public boolean getImmovable() { return (boolean) this.field_6011.method_12789(DATA_IMMOVABLE); }

    public void setImmovable(boolean immovable) {
        this.field_6011.method_12778(DATA_IMMOVABLE, immovable);
    }

    /**
     * True only when every bit of the part's mask is set; for example, a stored mask of 0b0101 and
     * a part bit of 0b0100 give 0b0100, so the part is shown.
     */
    public boolean isModelPartShown(class_1664 part) {
        return (((byte) this.field_6011.method_12789(DATA_MODEL_CUSTOMISATION)) & part.method_7430())
                == part.method_7430();
    }

    /**
     * Any stored byte other than 0 maps to field_6183, so only the 0 written by setMainArm selects
     * field_6182.
     */
    @Override
    public class_1306 method_6068() {
        return (byte) this.field_6011.method_12789(DATA_MAIN_HAND) == 0 ? class_1306.field_6182 : class_1306.field_6183;
    }

    public void setMainArm(class_1306 arm) {
        this.field_6011.method_12778(DATA_MAIN_HAND, (byte) (arm == class_1306.field_6182 ? 0 : 1));
    }

    @Override
    public class_4048 method_55694(class_4050 pose) {
        return POSES.getOrDefault(pose, STANDING_DIMENSIONS);
    }

    /**
     * An immovable body reports true here whatever the inherited result is.
     */
    @Override
    protected boolean method_6062() { return this.getImmovable() || super.method_6062(); }

    /**
     * Immovable forces false; otherwise the inherited check decides.
     */
    @Override
    public boolean method_6034() { return !this.getImmovable() && super.method_6034(); }

    @Override
    public void method_5773() {
        super.method_5773();
        // Motion and cloak are tracked only where method_8608 holds, so elsewhere these fields
        // keep their initial values.
        if (method_37908().method_8608()) {
            deltaMovementOnPreviousTick = method_18798();
            moveCloak();
        }
    }

    /**
     * Each axis closes a quarter of the remaining gap per tick; with the body at x=4 and the cloak
     * at x=0, xd is 4 and the cloak moves to 1, then to 1.75 on the next tick. A gap beyond 10
     * either way snaps both the current and the previous value to the body, so the cloak does not
     * sweep across the distance.
     */
    private void moveCloak() {
        // Save the old values before updating them so the getters can interpolate between the two
        // ticks.
        xCloakO = xCloak;
        yCloakO = yCloak;
        zCloakO = zCloak;
        double xd = method_23317() - xCloak;
        double yd = method_23318() - yCloak;
        double zd = method_23321() - zCloak;
        if ((xd > +10.0)) {
            xCloak = method_23317();
            xCloakO = xCloak;
        } else if ((xd < -10.0)) {
            xCloak = method_23317();
            xCloakO = xCloak;
        } else {
            xCloak += xd * 0.25D;
        }
        if ((yd > +10.0)) {
            yCloak = method_23318();
            yCloakO = yCloak;
        } else if ((yd < -10.0)) {
            yCloak = method_23318();
            yCloakO = yCloak;
        } else {
            yCloak += yd * 0.25D;
        }
        if ((zd > +10.0)) {
            zCloak = method_23321();
            zCloakO = zCloak;
        } else if ((zd < -10.0)) {
            zCloak = method_23321();
            zCloakO = zCloak;
        } else {
            zCloak += zd * 0.25D;
        }
    }

    /**
     * Linear blend from the previous value to the current one by partialTick; for example, 0.5
     * between 1 and 1.75 gives 1.375.
     */
    public double getCloakX(float partialTick) {
        return class_3532.method_16436(partialTick, xCloakO, xCloak);
    }

    public double getCloakY(float partialTick) {
        return class_3532.method_16436(partialTick, yCloakO, yCloak);
    }

    public double getCloakZ(float partialTick) {
        return class_3532.method_16436(partialTick, zCloakO, zCloak);
    }

    /**
     * Blends the recorded motion toward the current motion by partialTick.
     */
    public class_243 getDeltaMovementLerped(float partialTick) {
        return deltaMovementOnPreviousTick.method_35590(method_18798(), partialTick);
    }

    @Override
    public Iterable<class_1799> method_5877() { return handItems; }

    @Override
    public Iterable<class_1799> method_5661() { return armorItems; }

    /**
     * Hand-type slots index handItems and armor-type slots index armorItems by method_5927; any
     * other type yields the empty stack.
     */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot.method_5925()) {
            case field_6177 -> handItems.get(slot.method_5927());
            case field_6178 -> armorItems.get(slot.method_5927());
            default -> class_1799.field_8037;
        };
    }

    /**
     * Every slot except field_48824 is reported as usable.
     */
    @Override
    public boolean method_56991(class_1304 slot) {
        return slot != class_1304.field_48824;
    }

    /**
     * method_37410 runs with the new stack first, then the displaced stack returned by set is
     * passed with the new one to method_6116; other slot types store nothing.
     */
    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        method_37410(stack);
        switch (slot.method_5925()) {
            case field_6177 ->
                    this.method_6116(slot, handItems.set(slot.method_5927(), stack), stack);
            case field_6178 ->
                    this.method_6116(slot, armorItems.set(slot.method_5927(), stack), stack);
            default -> {
            }
        }
    }

    /**
     * Accepts a stack only when the slot that method_32326 picks for it is currently empty.
     */
    @Override
    public boolean method_18397(class_1799 stack) { return this.method_6118(method_32326(stack)).method_7960(); }

    /**
     * Writes ArmorItems and HandItems in slot order, the profile tag, the names of hidden layers,
     * the main-hand string and the immovable flag, the same keys that the load method reads.
     */
    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        class_2499 listarmor = new class_2499();
        for (class_1799 itemstackArmor : this.armorItems)
            listarmor.add(itemstackArmor.method_57375(this.method_56673()));
        compound.method_10566("ArmorItems", listarmor);
        class_2499 listhand = new class_2499();
        for (class_1799 itemstackHand : this.handItems)
            listhand.add(itemstackHand.method_57375(this.method_56673()));
        compound.method_10566("HandItems", listhand);
        compound.method_10566("profile", this.field_6011.method_12789(DATA_PROFILE).method_10553());
        // Hidden layers are saved by name, so loading can start from all shown and clear only the
        // named ones.
        class_2499 listHidden = new class_2499();
        for (class_1664 part : class_1664.values()) {
            if (!this.isModelPartShown(part))
                listHidden.add(class_2519.method_23256(part.method_7429()));
        }
        compound.method_10566("hidden_layers", listHidden);
        compound.method_10582("main_hand", this.method_6068().method_15434());
        compound.method_10556("immovable", this.getImmovable());
    }

    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
        // 9 = list tag, 10 = compound tag, 8 = string tag
        if (compound.method_10573("ArmorItems", 9)) {
            class_2499 listarmor = compound.method_10554("ArmorItems", 10);
            for (int i = 0; i < this.armorItems.size(); ++i)
                armorItems.set(i,
                        class_1799.method_57359(this.method_56673(), listarmor.method_10602(i)));
        }
        if (compound.method_10573("HandItems", 9)) {
            class_2499 listhand = compound.method_10554("HandItems", 10);
            for (int i = 0; i < this.handItems.size(); ++i)
                handItems.set(i,
                        class_1799.method_57359(this.method_56673(), listhand.method_10602(i)));
        }
        // Goes through setProfile so the stored tag is re-encoded and the cache matches it;
        // without the key, the current profile stays.
        if (compound.method_10573("profile", 10))
            this.setProfile(decodeProfile(compound.method_10562("profile")));
        // Starts from all layers shown and clears the bit of each saved name; unknown names are
        // ignored, and a missing list leaves every layer shown.
        byte hiddenLayers = ALL_LAYERS;
        if (compound.method_10573("hidden_layers", 9)) {
            class_2499 listHidden = compound.method_10554("hidden_layers", 8);
            for (int i = 0; i < listHidden.size(); i++) {
                String s = listHidden.method_10608(i);
                for (class_1664 part : class_1664.values()) {
                    if (part.method_7429().equals(s))
                        hiddenLayers = (byte) (hiddenLayers & ~part.method_7430());
                }
            }
        }
        this.field_6011.method_12778(DATA_MODEL_CUSTOMISATION, hiddenLayers);
        // Only an exact match with field_6182's string selects it; any other value falls back to
        // field_6183.
        this.setMainArm(class_1306.field_6182.method_15434().equals(compound.method_10558("main_hand")) ? class_1306.field_6182 : class_1306.field_6183);
        this.setImmovable(compound.method_10577("immovable"));
    }
}
