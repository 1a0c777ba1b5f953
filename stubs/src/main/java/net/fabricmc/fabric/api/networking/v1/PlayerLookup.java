// Stand-in for Fabric's PlayerLookup: only what this mod calls.
package net.fabricmc.fabric.api.networking.v1;

public class PlayerLookup {
}
