// Stand-in for Minecraft's DamageTypes (class_8111): only what this mod calls.
// Each field is the damage type key its intermediary name stands for, as the mod's code uses it (fall- and
// fire-proof mobs, the ring finisher's exclusions, Thunder's lightning, Shared Heart's thorns); vanilla types the
// mod does not name are kept unnamed, for the registry. The host's damage sources use the same keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_8111 {
    /**
     * Not in vanilla: key() adds each key here as the fields below initialize, so this must stay
     * declared above them, and all() lists keys in declaration order.
     */
    private static final List<class_5321<class_8110>> ALL = new ArrayList<>();

    private class_8111() {
    }

    private static class_5321<class_8110> key(String id) {
        class_5321<class_8110> key = class_5321.method_29179(class_7924.field_42534, class_2960.method_60656(id));
        ALL.add(key);
        return key;
    }

    public static final class_5321<class_8110> field_42320 = key("player_attack");
    public static final class_5321<class_8110> field_47737 = key("wind_charge");
    public static final class_5321<class_8110> field_42321 = key("arrow");
    public static final class_5321<class_8110> field_42322 = key("trident");
    public static final class_5321<class_8110> field_42323 = key("mob_projectile");
    public static final class_5321<class_8110> field_42324 = key("fireworks");
    public static final class_5321<class_8110> field_42325 = key("fireball");
    public static final class_5321<class_8110> field_42326 = key("unattributed_fireball");
    public static final class_5321<class_8110> field_42327 = key("wither_skull");
    public static final class_5321<class_8110> field_42328 = key("thrown");
    public static final class_5321<class_8110> field_42329 = key("indirect_magic");
    public static final class_5321<class_8110> field_42330 = key("thorns");
    public static final class_5321<class_8110> field_42331 = key("explosion");
    public static final class_5321<class_8110> field_44869 = key("generic_kill");
    public static final class_5321<class_8110> field_42333 = key("sonic_boom");
    public static final class_5321<class_8110> field_42334 = key("bad_respawn_point");
    public static final class_5321<class_8110> field_42335 = key("in_fire");
    public static final class_5321<class_8110> field_42336 = key("lightning_bolt");
    public static final class_5321<class_8110> field_42337 = key("on_fire");
    public static final class_5321<class_8110> field_42338 = key("lava");
    public static final class_5321<class_8110> field_42339 = key("hot_floor");
    public static final class_5321<class_8110> field_42340 = key("in_wall");
    public static final class_5321<class_8110> field_42341 = key("cramming");
    public static final class_5321<class_8110> field_42342 = key("drown");
    public static final class_5321<class_8110> field_42343 = key("starve");
    public static final class_5321<class_8110> field_42344 = key("cactus");
    public static final class_5321<class_8110> field_42345 = key("fall");
    public static final class_5321<class_8110> field_42346 = key("fly_into_wall");
    public static final class_5321<class_8110> field_42347 = key("out_of_world");
    public static final class_5321<class_8110> field_42348 = key("generic");
    public static final class_5321<class_8110> field_42349 = key("magic");
    public static final class_5321<class_8110> field_42350 = key("wither");
    public static final class_5321<class_8110> field_51566 = key("campfire");
    public static final class_5321<class_8110> field_42351 = key("dragon_breath");
    public static final class_5321<class_8110> field_42352 = key("dry_out");
    public static final class_5321<class_8110> field_42353 = key("sweet_berry_bush");
    public static final class_5321<class_8110> field_42354 = key("freeze");
    public static final class_5321<class_8110> field_42355 = key("stalagmite");
    public static final class_5321<class_8110> field_42356 = key("falling_block");
    public static final class_5321<class_8110> field_42357 = key("falling_anvil");
    public static final class_5321<class_8110> field_42358 = key("falling_stalactite");
    public static final class_5321<class_8110> field_42359 = key("sting");
    public static final class_5321<class_8110> field_42360 = key("mob_attack");
    public static final class_5321<class_8110> field_42361 = key("mob_attack_no_aggro");
    public static final class_5321<class_8110> field_42332 = key("player_explosion");
    /**
     * Vanilla exposes these three keys as public constants; here they are private and reach
     * callers only through all().
     */
    private static final class_5321<class_8110> OUTSIDE_BORDER = key("outside_border");
    private static final class_5321<class_8110> SPIT = key("spit");
    private static final class_5321<class_8110> MACE_SMASH = key("mace_smash");

    /** Every vanilla damage type key, for the host to fill its damage type registry. */
    public static List<class_5321<class_8110>> all() {
        return Collections.unmodifiableList(ALL);
    }
    /**
     * Stand-in: the damage types the data packs on the class path define (data/NAMESPACE/damage_type/NAME.json),
     * as a data pack reload would register them.
     */
    public static java.util.Map<class_5321<class_8110>, class_8110> theabyss$dataPackTypes() {
        java.util.Map<class_5321<class_8110>, class_8110> found = new java.util.LinkedHashMap<>();
        try {
            // Not in vanilla, which registers damage types on a data pack reload: this scans each
            // data root from file or jar URLs only, taking files exactly at
            // NAMESPACE/damage_type/NAME.json, and a later root overwrites an earlier one with the
            // same key.
            java.util.Enumeration<java.net.URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                java.net.URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    java.nio.file.Path data = java.nio.file.Path.of(root.toURI());
                    try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(data, 3)) {
                        for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                            java.nio.file.Path rel = data.relativize(file);
                            if (rel.getNameCount() == 3 && rel.getName(1).toString().equals("damage_type") && rel.toString().endsWith(".json"))
                                read(found, rel.getName(0).toString(), rel.getName(2).toString(), java.nio.file.Files.readString(file));
                        }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    String path = root.getPath();
                    try (java.util.jar.JarFile jar = new java.util.jar.JarFile(java.nio.file.Path.of(new java.net.URI(path.substring(0, path.indexOf("!/")))).toFile())) {
                        for (java.util.jar.JarEntry entry : java.util.Collections.list(jar.entries())) {
                            String[] parts = entry.getName().split("/");
                            if (parts.length == 4 && parts[0].equals("data") && parts[2].equals("damage_type") && parts[3].endsWith(".json"))
                                read(found, parts[1], parts[3], new String(jar.getInputStream(entry).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                        }
                    }
                }
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read the damage types on the class path", e);
        }
        return found;
    }

    private static void read(java.util.Map<class_5321<class_8110>, class_8110> found, String namespace, String file, String json) {
        com.google.gson.JsonObject object = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        class_5321<class_8110> key = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655(namespace, file.substring(0, file.length() - 5)));
        // Only message_id and exhaustion are kept, with exhaustion 0 when absent; other fields of
        // the JSON are dropped.
        found.put(key, new class_8110(object.get("message_id").getAsString(), object.has("exhaustion") ? object.get("exhaustion").getAsFloat() : 0.0F));
    }
}
