package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6395;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows {@link class_6395} item properties to be attached to items.
 */
public abstract class RegisterItemPropertiesEvent extends Event {

    /**
     * Register an item property that applies to a single item.
     */
    public abstract void register(class_1792 item, class_2960 id, class_6395 property);

    /**
     * Register an item property that applies to all items.
     */
    public abstract void registerGeneric(class_2960 id, class_6395 property);
}
