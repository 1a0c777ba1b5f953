/*
 * Builds spawn placement entries from listeners of a registration event. Each registration is
 * folded into a Placement for its entity type, seeded from the type's existing entry when there is
 * one. After the event, each collected type's old entry is removed and the merged predicate is
 * registered with its final placement type and heightmap. Attributes use a separate event that
 * forwards each pair straight to Fabric's default attribute registry.
 */
package net.valronia.theabyss.fabric.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_5132;
import net.minecraft.class_7923;
import net.minecraft.class_9168;
import net.valronia.theabyss.fabric.mixin.entity.SpawnPlacementsAccessor;
import net.valronia.theabyss.fabric.mixin.entity.SpawnPlacementsDataAccessor;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.entity.EntityAttributeCreationEvent;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

public final class FabricEntityRegistration {
    private FabricEntityRegistration() {
    }

    /**
     * Each put from a listener registers at once; nothing is collected or checked here.
     */
    public static void registerAttributes() {
        AbyssEventBus.post(new EntityAttributeCreationEvent() {
            @Override
            public void put(
                    class_1299<? extends class_1309> type,
                    class_5132 supplier
            ) {
                FabricDefaultAttributeRegistry.register(type, supplier);
            }
        });
    }

    public static void registerSpawnPlacements() {
        // LinkedHashMap keeps entity types in the order they were first registered, so they are
        // applied in that order afterwards.
        Map<class_1299<?>, Placement<?>> placements = new LinkedHashMap<>();
        AbyssEventBus.post(new RegisterSpawnPlacementsEvent() {
            @Override
            public <T extends class_1297> void register(
                    class_1299<T> entityType,
                    @Nullable class_9168 placementType,
                    class_2902.@Nullable class_2903 heightmap,
                    class_1317.class_4306<T> predicate,
                    RegisterSpawnPlacementsEvent.Operation operation
            ) {
                FabricEntityRegistration.register(
                        placements,
                        entityType,
                        placementType,
                        heightmap,
                        predicate,
                        operation
                );
            }
        });

        // Runs only after every listener has returned, so each type is applied once with all of
        // its AND, OR and REPLACE calls merged.
        Map<class_1299<?>, Object> data = SpawnPlacementsAccessor.theabyss$data();
        placements.forEach((entityType, placement) -> {
            // The old entry is dropped before re-registering, so the merged entry stands in its
            // place.
            data.remove(entityType);
            apply(entityType, placement);
        });
    }

    /**
     * Finds or creates the Placement for a type and merges one registration into it. A type with
     * neither a collected nor an existing entry needs both a placement type and a heightmap, and
     * its predicate becomes the base whatever the operation.
     */
    private static <T extends class_1297> void register(
            Map<class_1299<?>, Placement<?>> placements,
            class_1299<T> entityType,
            @Nullable class_9168 placementType,
            class_2902.@Nullable class_2903 heightmap,
            class_1317.class_4306<T> predicate,
            RegisterSpawnPlacementsEvent.Operation operation
    ) {
        @SuppressWarnings("unchecked")
        Placement<T> placement = (Placement<T>) placements.get(entityType);
        if (placement == null) {
            // First touch of a type already in the game: its current predicate becomes the base,
            // with placement type and heightmap taken from class_1317 for that type.
            Object existing = SpawnPlacementsAccessor.theabyss$data().get(entityType);
            if (existing != null) {
                placement = new Placement<>(
                        (class_1317.class_4306<T>) ((SpawnPlacementsDataAccessor) existing).theabyss$predicate(),
                        class_1317.method_6159(entityType),
                        class_1317.method_6160(entityType)
                );
                placements.put(entityType, placement);
            }
        }

        // Still null means the type had no entry before, so this call defines it.
        if (placement == null) {
            if (placementType == null) {
                throw new NullPointerException(
                        "Registering a new spawn predicate requires a placement type: "
                                + class_7923.field_41177.method_10221(entityType)
                );
            }
            if (heightmap == null) {
                throw new NullPointerException(
                        "Registering a new spawn predicate requires a heightmap type: "
                                + class_7923.field_41177.method_10221(entityType)
                );
            }
            // Returns here, so a first registration never reaches merge; for example, a first AND
            // registration becomes the whole predicate rather than being ANDed with anything.
            placements.put(entityType, new Placement<>(predicate, placementType, heightmap));
            return;
        }

        // Once a type has a base, only REPLACE may change its placement type or heightmap; AND or
        // OR with either one set is rejected.
        if (operation != RegisterSpawnPlacementsEvent.Operation.REPLACE && (heightmap != null || placementType != null)) {
            throw new IllegalStateException(
                    "Placement or heightmap types need the REPLACE operation: "
                            + class_7923.field_41177.method_10221(entityType)
            );
        }

        placement.merge(operation, predicate, placementType, heightmap);
    }

