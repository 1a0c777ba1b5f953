// Stand-in for NeoForge's DirectionalPayloadHandler: one handler per direction.
package net.neoforged.neoforge.network.handling;

import net.minecraft.class_2598;
import net.minecraft.class_8710;

public record DirectionalPayloadHandler<T extends class_8710>(IPayloadHandler<T> clientSide, IPayloadHandler<T> serverSide)
        implements IPayloadHandler<T> {
    @Override
    public void handle(T payload, IPayloadContext context) {
        (context.flow() == class_2598.field_11941 ? clientSide : serverSide).handle(payload, context);
    }
}
