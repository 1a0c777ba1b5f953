// Stand-in for NeoForge's ConfigurationScreen: the generated config screen of a mod, listing the options of the
// mod's registered configs (drawing does nothing in the stand-in).
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends class_437 {
    private final ModContainer container;
    private final class_437 parent;

    public ConfigurationScreen(ModContainer container, class_437 parent) {
        super(class_2561.method_43471("neoforge.configuration.uitext.title"));
        this.container = container;
        this.parent = parent;
    }

    public class_437 parent() {
        return parent;
    }

    /** The dotted paths of every option the screen offers. */
    public List<String> options() {
        List<String> options = new ArrayList<>();
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().values()) {
                options.add(String.join(".", value.getPath()));
            }
        }
        return options;
    }
}
