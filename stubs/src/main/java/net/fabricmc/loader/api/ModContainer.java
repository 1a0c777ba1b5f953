// Stand-in for Fabric's ModContainer: only what this mod calls.
package net.fabricmc.loader.api;

public class ModContainer {
}
