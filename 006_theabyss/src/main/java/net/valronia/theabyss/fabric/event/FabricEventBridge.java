/*
 * Common entry point that runs server registration, then entity registration; beforeRegistration
 * has an empty body.
 */
package net.valronia.theabyss.fabric.event;

public final class FabricEventBridge {
    private FabricEventBridge() {
    }

    public static void beforeRegistration() {
    }

    public static void register() {
        ServerFabricEvents.register();
        EntityFabricEvents.register();
    }
}
