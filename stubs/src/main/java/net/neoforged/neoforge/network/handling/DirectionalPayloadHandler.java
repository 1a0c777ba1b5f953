// Stand-in for NeoForge's DirectionalPayloadHandler: only what this mod calls.
package net.neoforged.neoforge.network.handling;

public class DirectionalPayloadHandler {
}
