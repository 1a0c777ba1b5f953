// Stand-in for Fabric's ForwardingBakedModel: only what this mod calls.
package net.fabricmc.fabric.api.renderer.v1.model;

public class ForwardingBakedModel {
}
