/*
 * Abstract event for attaching a modifier to an entity renderer class. The BiConsumer receives the
 * entity and its render state, and the generics bind both to that renderer's types.
 */
package net.valronia.theabyss.platform.client.renderstate;

import java.util.function.BiConsumer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.valronia.theabyss.platform.event.Event;

public abstract class RegisterRenderStateModifiersEvent extends Event {
   public abstract <E extends Entity, S extends EntityRenderState> void registerEntityModifier(Class<? extends EntityRenderer<? extends E, ? extends S>> rendererClass, BiConsumer<E, S> modifier);
}
