// Stand-in for Forge Config API Port's NeoForgeConfigRegistry: only what this mod calls.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

public class NeoForgeConfigRegistry {
}
