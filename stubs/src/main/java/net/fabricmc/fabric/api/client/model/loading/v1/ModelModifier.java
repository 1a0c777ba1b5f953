// Stand-in for Fabric's ModelModifier: only what this mod calls.
package net.fabricmc.fabric.api.client.model.loading.v1;

public class ModelModifier {
    public static class AfterBake {
        public static class Context {
        }
    }
}
