// Stand-in for Fabric's ExtendedScreenHandlerFactory: only what this mod calls.
package net.fabricmc.fabric.api.screenhandler.v1;

public class ExtendedScreenHandlerFactory {
}
