// Stand-in for Fabric's ServerEntityWorldChangeEvents: only what this mod calls.
package net.fabricmc.fabric.api.entity.event.v1;

public class ServerEntityWorldChangeEvents {
}
