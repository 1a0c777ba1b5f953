// Stand-in for Minecraft's EntityType (class_1299): only what this mod calls.
package net.minecraft;

import java.util.function.Consumer;
import org.jspecify.annotations.Nullable;

/**
 * A kind of entity: how to build one, its category and size. Vanilla types the mod names are
 * constants (without a factory where the stand-in has no class for them).
 */
public class class_1299<T extends class_1297> {
    /** ARROW */
    public static final class_1299<class_1667> field_6122 = vanilla("arrow", class_1667::new, class_1311.field_17715, 0.5F, 0.5F);
    /** ITEM */
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1542::new, class_1311.field_17715, 0.25F, 0.25F);
    /** FALLING_BLOCK */
    public static final class_1299<class_1540> field_6089 = vanilla("falling_block", class_1540::new, class_1311.field_17715, 0.98F, 0.98F);
    /** PLAYER */
    public static final class_1299<class_1657> field_6097 = vanilla("player", null, class_1311.field_17715, 0.6F, 1.8F);
    /** POLAR_BEAR */
    public static final class_1299<class_1456> field_6042 = vanilla("polar_bear", class_1456::new, class_1311.field_6294, 1.4F, 1.4F);
    /** LIGHTNING_BOLT */
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1538::new, class_1311.field_17715, 0.0F, 0.0F);
    /** ARMOR_STAND */
    public static final class_1299<class_1531> field_6131 = vanilla("armor_stand", class_1531::new, class_1311.field_17715, 0.5F, 1.975F);
    /** MARKER */
    public static final class_1299<class_6335> field_33456 = vanilla("marker", null, class_1311.field_17715, 0.0F, 0.0F);
    /** small fireball */
    public static final class_1299<class_1677> field_6049 = vanilla("small_fireball", class_1677::new, class_1311.field_17715, 0.3125F, 0.3125F);
    /** fireball */
    public static final class_1299<class_1674> field_6066 = vanilla("fireball", class_1674::new, class_1311.field_17715, 1.0F, 1.0F);

    private final @Nullable class_4049<T> factory;
    private final class_1311 category;
    private final class_4048 dimensions;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private String descriptionId;

    public class_1299(@Nullable class_4049<T> factory, class_1311 category, class_4048 dimensions, boolean fireImmune, int clientTrackingRange, int updateInterval, String descriptionId) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.descriptionId = descriptionId;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, @Nullable class_4049<T> factory, class_1311 category, float width, float height) {
        // Vanilla types are in the entity type registry, as in the game, so their ids can be looked up.
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id),
                new class_1299<>(factory, category, class_4048.method_18384(width, height), false, 8, 3, "entity.minecraft." + id));
    }

    /** create: a new entity of this type in the level, or null if the type cannot be built. */
    public @Nullable T method_5883(class_1937 level) {
        return this.factory == null ? null : this.factory.create(this, level);
    }

    /** spawn(level, pos, spawnType): builds, places, finalizes (mobs) and adds the entity. */
    public @Nullable T method_47821(class_3218 level, class_2338 pos, class_3730 spawnType) {
        T entity = this.method_5883(level);
        if (entity == null) {
            return null;
        }
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, class_3532.method_15393(level.method_8409().method_43057() * 360.0F), 0.0F);
        if (entity instanceof class_1308 mob) {
            mob.field_6241 = mob.method_36454();
            mob.field_6283 = mob.method_36454();
            // NeoForge's FinalizeSpawnEvent: cancelled skips finalizeSpawn, spawn-cancelled keeps the mob out.
            var event = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent(mob, level, spawnType));
            if (event.isSpawnCancelled()) return null;
            if (!event.isCanceled()) mob.method_5943(level, level.method_8404(pos), spawnType, null);
        }
        level.method_8649(entity);
        return entity;
    }

    /** createDefaultStackConfig: what a spawning item applies to the entity it places (nothing here). */
    public static <T extends class_1297> Consumer<T> method_48009(class_3218 level, class_1799 stack, @Nullable class_1657 player) {
        return entity -> {
        };
    }

    /** getCategory */
    public class_1311 method_5891() {
        return this.category;
    }

    /** getDimensions */
    public class_4048 method_18386() {
        return this.dimensions;
    }

    /** getWidth */
    public float method_17685() {
        return this.dimensions.comp_2185();
    }

    /** getHeight */
    public float method_17686() {
        return this.dimensions.comp_2186();
    }

    /** fireImmune */
    public boolean method_19946() {
        return this.fireImmune;
    }

    /** clientTrackingRange */
    public int method_18387() {
        return this.clientTrackingRange;
    }

    /** updateInterval */
    public int method_18388() {
        return this.updateInterval;
    }

    /** canSerialize */
    public boolean method_5893() {
        return this != field_6097 && this != field_6112;
    }

    /** getDescriptionId */
    public String method_5882() {
        return this.descriptionId;
    }

    /** Sets the description id from the registry id (done when the type is registered). */
    public void setDescriptionId(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    /** getDescription */
    public class_2561 method_5897() {
        return class_2561.method_43471(this.descriptionId);
    }

    /** is(tag) */
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return class_7923.field_41177.method_47983(this).method_40220(tag);
    }

    @Override
    public String toString() {
        return this.descriptionId;
    }

    /** EntityType.EntityFactory */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        @Nullable T create(class_1299<T> type, class_1937 level);
    }

    /** EntityType.Builder */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 category;
        private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);
        private boolean fireImmune;
        private boolean serialize = true;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private class_1300(class_4049<T> factory, class_1311 category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 category) {
            return new class_1300<>(factory, category);
        }

        /** sized */
        public class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18384(width, height);
            return this;
        }

        /** eyeHeight */
        public class_1300<T> method_55687(float eyeHeight) {
            this.dimensions = this.dimensions.method_55685(eyeHeight);
            return this;
        }

        /** fireImmune */
        public class_1300<T> method_19947() {
            this.fireImmune = true;
            return this;
        }

        /** noSave */
        public class_1300<T> method_5904() {
            this.serialize = false;
            return this;
        }

        /** clientTrackingRange */
        public class_1300<T> method_27299(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        /** updateInterval */
        public class_1300<T> method_27300(int interval) {
            this.updateInterval = interval;
            return this;
        }

        /** build */
        public class_1299<T> method_5905(String id) {
            return new class_1299<>(this.factory, this.category, this.dimensions, this.fireImmune, this.clientTrackingRange, this.updateInterval,
                    "entity." + id.replace(':', '.'));
        }
    }
}
