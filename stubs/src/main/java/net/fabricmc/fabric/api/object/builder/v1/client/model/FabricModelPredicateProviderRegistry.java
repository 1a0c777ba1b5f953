// Stand-in for Fabric's FabricModelPredicateProviderRegistry: only what this mod calls.
package net.fabricmc.fabric.api.object.builder.v1.client.model;

public class FabricModelPredicateProviderRegistry {
}
