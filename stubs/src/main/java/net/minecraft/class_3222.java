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
    private java.util.List<String> inventorySeen = java.util.List.of();
    /** tick: a change in the inventory since the last tick fires the inventory_changed trigger, as the inventory menu's listener does. */
    @Override
    public void method_5773() {
        super.method_5773();
        java.util.List<String> now = new java.util.ArrayList<>();
        for (int i = 0; i < method_31548().method_5439(); i++) {
            class_1799 stack = method_31548().method_5438(i);
            now.add(stack.method_7960() ? "" : class_7923.field_41178.method_10221(stack.method_7909()) + "*" + stack.method_7947());
        }
        if (now.equals(inventorySeen)) return;
        inventorySeen = now;
        for (class_8779 advancement : field_13995.method_3851().theabyss$all())
            advancement.theabyss$criteria.forEach((name, criterion) -> {
                if ("minecraft:inventory_changed".equals(criterion.get("trigger").getAsString()) && theabyss$holds(criterion.getAsJsonObject("conditions")))
                    advancements.method_12878(advancement, name);
            });
    }
    /** inventory_changed's item predicates: each names items (an id, a #tag or a list of ids) the inventory must hold. */
    private boolean theabyss$holds(com.google.gson.JsonObject conditions) {
        if (conditions == null || !conditions.has("items")) return true;
        for (com.google.gson.JsonElement predicate : conditions.getAsJsonArray("items")) {
            com.google.gson.JsonElement items = predicate.getAsJsonObject().get("items");
            java.util.List<String> ids = new java.util.ArrayList<>();
            if (items == null) ids.add(null);
            else if (items.isJsonArray()) items.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
            else ids.add(items.getAsString());
            boolean found = false;
            for (int i = 0; i < method_31548().method_5439() && !found; i++) {
                class_1799 stack = method_31548().method_5438(i);
                if (stack.method_7960()) continue;
                for (String id : ids)
                    found |= id == null || (id.startsWith("#") ? stack.method_31573(class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(id.substring(1))))
                            : class_7923.field_41178.method_10221(stack.method_7909()).equals(class_2960.method_60654(id)));
            }
            if (!found) return false;
        }
        return true;
    }
}
