/*
 * Abstract event for registering, per ParticleRenderType, a function that builds a ParticleGroup.
 * Groups are built from whatever ParticleEngine the function is later applied to, not at
 * registration.
 */
package net.valronia.theabyss.platform.client.event;

import java.util.function.Function;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleGroup;
import net.minecraft.client.particle.ParticleRenderType;
import net.valronia.theabyss.platform.event.Event;

public abstract class RegisterParticleGroupsEvent extends Event {
   public abstract void register(ParticleRenderType particleRenderType, Function<ParticleEngine, ParticleGroup<?>> factory);
}
