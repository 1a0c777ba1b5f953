/*
 * Client loader hooks: installHooks does nothing, and install runs the client-side initialisation
 * of FabricBlockItemsClient.
 */
package net.valronia.theabyss.fabric.client;

import net.valronia.theabyss.fabric.blocks.FabricBlockItemsClient;

final class FabricClientLoaderHooks {
    private FabricClientLoaderHooks() {
    }

    /** No client hooks to install. */
    static void installHooks() {
    }

    /** Initialises the client side of {@link net.valronia.theabyss.fabric.blocks.FabricBlockItemsClient}. */
    static void install() {
        FabricBlockItemsClient.init();
    }
}
