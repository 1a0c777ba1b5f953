// Stand-in for Fabric's RegistryEntryAddedCallback: only what this mod calls.
package net.fabricmc.fabric.api.event.registry;

public class RegistryEntryAddedCallback {
}
