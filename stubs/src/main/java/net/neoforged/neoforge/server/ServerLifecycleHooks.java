// Stand-in for NeoForge's ServerLifecycleHooks: only what this mod calls.
package net.neoforged.neoforge.server;

public class ServerLifecycleHooks {
}
