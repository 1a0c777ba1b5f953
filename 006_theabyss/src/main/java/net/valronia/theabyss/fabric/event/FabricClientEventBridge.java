/*
 * Client entry point that runs the server and entity client hooks, then client registration, which
 * posts setup.
 */
package net.valronia.theabyss.fabric.event;

public final class FabricClientEventBridge {
    private FabricClientEventBridge() {
    }

    public static void register() {
        ServerFabricEvents.registerClient();
        EntityFabricEvents.registerClient();
        ClientFabricEvents.register();
    }

}
