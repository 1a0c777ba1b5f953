// Stand-in for Fabric's ClientPlayNetworking: only what this mod calls.
package net.fabricmc.fabric.api.client.networking.v1;

public class ClientPlayNetworking {
}
