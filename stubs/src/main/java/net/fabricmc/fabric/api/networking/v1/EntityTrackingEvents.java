// Stand-in for Fabric's EntityTrackingEvents: only what this mod calls.
package net.fabricmc.fabric.api.networking.v1;

public class EntityTrackingEvents {
}
