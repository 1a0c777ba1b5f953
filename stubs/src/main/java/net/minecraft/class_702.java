// Stand-in for Minecraft's ParticleManager / ParticleEngine (class_702): builds particles through the registered
// providers, keeps them per render type, ticks them and drops the dead ones; rendering runs each particle's geometry
// into a counting buffer. A sprite-set provider gets its type's own sprite set, bound from particles/<id>.json when
// resources load.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class class_702 {
    private final Map<class_3999, List<class_703>> particles = new LinkedHashMap<>();
    private final Map<class_2396<?>, class_707<?>> providers = new IdentityHashMap<>();
    private final Map<class_2960, class_4090> spriteSets = new HashMap<>();
    protected class_638 field_3834;

    public class_702(class_638 world) {
        this.field_3834 = world;
    }

    public void method_3045(class_638 world) {
        this.field_3834 = world;
        particles.clear();
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2394> class_707<T> provider(class_2396<T> type) {
        return (class_707<T>) providers.get(type);
    }

    public <T extends class_2394> void registerSpecial(class_2396<T> type, class_707<T> provider) {
        providers.put(type, provider);
    }

    /** The provider is built at once with the type's sprite set, which resources bind later (as the game does). */
    public <T extends class_2394> void registerSpriteSet(class_2396<T> type, Function<class_4002, class_707<T>> factory) {
        class_4090 set = spriteSets.computeIfAbsent(class_7923.field_41180.method_10221(type), id -> new class_4090());
        providers.put(type, factory.apply(set));
    }

    /**
     * Reads every particles/<id>.json: a type with a sprite-set provider must have one naming its textures, which its
     * sprite set is bound to; any other type's may name none (the game's checks). A sprite-set type without a
     * definition fails here: the game would leave its sprite set empty and fail when one spawns.
     */
    public void reload(class_3300 resources) {
        Set<class_2960> defined = new HashSet<>();
        for (Map.Entry<class_2960, class_3298> file : resources.method_14488("particles", f -> f.method_12832().endsWith(".json")).entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(), path.substring("particles/".length(), path.length() - ".json".length()));
            JsonObject json;
            try (Reader reader = file.getValue().method_43039()) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Failed to load description for particle " + id, e);
            }
            class_4090 set = spriteSets.get(id);
            JsonArray textures = json.has("textures") ? json.getAsJsonArray("textures") : null;
            if (set == null && textures != null) throw new IllegalStateException("Redundant texture list for particle: " + id);
            if (set != null && textures == null) throw new IllegalStateException("Missing texture list for particle: " + id);
            if (set == null) continue;
            List<class_1058> sprites = new ArrayList<>();
            for (JsonElement texture : textures) sprites.add(new class_1058(class_1059.field_17898, class_2960.method_60654(texture.getAsString())));
            if (!sprites.isEmpty()) {
                set.sprites.clear();
                set.sprites.addAll(sprites);
            }
            defined.add(id);
        }
        for (class_2960 id : spriteSets.keySet())
            if (!defined.contains(id)) throw new IllegalStateException("No particle definition " + id.method_12836() + ":particles/" + id.method_12832() + ".json for a sprite-set provider");
    }

    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double vx, double vy, double vz) {
        class_703 particle = create(parameters, x, y, z, vx, vy, vz);
        if (particle != null) method_3058(particle);
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2394> class_703 create(T parameters, double x, double y, double z, double vx, double vy, double vz) {
        class_707<T> provider = provider((class_2396<T>) parameters.method_10295());
        return provider == null ? null : provider.method_3090(parameters, field_3834, x, y, z, vx, vy, vz);
    }

    public void method_3058(class_703 particle) {
        particles.computeIfAbsent(particle.method_18122(), t -> new ArrayList<>()).add(particle);
    }

    public void method_3057() {
        for (List<class_703> list : particles.values()) {
            for (class_703 particle : List.copyOf(list)) {
                particle.method_3070();
                if (!particle.method_3086()) list.remove(particle);
            }
        }
    }

    /** Draws every live particle into its sheet's buffer (counting vertices only). */
    public void render(class_4184 camera, float tickDelta) {
        for (Map.Entry<class_3999, List<class_703>> e : particles.entrySet()) {
            class_287 builder = e.getKey().method_18130(class_289.method_1348(), class_310.method_1551().method_1531());
            for (class_703 particle : e.getValue()) {
                particle.method_3074(builder != null ? builder : new class_287(null, class_293.class_5596.field_27382, class_290.field_1584), camera, tickDelta);
            }
            if (builder != null) {
                class_9801 mesh = builder.method_60794();
                if (mesh != null) class_286.method_43433(mesh);
            }
        }
    }

    public List<class_703> all() {
        List<class_703> out = new ArrayList<>();
        particles.values().forEach(out::addAll);
        return out;
    }

    public void method_3049() {
        particles.clear();
    }

    /** The sprites of one particle type (a blank one until resources bind the set to its definition's textures). */
    public static class class_4090 implements class_4002 {
        private final List<class_1058> sprites = new ArrayList<>(List.of(new class_1058(class_1059.field_17898, class_2960.method_60656("missingno"))));

        @Override
        public class_1058 method_18138(int age, int maxAge) {
            return sprites.get(age * (sprites.size() - 1) / Math.max(1, maxAge));
        }

        @Override
        public class_1058 method_18139(class_5819 random) {
            return sprites.get(random.method_43048(sprites.size()));
        }
    }
}
