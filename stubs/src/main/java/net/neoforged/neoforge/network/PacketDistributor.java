// Stand-in for NeoForge's PacketDistributor: only what this mod calls.
package net.neoforged.neoforge.network;

public class PacketDistributor {
}
