// Stand-in for Fabric API's ModelLoadingPlugin: plugins that add model hooks each time models load; the stand-in
// client runs the after-bake hooks through afterBake.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1087;

@FunctionalInterface
public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    void initialize(Context pluginContext);

    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    /** Stand-in host: runs every plugin, then passes the model through their after-bake hooks. */
    static class_1087 afterBake(class_1087 model, ModelModifier.AfterBake.Context context) {
        Context plugins = new Context();
        PLUGINS.forEach(plugin -> plugin.initialize(plugins));
        return plugins.modifyModelAfterBake().invoker().modifyModelAfterBake(model, context);
    }

    final class Context {
        private final Event<ModelModifier.AfterBake> afterBake = EventFactory.createArrayBacked(ModelModifier.AfterBake.class,
                hooks -> (model, context) -> {
                    for (ModelModifier.AfterBake hook : hooks) model = hook.modifyModelAfterBake(model, context);
                    return model;
                });

        public Event<ModelModifier.AfterBake> modifyModelAfterBake() {
            return afterBake;
        }
    }
}
