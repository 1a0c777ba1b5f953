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
    /**
     * restoreFrom(old, alive): a player kept alive (leaving the End) keeps its inventory and experience; a dead one
     * starts empty. NeoForge's PlayerEvent.Clone and Fabric's COPY_FROM let mods carry over the rest.
     */
    public void method_14203(class_3222 old, boolean alive) {
        if (alive) {
            for (int i = 0; i < old.method_31548().method_5439(); i++) method_31548().method_5447(i, old.method_31548().method_5438(i));
            field_7520 = old.field_7520;
            field_7495 = old.field_7495;
            field_7510 = old.field_7510;
        }
        // NeoForge: the serializable attachments go over (after a death only those marked copyOnDeath), written and read back.
        java.util.Map<net.neoforged.neoforge.attachment.AttachmentType<?>, Object> attachments = net.neoforged.neoforge.attachment.IAttachmentHolder.DATA.get(old);
        if (attachments != null) new java.util.HashMap<>(attachments).forEach((type, value) -> theabyss$copyAttachment(type, value, alive));
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerEvent.Clone(this, old, !alive));
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, this, alive);
    }
    @SuppressWarnings("unchecked")
    private <T> void theabyss$copyAttachment(net.neoforged.neoforge.attachment.AttachmentType<T> type, Object value, boolean alive) {
        var serializer = (net.neoforged.neoforge.attachment.IAttachmentSerializer<class_2520, T>) type.serializer();
        if (serializer == null || !alive && !type.copyOnDeath()) return;
        class_2520 tag = serializer.write((T) value, class_5455.HOST);
        if (tag != null) setData(type, serializer.read(this, tag, class_5455.HOST));
    }
    /** getAdvancements */
    public class_2985 method_14236() { return advancements; }
}
