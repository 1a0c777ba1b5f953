/*
 * Abstract event through which handlers register RenderPipeline instances. Storage is left to
 * subclasses.
 */
package net.valronia.theabyss.platform.client.event;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.valronia.theabyss.platform.event.Event;

public abstract class RegisterRenderPipelinesEvent extends Event {
   public abstract void registerPipeline(RenderPipeline pipeline);
}
