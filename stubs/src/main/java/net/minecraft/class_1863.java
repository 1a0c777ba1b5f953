// Stand-in for Minecraft's RecipeManager (class_1863): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** The recipes a server knows, by id; lookups go by type. */
public class class_1863 {
    private final Map<class_2960, class_8786<?>> byId = new LinkedHashMap<>();

    /** Replaces the known recipes (the stand-in's reload). */
    public void method_20702(Iterable<class_8786<?>> recipes) {
        byId.clear();
        for (class_8786<?> holder : recipes)
            byId.put(holder.comp_1932(), holder);
    }

    /** Adds one recipe, as a datapack would. */
    public void theabyss$add(class_8786<?> holder) {
        byId.put(holder.comp_1932(), holder);
    }

    @SuppressWarnings("unchecked")
    protected <I extends class_9695, T extends class_1860<I>> Collection<class_8786<T>> method_17717(class_3956<T> type) {
        List<class_8786<T>> found = new ArrayList<>();
        for (class_8786<?> holder : byId.values())
            if (holder.comp_1933().method_17716() == type)
                found.add((class_8786<T>) holder);
        return found;
    }

    public <I extends class_9695, T extends class_1860<I>> List<class_8786<T>> method_30027(class_3956<T> type) {
        return List.copyOf(method_17717(type));
    }

    /** The first recipe of the type that the input matches. */
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 level) {
        for (class_8786<T> holder : method_17717(type))
            if (holder.comp_1933().method_8115(input, level))
                return Optional.of(holder);
        return Optional.empty();
    }

    public Optional<class_8786<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Collection<class_8786<?>> method_8126() {
        return byId.values();
    }
}
