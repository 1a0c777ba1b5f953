// Stand-in for Minecraft's CommandSourceStack (class_2168): who runs a command, where, with which permission level.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    /** Raised when a command that needs a player is run by the console or another entity. */
    public static final SimpleCommandExceptionType field_9829 = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final class_2165 source;
    private final class_243 position;
    private final class_241 rotation;
    private final class_3218 level;
    private final int permissionLevel;
    private final String textName;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;
    private final boolean silent;

    public class_2168(class_2165 source, class_243 position, class_241 rotation, class_3218 level, int permissionLevel,
            String textName, class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }

    private class_2168(class_2165 source, class_243 position, class_241 rotation, class_3218 level, int permissionLevel,
            String textName, class_2561 displayName, MinecraftServer server, class_1297 entity, boolean silent) {
        this.source = source;
        this.position = position;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    /** The same source with all feedback suppressed. */
    public class_2168 method_9217() {
        return new class_2168(source, position, rotation, level, permissionLevel, textName, displayName, server, entity, true);
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public class_3218 method_9225() {
        return level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_243 method_9222() {
        return position;
    }

    public class_241 method_9210() {
        return rotation;
    }

    public String method_9214() {
        return textName;
    }

    public class_2561 method_9223() {
        return displayName;
    }

    /** The player running the command, or null. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player)
            return player;
        throw field_9829.create();
    }

    /** Success feedback, built only when it will be shown. */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        // broadcastToOps has no effect in this stub, so nothing goes beyond this source; Minecraft
        // also sends the message to operators when it is set, the source informs admins and output
        // is not suppressed.
        if (!silent && source.method_9200())
            source.method_43496(message.get());
    }

    /** Error feedback. */
    public void method_9213(class_2561 message) {
        if (!silent && source.method_9202())
            source.method_43496(message);
    }
}
