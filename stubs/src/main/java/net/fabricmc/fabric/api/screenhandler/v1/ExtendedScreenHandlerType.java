// Stand-in for Fabric's ExtendedScreenHandlerType: only what this mod calls.
package net.fabricmc.fabric.api.screenhandler.v1;

public class ExtendedScreenHandlerType {
}
