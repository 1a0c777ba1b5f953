// Stand-in for NeoForge's AddSectionGeometryEvent: posted when a chunk section's geometry is rebuilt.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's event, listeners here cannot add renderers.
 */
public class AddSectionGeometryEvent extends Event {
    private final class_1937 level;
    private final class_2338 sectionOrigin;

    public AddSectionGeometryEvent(class_1937 level, class_2338 sectionOrigin) {
        this.level = level;
        this.sectionOrigin = sectionOrigin;
    }

    public class_1937 getLevel() {
        return level;
    }

    public class_2338 getSectionOrigin() {
        return sectionOrigin;
    }
}
