/*
 * Holds the Fabric-only steps the entrypoint calls at fixed points: block-item hooks before shared
 * init, block-item and server setup after registration, an empty install, and the fluid-type
 * callback handed to registration.
 */
package net.valronia.theabyss.fabric;

import net.valronia.theabyss.fabric.blocks.FabricBlockItems;
import net.valronia.theabyss.fabric.server.FabricServerSetup;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/** Fabric-side loader hooks called from the mod entrypoint. */
final class FabricLoaderHooks {
    private FabricLoaderHooks() {}

    static void installCommon() {
        FabricBlockItems.installHooks();
    }

    static void afterRegistration() {
        FabricBlockItems.afterRegistration();
        FabricServerSetup.afterRegistration();
    }

    static void install() {}

    static void registerFluidTypes(DeferredRegister<?> register) {
        // Nothing to register; only mark the register as registered.
        register.markRegistered();
    }
}
