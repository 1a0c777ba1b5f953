/*
 * A hummingbird variant with its own texture that returns false for two inherited checks and
 * registers its own spawn placement rule. The rule applies the standard mob check first. Then, for
 * natural and chunk-generation spawns only, it lets one attempt in three through and only while
 * fewer than six of these birds are near.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2902;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class VigilantHummingbirdEntity extends HummingbirdEntity {

    /**
     * The search box is the spawn block grown by 40 on every side, an 81-block cube.
     */
    private static final int NEARBY_RANGE = 40;
    private static final int MAX_NEARBY = 6;

    public VigilantHummingbirdEntity(class_1299<? extends VigilantHummingbirdEntity> type, class_1937 world) {
        super(type, world);
        this.setTexture("vigilant_hummingbird");
    }

    @Override
    protected boolean method_23734() {
        return false;
    }

    @Override
    public boolean method_7076(class_1657 player) {
        return false;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        event.register(TheabyssModEntities.VIGILANT_HUMMINGBIRD.get(),
                class_9169.field_48745, class_2902.class_2903.field_13203,
                VigilantHummingbirdEntity::checkSpawnRules, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    // Natural and chunk-generation spawns are thinned out and capped by nearby count
    private static boolean checkSpawnRules(class_1299<VigilantHummingbirdEntity> type, class_5425 level,
                                           class_3730 reason, class_2338 pos, class_5819 random) {
        // The standard mob rule must pass for every spawn reason.
        if (!class_1308.method_20636(type, level, reason, pos, random))
            return false;
        // Other spawn reasons skip the thinning and the cap.
        if (reason != class_3730.field_16459 && reason != class_3730.field_16472)
            return true;
        // The random roll comes first, so the entity count is only queried on one attempt in
        // three; five birds nearby still pass, six block the spawn.
        return random.method_43048(3) == 0
                && level.method_18467(VigilantHummingbirdEntity.class,
                new class_238(pos).method_1014(NEARBY_RANGE)).size() < MAX_NEARBY;
    }
}
