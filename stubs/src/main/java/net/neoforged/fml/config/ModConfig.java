// Stand-in for FML's ModConfig: one config file of a mod; load() reads (or creates) the TOML file with
// night-config, corrects it against the spec, writes it back and hands it to the spec.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {
    private static final List<ModConfig> CONFIGS = new ArrayList<>();

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;
    private final String fileName;
    private Path file;

    public ModConfig(Type type, ModConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return fileName;
    }

    /** The file it was loaded from, or null before load. */
    public Path getFullPath() {
        return file;
    }

    /** Every config registered so far, in order. */
    public static List<ModConfig> all() {
        return List.copyOf(CONFIGS);
    }

    /** Registers the config and loads it from the folder at once (the stand-in has no later loading phase). */
    public static ModConfig register(Type type, ModConfigSpec spec, String modId, String fileName, Path configDir) {
        ModConfig config = new ModConfig(type, spec, modId, fileName);
        CONFIGS.add(config);
        config.load(configDir);
        return config;
    }

    public void load(Path configDir) {
        file = configDir.resolve(fileName);
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create the config folder " + file.getParent(), e);
        }
        CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build();
        data.load();
        spec.acceptConfig(data, data::save);
        data.save();
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
