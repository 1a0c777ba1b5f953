/*
 * Bundles what is known about one broken block's drops (the drop list, level, position, state and
 * tool) into a cancellable event that listeners read through getters. All five references are
 * stored as passed and never reassigned.
 */
package net.valronia.theabyss.platform.event.level;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/**
 * Carries the item drops of a broken block, together with the level, position, state and tool
 * involved. Cancellable.
 */
public class BlockDropsEvent extends Event implements ICancellableEvent {

    /**
     * Kept by reference, not copied, so a listener that adds or removes entries changes the very
     * list the caller passed in.
     */
    private final List<class_1542> drops;
    private final class_3218 level;
    private final class_2338 pos;
    private final class_2680 state;
    private final class_1799 tool;

    public BlockDropsEvent(List<class_1542> drops, class_3218 level, class_2338 pos, class_2680 state, class_1799 tool) {
        this.drops = drops;
        this.level = level;
        this.pos = pos;
        this.state = state;
        this.tool = tool;
    }

    public List<class_1542> getDrops() {
        return drops;
    }

    public class_3218 getLevel() {
        return level;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getState() {
        return state;
    }

    public class_1799 getTool() {
        return tool;
    }
}
