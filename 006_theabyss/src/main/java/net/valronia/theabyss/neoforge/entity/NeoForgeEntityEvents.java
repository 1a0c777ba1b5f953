/*
 * Bridges NeoForge entity events to the mod's own AbyssEventBus event types. For spawn-placement
 * registration it posts one adapter event, and each register call on that adapter is forwarded to
 * the native event. For spawn position checks and effect applicability it copies the native event
 * into a canonical one for each priority level, posts it, and copies the result back. Canonical
 * listeners must already be on AbyssEventBus when register runs, because listener presence and
 * priority levels are read only at that moment.
 */
package net.valronia.theabyss.neoforge.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_9168;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;
import net.valronia.theabyss.platform.event.entity.living.MobEffectEvent;
import net.valronia.theabyss.platform.event.entity.living.MobSpawnEvent;

import org.jspecify.annotations.Nullable;

public final class NeoForgeEntityEvents {

    private NeoForgeEntityEvents() {
    }

    /**
     * The placement registration listener goes on the passed bus, while the two living events go
     * on the global NeoForge.EVENT_BUS.
     */
    public static void register(IEventBus bus) {
        if (AbyssEventBus.hasListeners(RegisterSpawnPlacementsEvent.class)) {
            // A single native listener is added at default priority; when no canonical listener
            // exists, nothing is added.
            bus.addListener(net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent.class,
                    rawEvent -> AbyssEventBus.post(new RegisterSpawnPlacementsEvent() {
                        @Override
                        public <T extends class_1297> void register(
                                class_1299<T> entityType,
                                @Nullable class_9168 placementType,
                                class_2902.@Nullable class_2903 heightmap,
                                class_1317.class_4306<T> predicate,
                                Operation operation) {
                            // The operation enum is mapped by constant name, so every canonical
                            // Operation constant needs a native constant of the same name, or
                            // valueOf throws IllegalArgumentException.
                            rawEvent.register(entityType, placementType, heightmap, predicate,
                                    net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent.Operation
                                            .valueOf(operation.name()));
                        }
                    }));
        }

        // One native listener is added per canonical priority level, and each posts with its own
        // level; if priorities returns none, this event is not bridged at all. The true argument
        // makes these listeners run even for native events that are already canceled.
        for (var priority : AbyssEventBus.priorities(MobSpawnEvent.PositionCheck.class)) {
            NeoForge.EVENT_BUS.addListener(priority(priority), true,
                    net.neoforged.neoforge.event.entity.living.MobSpawnEvent.PositionCheck.class, event -> {
                        // A fresh canonical event is built for every level and seeded with the
                        // native result, so a result set at a higher level reaches lower levels
                        // only through the write-back below.
                        MobSpawnEvent.PositionCheck canonical = new MobSpawnEvent.PositionCheck(
                                event.getEntity(),
                                event.getLevel(),
                                event.getSpawnType(),
                                MobSpawnEvent.PositionCheck.Result.valueOf(event.getResult().name()));
                        AbyssEventBus.post(priority, canonical);
                        // The write-back also goes by name: if a listener sets the canonical
                        // result to a constant X, the native result becomes its constant named X,
                        // and native listeners at lower priority see that value.
                        event.setResult(net.neoforged.neoforge.event.entity.living.MobSpawnEvent.PositionCheck.Result
                                .valueOf(canonical.getResult().name()));
                    });
        }
        for (var priority : AbyssEventBus.priorities(MobEffectEvent.Applicable.class)) {
            NeoForge.EVENT_BUS.addListener(priority(priority), true,
                    net.neoforged.neoforge.event.entity.living.MobEffectEvent.Applicable.class, event -> {
                        // Same copy, post and write-back pattern as the position check, built from
                        // the effect instance, its source and the target entity.
                        MobEffectEvent.Applicable canonical = new MobEffectEvent.Applicable(
                                event.getEffectInstance(),
                                event.getEffectSource(),
                                event.getEntity(),
                                MobEffectEvent.Applicable.Result.valueOf(event.getResult().name()));
                        AbyssEventBus.post(priority, canonical);
                        event.setResult(net.neoforged.neoforge.event.entity.living.MobEffectEvent.Applicable.Result
                                .valueOf(canonical.getResult().name()));
                    });
        }
    }

    /**
     * The switch has no default, so adding an EventPriority constant stops this code from
     * compiling until the new constant is mapped here.
     */
    private static net.neoforged.bus.api.EventPriority priority(EventPriority priority) {
        return switch (priority) {
            case HIGHEST -> net.neoforged.bus.api.EventPriority.HIGHEST;
            case HIGH -> net.neoforged.bus.api.EventPriority.HIGH;
            case NORMAL -> net.neoforged.bus.api.EventPriority.NORMAL;
            case LOW -> net.neoforged.bus.api.EventPriority.LOW;
            case LOWEST -> net.neoforged.bus.api.EventPriority.LOWEST;
        };
    }
}
