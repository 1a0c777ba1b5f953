// Stand-in for NeoForge's RegisterClientCommandsEvent: posted when the client builds its command dispatcher.
package net.neoforged.neoforge.client.event;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.class_2168;
import net.minecraft.class_7157;
import net.neoforged.bus.api.Event;

public class RegisterClientCommandsEvent extends Event {
    private final CommandDispatcher<class_2168> dispatcher;
    private final class_7157 buildContext;

    public RegisterClientCommandsEvent(CommandDispatcher<class_2168> dispatcher, class_7157 buildContext) {
        this.dispatcher = dispatcher;
        this.buildContext = buildContext;
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    public class_7157 getBuildContext() {
        return buildContext;
    }
}
