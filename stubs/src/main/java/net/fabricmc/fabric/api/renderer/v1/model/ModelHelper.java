// Stand-in for Fabric's ModelHelper: only what this mod calls.
package net.fabricmc.fabric.api.renderer.v1.model;

public class ModelHelper {
}
