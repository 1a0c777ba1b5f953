/*
 * Offers two ways to attach a class_707 to a particle type. registerSpecial takes a ready
 * provider, while registerSpriteSet takes a SpriteParticleRegistration that builds the provider
 * once it is given the class_4002 sprite set. Both are generic in T, so the provider must match
 * the particle type's options type.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows {@link class_707} providers to be attached to particle types.
 */
public abstract class RegisterParticleProvidersEvent extends Event {

    /**
     * Registers a {@link class_4002 sprite-set}-based {@link class_707}.
     */
    public abstract <T extends class_2394> void registerSpriteSet(
            class_2396<T> particleType, SpriteParticleRegistration<T> particleFactory);

    /**
     * Registers a {@link class_707} for a custom particle type.
     */
    public abstract <T extends class_2394> void registerSpecial(
            class_2396<T> particleType, class_707<T> particleFactory);

    /**
     * A {@link class_4002 sprite-set} dependent particle factory.
     */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends class_2394> {
        class_707<T> create(class_4002 spriteSet);
    }
}
