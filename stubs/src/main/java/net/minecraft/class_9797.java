// Stand-in for Minecraft's Portal (class_9797): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A block that sends entities standing in it to another level. */
public interface class_9797 {
    /** Ticks an entity must stand in the portal before it goes. */
    default int method_60772(class_3218 level, class_1297 entity) {
        return 0;
    }

    /** Where the entity goes, or null to stay. */
    @Nullable class_5454 method_60770(class_3218 level, class_1297 entity, class_2338 portalEntryPos);

    /** What the client shows while waiting. */
    default class_9798 method_60778() {
        return class_9798.field_52061;
    }

    enum class_9798 {
        field_52061, field_52062
    }
}
