// Stand-in for NeoForge's RegisterCommandsEvent: posted when the server builds its command dispatcher, so mods add commands to it.
package net.neoforged.neoforge.event;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;
import net.neoforged.bus.api.Event;

/**
 * Only carries the dispatcher, command selection and build context its poster supplies; listeners
 * register their commands on that dispatcher.
 */
public class RegisterCommandsEvent extends Event {
    private final CommandDispatcher<class_2168> dispatcher;
    private final class_2170.class_5364 commandSelection;
    private final class_7157 buildContext;

    public RegisterCommandsEvent(CommandDispatcher<class_2168> dispatcher, class_2170.class_5364 commandSelection, class_7157 buildContext) {
        this.dispatcher = dispatcher;
        this.commandSelection = commandSelection;
        this.buildContext = buildContext;
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    public class_2170.class_5364 getCommandSelection() {
        return commandSelection;
    }

    public class_7157 getBuildContext() {
        return buildContext;
    }
}
