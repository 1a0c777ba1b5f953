// Stand-in for NeoForge's IPayloadHandler: only what this mod calls.
package net.neoforged.neoforge.network.handling;

public class IPayloadHandler {
}
