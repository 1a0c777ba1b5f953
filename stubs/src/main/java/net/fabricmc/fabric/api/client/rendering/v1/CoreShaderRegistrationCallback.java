// Stand-in for Fabric's CoreShaderRegistrationCallback: only what this mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

public class CoreShaderRegistrationCallback {
}
