// Stand-in for NeoForge's LivingDropsEvent: posted with the item drops of a dying entity; cancelling drops nothing.
package net.neoforged.neoforge.event.entity.living;

import java.util.Collection;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * getDrops returns the very collection passed in, so a listener's edits reach the poster; the
 * source and the hit flag stay fixed.
 */
public class LivingDropsEvent extends LivingEvent implements ICancellableEvent {
    private final class_1282 source;
    private final Collection<class_1542> drops;
    private final boolean recentlyHit;

    public LivingDropsEvent(class_1309 entity, class_1282 source, Collection<class_1542> drops, boolean recentlyHit) {
        super(entity);
        this.source = source;
        this.drops = drops;
        this.recentlyHit = recentlyHit;
    }

    public class_1282 getSource() {
        return source;
    }

    public Collection<class_1542> getDrops() {
        return drops;
    }

    public boolean isRecentlyHit() {
        return recentlyHit;
    }
}
