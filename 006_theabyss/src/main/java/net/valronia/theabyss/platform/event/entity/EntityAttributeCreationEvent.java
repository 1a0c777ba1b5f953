/*
 * Declares an abstract event whose one operation, put, pairs an entity type with an attribute
 * value; implementations decide where each pairing is stored.
 */
package net.valronia.theabyss.platform.event.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.valronia.theabyss.platform.event.Event;

public abstract class EntityAttributeCreationEvent extends Event {
	public abstract void put(class_1299<? extends class_1309> entityType, class_5132 attribute);
}
