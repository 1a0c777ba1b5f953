// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the stand-in server.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final net.minecraft.server.MinecraftServer field_13995;
    private final String name;

    /** Stand-in constructor: a player of this server in this level, with a name and uuid. */
    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world, String name, java.util.UUID uuid) {
        super(world);
        this.field_13995 = server;
        this.name = name;
        this.field_6021 = uuid;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override public net.minecraft.server.MinecraftServer method_5682() { return field_13995; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public void method_7353(class_2561 message, boolean overlay) {
        super.method_7353(message, overlay);
        System.out.println("[" + name + "] " + message.getString());
    }
    /** The player's connection. */
    public final class_3244 field_13987 = new class_3244(this);
    private class_1297 camera;
    /** getCameraEntity: the entity spectated, or itself. */
    public class_1297 method_14242() { return camera == null ? this : camera; }
    /** setCameraEntity */
    public void method_14224(class_1297 entity) { camera = entity == null ? this : entity; }
    /** The player's game mode. */
    public final class_3225 field_13974 = new class_3225();
    private final class_2985 advancements = new class_2985();

    /** setGameMode: false if the player already has that mode. */
    public boolean method_7336(class_1934 mode) {
        if (field_13974.method_14257() == mode) return false;
        field_13974.set(mode);
        method_7355();
        return true;
    }
    @Override public boolean method_7337() { return field_13974.method_14257() == class_1934.field_9220; }
    @Override public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }
    /** getAdvancements */
    public class_2985 method_14236() { return advancements; }
}
