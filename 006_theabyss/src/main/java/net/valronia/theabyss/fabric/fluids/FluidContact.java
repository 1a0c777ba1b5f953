/*
 * Tracks an entity's contact with the mod's declared fluids and derives queries and effects from
 * it. update rescans the blocks around the entity's box and rebuilds the per-type height map kept
 * on the entity through OwnFluidEntity. It also pushes the entity with each type's current, and
 * afterUpdate then reads the map to scale fall distance and put out fire. The query methods only
 * read the map and the eye fluid set by updateEye or clearEye, so they reflect the last update.
 * Every entity passed in must implement OwnFluidEntity, or the cast throws ClassCastException.
 */
package net.valronia.theabyss.fabric.fluids;

import it.unimi.dsi.fastutil.objects.Object2DoubleArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.valronia.theabyss.platform.fluids.BaseFlowingFluid;
import net.valronia.theabyss.platform.fluids.FluidType;

import org.jspecify.annotations.Nullable;

/**
 * Fluid contact for the mod's declared fluids: tracks how deep an entity stands in each
 * {@link FluidType} and which one is at its eyes, pushes it along with their currents, and applies
 * their fall-distance and extinguishing effects.
 */
public final class FluidContact {
        private FluidContact() {
        }

        /** The type of a Java fluid, or {@code null} for one the mod does not declare. */
        public static @Nullable FluidType typeOf(class_3611 fluid) {
                return fluid instanceof BaseFlowingFluid flowing ? flowing.abyssType() : null;
        }

        public static @Nullable FluidType typeOf(class_3610 state) {
                // When method_15769 is true, the state maps to null without its fluid being
                // examined.
                return state.method_15769() ? null : typeOf(state.method_15772());
        }

        public static boolean hydrates(class_3610 state) {
                FluidType type = typeOf(state);
                return type != null && type.canHydrate();
        }

        public static boolean carriesBoats(class_3610 state) {
                FluidType type = typeOf(state);
                return type != null && type.supportsBoating();
        }

        /** The declared liquids this entity stands in, with their heights, as recorded by {@link #update}. */
        private static Object2DoubleArrayMap<FluidType> heights(class_1297 e) {
                // This is the map that update clears and refills, and that every read method below
                // consults.
                return ((OwnFluidEntity) e).theabyss$fluidHeights();
        }

        public static @Nullable FluidType eye(class_1297 e) {
                return ((OwnFluidEntity) e).theabyss$eyeFluid();
        }

        public static boolean touching(class_1297 e) {
                return !heights(e).isEmpty();
        }

        public static boolean present(class_1297 e, Predicate<FluidType> predicate) {
                for (var entry : heights(e).object2DoubleEntrySet())
                        if (predicate.test(entry.getKey()))
                                return true;
                return false;
        }

        /** The greatest height among the liquids the predicate admits; zero when it admits none. */
        public static double height(class_1297 e, Predicate<FluidType> predicate) {
                double best = 0;
                // The value test comes before the predicate, so the predicate runs only for
                // entries that would raise the maximum, and entries of height zero never count.
                // Example: heights 0.3 and 0.7, with a predicate admitting only the first, give
                // 0.3.
                for (var entry : heights(e).object2DoubleEntrySet())
                        if (entry.getDoubleValue() > best && predicate.test(entry.getKey()))
                                best = entry.getDoubleValue();
                return best;
        }

        public static double height(class_1297 e, FluidType type) {
                // A type absent from the map yields the map's default return value, which is 0
                // unless it was changed.
                return heights(e).getDouble(type);
        }

        public static double highest(class_1297 e) {
                return height(e, type -> true);
        }

        /**
         * Whether the highest declared liquid stands above the given depth and at least as high as any
         * water or lava around the entity.
         */
        public static boolean dominates(class_1297 e, double depth) {
                double head = highest(e);
                // Example: a declared liquid at 0.8, water at 0.5, lava at 0 and a depth of 0.4
                // give true. Water at 0.9 would give false.
                return head > depth
                                && head >= e.method_5861(class_3486.field_15517)
                                && head >= e.method_5861(class_3486.field_15518);
        }

        /** Whether the eye is in a declared fluid for which the predicate answers true. */
        public static boolean eyeIn(class_1297 e, Predicate<FluidType> predicate) {
                FluidType eye = eye(e);
                return eye != null && predicate.test(eye);
        }

        /**
         * Whether the entity may start swimming: with a declared fluid at the eyes, that fluid and the
         * one at the feet (or water there) must allow swimming; otherwise the feet fluid must allow it
         * while the entity is under water.
         */
        public static boolean canStartSwimming(class_1297 e) {
                class_3610 feetState = e.method_37908().method_8316(e.method_24515());
                FluidType feet = typeOf(feetState);
                FluidType eye = eye(e);

                // With a declared fluid at the eyes, an undeclared fluid at the feet passes only
                // if it is water, while a declared one must itself allow swimming.
                if (eye != null)
                        return eye.canSwim() && (feet != null ? feet.canSwim() : feetState.method_15767(class_3486.field_15517));

                // Without a declared eye fluid, an undeclared fluid at the feet always gives
                // false.
                return feet != null && feet.canSwim() && e.method_5869();
        }

        /** Clears the fluid recorded at the entity's eyes. */
        public static void clearEye(class_1297 e) {
                ((OwnFluidEntity) e).theabyss$setEyeFluid(null);
        }

        /** Records the declared fluid, if any, of the given state as the one at the entity's eyes. */
        public static void updateEye(class_1297 e, class_3610 state) {
                ((OwnFluidEntity) e).theabyss$setEyeFluid(typeOf(state));
        }

