/*
 * Registers the client packet receivers with Fabric networking and installs
 * ClientPlayNetworking::send as the platform's client sender. Each common receiver is wrapped so
 * that its handler gets the payload plus a context holding the player and client::method_20493.
 * Attachment sync packets are applied to the entity whose id they carry.
 */
package net.valronia.theabyss.fabric.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.valronia.theabyss.fabric.core.FabricAttachments;
import net.valronia.theabyss.fabric.core.FabricNetwork;
import net.valronia.theabyss.fabric.core.FabricPlatform;

/**
 * Connects the common client packet handlers to Fabric's client networking API.
 */
public final class FabricClientNetwork {
    private FabricClientNetwork() {
    }

    public static void register() {
        FabricPlatform.setClientSender(ClientPlayNetworking::send);
        for (FabricNetwork.ClientReceiver<?> receiver : FabricNetwork.clientReceivers()) {
            register(receiver);
        }
        ClientPlayNetworking.registerGlobalReceiver(FabricAttachments.SyncPayload.TYPE, (payload, context) -> {
            // A sync packet that arrives while no world is loaded is dropped. One whose entity id
            // is not found in the world is skipped as well.
            if (context.client().field_1687 == null) {
                return;
            }
            class_1297 entity = context.client().field_1687.method_8469(payload.entityId());
            if (entity != null) {
                FabricAttachments.receive(entity, payload.attachment(), payload.data(), context.client().field_1687.method_30349());
            }
        });
    }

    /**
     * The generic T ties receiver.type() to its handler's payload type, so the payload passes
     * through without a cast.
     */
    private static <T extends class_8710> void register(FabricNetwork.ClientReceiver<T> receiver) {
        ClientPlayNetworking.registerGlobalReceiver(receiver.type(), (payload, context) -> {
            class_310 client = context.client();
            receiver.handler().handle(payload, new FabricNetwork.Context(context.player(), client::method_20493));
        });
    }
}
