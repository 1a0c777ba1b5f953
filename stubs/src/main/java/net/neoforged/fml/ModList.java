// Stand-in for FML's ModList: the ids of the loaded mods.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public void forEachModContainer(java.util.function.BiConsumer<String, ModContainer> action) {
        mods.forEach(action);
    }

    /** Stand-in host: adds a constructed mod. */
    public void add(ModContainer container) {
        // If a container with the same id was added before, the new one replaces it but keeps the
        // earlier place in forEachModContainer's order. FML's own ModList is filled by the loader
        // and has no such method.
        mods.put(container.getModId(), container);
    }
}
