/*
 * Runs the client setup in two phases. installHooks installs the client platform hooks, and
 * register posts the client registration events and then forwards the client commands.
 */
package net.valronia.theabyss.fabric.client;

import net.valronia.theabyss.platform.services.ClientPlatformHooks;

/**
 * Client-side Fabric setup: installs the platform hooks and runs the client registrations.
 */
public final class FabricClientSetup {
    private FabricClientSetup() {
    }

    public static void installHooks() {
        ClientPlatformHooks.install(new FabricClientPlatformHooks());
    }

    public static void register() {
        FabricClientRegistrations.register();
        FabricClientCommands.register();
    }
}
