/*
 * Abstract event for registering, under an Identifier, the MapCodec for a kind of unbaked special
 * model renderer. Storage is left to subclasses.
 */
package net.valronia.theabyss.platform.client.event;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.valronia.theabyss.platform.event.Event;

public abstract class RegisterSpecialModelRendererEvent extends Event {
   public abstract void register(Identifier id, MapCodec<? extends SpecialModelRenderer.Unbaked<?>> map);
}
