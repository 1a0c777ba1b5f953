// Stand-in for Fabric API's ParticleFactoryRegistry: the particle providers of particle types (built on demand for
// sprite-set ones).
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, Object> factories = new LinkedHashMap<>();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, class_707<T> factory) {
        factories.put(type, factory);
        class_310.method_1551().field_1713.registerSpecial(type, factory);
    }

    /** Also hands the factory to the client's particle engine, which builds it with the type's sprite set. */
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        factories.put(type, factory);
        class_310.method_1551().field_1713.registerSpriteSet(type, factory::create);
    }

    /** The provider of a type; sprite-set providers are built with the given sprites. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_707<T> provider(class_2396<T> type, class_4002 sprites) {
        Object factory = factories.get(type);
        if (factory instanceof PendingParticleFactory<?> pending) {
            return ((PendingParticleFactory<T>) pending).create(sprites);
        }
        return (class_707<T>) factory;
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 spriteSet);
    }
}
