/*
 * Abstract event through which handlers register a CustomSkyboxRenderer under an Identifier. The
 * subclass decides how each registration is stored.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.resources.Identifier;
import net.valronia.theabyss.platform.client.CustomSkyboxRenderer;
import net.valronia.theabyss.platform.event.Event;

public abstract class RegisterCustomEnvironmentEffectRendererEvent extends Event {
   public abstract void registerSkyboxRenderer(Identifier attachment, CustomSkyboxRenderer renderer);
}
