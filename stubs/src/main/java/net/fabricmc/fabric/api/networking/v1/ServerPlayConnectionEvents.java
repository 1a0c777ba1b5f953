// Stand-in for Fabric's ServerPlayConnectionEvents: only what this mod calls.
package net.fabricmc.fabric.api.networking.v1;

public class ServerPlayConnectionEvents {
}
