// Stand-in for Fabric's ServerPlayNetworking: only what this mod calls.
package net.fabricmc.fabric.api.networking.v1;

public class ServerPlayNetworking {
}
