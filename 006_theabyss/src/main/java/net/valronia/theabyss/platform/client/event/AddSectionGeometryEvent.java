/*
 * Immutable event that carries the level and the origin of the render section being built, both
 * exposed through getters.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows geometry to be added to the render section at the given origin.
 */
public class AddSectionGeometryEvent extends Event {

    private final class_1937 level;
    private final class_2338 sectionOrigin;

    /**
     * Neither argument is checked for null; both are stored exactly as given.
     */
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