    private static void apply(class_1299<?> entityType, Placement<?> placement) {
        SpawnPlacementsAccessor.theabyss$register(
                (class_1299) entityType,
                placement.placementType,
                placement.heightmap,
                (class_1317.class_4306) placement.build()
        );
    }

    /**
     * Gathers the registrations for one type: original is the base predicate, any holds OR
     * alternatives, all holds AND requirements, and replacement, when set, overrides all of them.
     */
    private static final class Placement<T extends class_1297> {
        private final class_1317.class_4306<T> original;
        private final List<class_1317.class_4306<T>> any = new ArrayList<>();
        private final List<class_1317.class_4306<T>> all = new ArrayList<>();
        private class_1317.@Nullable class_4306<T> replacement;
        private class_9168 placementType;
        private class_2902.class_2903 heightmap;

        private Placement(
                class_1317.class_4306<T> original,
                class_9168 placementType,
                class_2902.class_2903 heightmap
        ) {
            this.original = original;
            this.placementType = placementType;
            this.heightmap = heightmap;
        }

        /**
         * A later REPLACE overwrites an earlier one; a null placement type or heightmap keeps the
         * current value.
         */
        private void merge(
                RegisterSpawnPlacementsEvent.Operation operation,
                class_1317.class_4306<T> predicate,
                @Nullable class_9168 placementType,
                class_2902.@Nullable class_2903 heightmap
        ) {
            switch (operation) {
                case AND -> all.add(predicate);
                case OR -> any.add(predicate);
                case REPLACE -> {
                    replacement = predicate;
                    if (placementType != null) {
                        this.placementType = placementType;
                    }
                    if (heightmap != null) {
                        this.heightmap = heightmap;
                    }
                }
            }
        }

        /**
         * When replacement is set it is returned alone, and AND or OR predicates are ignored, even
         * ones added after it. Otherwise the result is (original OR any) AND all; for example,
         * original false, any [true] and all [false] give false.
         */
        private class_1317.class_4306<T> build() {
            if (replacement != null) {
                return replacement;
            }
            class_1317.class_4306<T> base = original;
            // The lists are copied so the built predicate stays fixed even if this Placement
            // changes later.
            List<class_1317.class_4306<T>> any = List.copyOf(this.any);
            List<class_1317.class_4306<T>> all = List.copyOf(this.all);
            return (entityType, level, reason, pos, random) -> {
                boolean passed = base.test(entityType, level, reason, pos, random);
                // Stops at the first passing predicate, so later OR predicates are not evaluated.
                for (int i = 0; !passed && i < any.size(); i++) {
                    passed = any.get(i).test(entityType, level, reason, pos, random);
                }
                if (!passed) {
                    return false;
                }
                // Every AND predicate must pass; the first failure returns false.
                for (class_1317.class_4306<T> predicate : all) {
                    if (!predicate.test(entityType, level, reason, pos, random)) {
                        return false;
                    }
                }
                return true;
            };
        }
    }
}
