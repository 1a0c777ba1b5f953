// Stand-in for Fabric's ClientEntityEvents: only what this mod calls.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

public class ClientEntityEvents {
}
