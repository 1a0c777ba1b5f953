// Stand-in for NeoForge's RegisterParticleProvidersEvent: collects particle providers (mod bus).
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    public RegisterParticleProvidersEvent() {
    }

    private final Map<class_2396<?>, Object> providers = new LinkedHashMap<>();

    public <T extends class_2394> void registerSpecial(class_2396<T> type, class_707<T> provider) {
        providers.put(type, provider);
        class_310.method_1551().field_1713.registerSpecial(type, provider);
    }

    /** Also registers with the client's particle engine, which builds the provider with the type's sprite set. */
    public <T extends class_2394> void registerSpriteSet(class_2396<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration);
        class_310.method_1551().field_1713.registerSpriteSet(type, registration::create);
    }

    public Map<class_2396<?>, Object> getProviders() {
        return providers;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends class_2394> {
        class_707<T> create(class_4002 sprites);
    }
}