        /**
         * Recomputes which declared liquids the body is in and how deep, and applies the current of
         * each to the entity.
         */
        public static void update(class_1297 e) {
                Object2DoubleArrayMap<FluidType> heights = heights(e);
                // Cleared first so that each early return below leaves the map empty, making
                // touching false and afterUpdate do nothing.
                heights.clear();

                // An entity riding a boat records no liquids unless the boat's method_5869 is
                // true.
                if (e.method_5854() instanceof class_1690 boat && !boat.method_5869())
                        return;

                if (e.method_33724())
                        return;

                // The scan bounds come from this adjusted box. Each loop below runs from its lower
                // index up to, but not including, the upper one.
                class_238 box = e.method_5829().method_1011(0.001);
                int x0 = class_3532.method_15357(box.field_1323), x1 = class_3532.method_15384(box.field_1320);
                int y0 = class_3532.method_15357(box.field_1322), y1 = class_3532.method_15384(box.field_1325);
                int z0 = class_3532.method_15357(box.field_1321), z1 = class_3532.method_15384(box.field_1324);

                class_1937 level = e.method_37908();
                boolean pushes = e.method_5675();
                var pos = new class_2338.class_2339();

                // Allocated lazily, so a scan that meets no declared liquid creates no map and
                // returns below.
                Object2ObjectArrayMap<FluidType, Current> currents = null;

                for (int x = x0; x < x1; x++)
                        for (int y = y0; y < y1; y++)
                                for (int z = z0; z < z1; z++) {
                                        pos.method_10103(x, y, z);
                                        class_3610 state = level.method_8316(pos);
                                        FluidType type = typeOf(state);
                                        if (type == null)
                                                continue;

                                        // Height above the box bottom: block y 64 with an in-block
                                        // height of 0.5, against a box bottom of 64.2, records
                                        // 0.3. A surface below the bottom is skipped.
                                        double top = y + state.method_15763(level, pos);
                                        if (top < box.field_1322)
                                                continue;

                                        if (currents == null)
                                                currents = new Object2ObjectArrayMap<>();

                                        Current current = currents.computeIfAbsent(type, k -> new Current());
                                        // Several blocks of one type keep the greatest height, not
                                        // a sum.
                                        current.height = Math.max(top - box.field_1322, current.height);

                                        // Only pushing blocks add flow and count, so count is the
                                        // number of pushing blocks, not of all blocks scanned.
                                        if (pushes && type.canPushEntity()) {
                                                class_243 flow = state.method_15758(level, pos);
                                                // A shallow current is a weaker current.
                                                if (current.height < 0.4)
                                                        flow = flow.method_1021(current.height);
                                                current.flow = current.flow.method_1019(flow);
                                                current.count++;
                                        }
                                }

                if (currents == null)
                        return;

                // Each type pushes separately, so two liquids around the entity add their
                // impulses, and the heights are stored as the loop goes.
                for (var apply : currents.entrySet()) {
                        apply.getValue().push(e, apply.getKey().motionScale());
                        heights.put(apply.getKey(), apply.getValue().height);
                }
        }

        /**
         * Scales the fall distance by the smallest modifier among the liquids the body is in, and puts
         * out fire if any of them extinguishes. Does nothing for an entity riding a boat.
         */
        public static void afterUpdate(class_1297 e) {
                var heights = heights(e);
                if (heights.isEmpty())
                        return;
                // Checked after the emptiness test, so riding any boat skips both effects even
                // when update recorded liquids under a submerged boat.
                if (e.method_5854() instanceof class_1690)
                        return;

                // The map is non-empty here, so the starting value is always replaced. Example:
                // modifiers 0.5 and 1.0 scale a fall distance of 6 to 3.
                float modifier = Float.MAX_VALUE;
                boolean extinguishes = false;
                for (FluidType type : heights.keySet()) {
                        modifier = Math.min(modifier, type.getFallDistanceModifier());
                        extinguishes |= type.canExtinguish();
                }

                e.field_6017 *= modifier;
                if (extinguishes)
                        e.method_5646();
        }

        /** The accumulated height and flow of one declared liquid around an entity. */
        private static final class Current {
                /**
                 * The greatest height of this type above the box bottom across the scanned blocks.
                 */
                private double height;
                private class_243 flow = class_243.field_1353;
                /**
                 * The number of pushing blocks summed into flow, used to average it.
                 */
                private int count;

                private void push(class_1297 e, double scale) {
                        // Returns for a zero flow, and the negated comparison also returns for a
                        // NaN length.
                        if (!(flow.method_1033() > 0))
                                return;
                        // Average the flow over the blocks that contributed to it.
                        class_243 impulse = flow;
                        // Example: two blocks summing to (0.6, 0, 0) average to (0.3, 0, 0).
                        if (count > 0)
                                impulse = impulse.method_1021(1.0 / count);
                        // Entities other than players only take the flow's direction.
                        if (!(e instanceof class_1657))
                                impulse = impulse.method_1029();
                        class_243 motion = e.method_18798();
                        // Non-players end with a length equal to scale, while players keep their
                        // averaged magnitude times scale.
                        impulse = impulse.method_1021(scale);
                        // A nearly still body gets at least a minimal push.
                        if (Math.abs(motion.field_1352) < 0.003 && Math.abs(motion.field_1350) < 0.003 && impulse.method_1033() < 0.0045000000000000005)
                                impulse = impulse.method_1029().method_1021(0.0045000000000000005);
                        // Velocity is read again and added to, so pushes already applied by other
                        // types in this update are kept.
                        e.method_18799(e.method_18798().method_1019(impulse));
                }
        }
}
