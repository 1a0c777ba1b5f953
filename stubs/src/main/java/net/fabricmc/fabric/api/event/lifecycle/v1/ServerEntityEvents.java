// Stand-in for Fabric's ServerEntityEvents: only what this mod calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

public class ServerEntityEvents {
}
