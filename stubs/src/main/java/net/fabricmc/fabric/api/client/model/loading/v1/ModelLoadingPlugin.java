// Stand-in for Fabric's ModelLoadingPlugin: only what this mod calls.
package net.fabricmc.fabric.api.client.model.loading.v1;

public class ModelLoadingPlugin {
}
