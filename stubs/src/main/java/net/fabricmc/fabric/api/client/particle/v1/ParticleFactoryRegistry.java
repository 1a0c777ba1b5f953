// Stand-in for Fabric's ParticleFactoryRegistry: only what this mod calls.
package net.fabricmc.fabric.api.client.particle.v1;

public class ParticleFactoryRegistry {
    public static class PendingParticleFactory {
    }
}
