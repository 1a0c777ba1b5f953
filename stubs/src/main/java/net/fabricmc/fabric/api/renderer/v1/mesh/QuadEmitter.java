// Stand-in for Fabric's QuadEmitter: only what this mod calls.
package net.fabricmc.fabric.api.renderer.v1.mesh;

public class QuadEmitter {
}
