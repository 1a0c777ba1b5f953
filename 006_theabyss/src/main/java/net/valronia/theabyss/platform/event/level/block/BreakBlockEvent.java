/*
 * Records a player breaking a block at a position in a level as a cancellable event, keeping the
 * three values unchanged behind getters.
 */
package net.valronia.theabyss.platform.event.level.block;

import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** A player breaking a block. Cancellable. */
public class BreakBlockEvent extends Event implements ICancellableEvent {

    private final class_1936 level;
    private final class_1657 player;
    private final class_2338 pos;

    /**
     * No argument is checked; a null player or position is stored as given.
     */
    public BreakBlockEvent(class_1936 level, class_1657 player, class_2338 pos) {
        this.level = level;
        this.player = player;
        this.pos = pos;
    }

    public class_1936 getLevel() {
        return level;
    }

    public class_1657 getPlayer() {
        return player;
    }

    public class_2338 getPos() {
        return pos;
    }
}
