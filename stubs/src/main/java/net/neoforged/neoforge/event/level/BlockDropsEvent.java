// Stand-in for NeoForge's BlockDropsEvent: posted with the drops of a broken block; cancelling drops nothing.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge's BlockDropsEvent, which extends BlockEvent and also carries the dropped
 * experience, this stub extends Event directly and keeps no experience amount.
 */
public class BlockDropsEvent extends Event implements ICancellableEvent {
    private final class_3218 level;
    private final class_2338 pos;
    private final class_2680 state;
    private final class_2586 blockEntity;
    private final List<class_1542> drops;
    private final class_1297 breaker;
    private final class_1799 tool;

    public BlockDropsEvent(class_3218 level, class_2338 pos, class_2680 state, class_2586 blockEntity, List<class_1542> drops, class_1297 breaker, class_1799 tool) {
        this.level = level;
        this.pos = pos;
        this.state = state;
        this.blockEntity = blockEntity;
        this.drops = drops;
        this.breaker = breaker;
        this.tool = tool;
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

    public class_2586 getBlockEntity() {
        return blockEntity;
    }

    public List<class_1542> getDrops() {
        return drops;
    }

    public class_1297 getBreaker() {
        return breaker;
    }

    public class_1799 getTool() {
        return tool;
    }
}
