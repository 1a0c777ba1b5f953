/*
 * Abstract event for registering a select item-model property type under an Identifier. The
 * concrete subclass decides where it goes.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.resources.Identifier;
import net.valronia.theabyss.platform.event.Event;

public abstract class RegisterSelectItemModelPropertyEvent extends Event {
   public abstract void register(Identifier id, SelectItemModelProperty.Type<?, ?> property);
}
