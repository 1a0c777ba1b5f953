// Stand-in for Forge Config API Port's NeoForgeConfigRegistry: registers a NeoForge config spec on Fabric and
// loads its file from Fabric Loader's config folder.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import net.fabricmc.loader.api.FabricLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class NeoForgeConfigRegistry {
    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    private NeoForgeConfigRegistry() {
    }

    public ModConfig register(String modId, ModConfig.Type type, ModConfigSpec spec, String fileName) {
        return ModConfig.register(type, spec, modId, fileName, FabricLoader.getInstance().getConfigDir());
    }
}
