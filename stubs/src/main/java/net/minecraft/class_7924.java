// Stand-in for Minecraft's RegistryKeys (class_7924): the keys of the registries this mod names.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_7924 {
    private static <T> class_5321<class_2378<T>> of(String id) {
        return class_5321.method_29180(class_2960.method_60656(id));
    }

    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = of("block_entity_type");
    public static final class_5321<class_2378<class_3414>> field_41225 = of("sound_event");
    public static final class_5321<class_2378<class_1291>> field_41208 = of("mob_effect");
    public static final class_5321<class_2378<class_3611>> field_41270 = of("fluid");
    public static final class_5321<class_2378<class_3031<?>>> field_41267 = of("worldgen/feature");
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = of("menu");
    public static final class_5321<class_2378<class_1865<?>>> field_41216 = of("recipe_serializer");
    public static final class_5321<class_2378<class_3956<?>>> field_41217 = of("recipe_type");
    public static final class_5321<class_2378<class_1761>> field_44688 = of("creative_mode_tab");
    public static final class_5321<class_2378<class_1741>> field_48977 = of("armor_material");
    public static final class_5321<class_2378<class_3773>> field_41227 = of("worldgen/structure_piece");
    public static final class_5321<class_2378<class_3828<?>>> field_41230 = of("worldgen/trunk_placer_type");
    public static final class_5321<class_2378<class_7151<?>>> field_41231 = of("worldgen/structure_type");
    public static final class_5321<class_2378<MapCodec<? extends class_1966>>> field_41253 = of("worldgen/biome_source");
    public static final class_5321<class_2378<MapCodec<? extends class_2794>>> field_41260 = of("worldgen/chunk_generator");
    public static final class_5321<class_2378<class_1937>> field_41223 = of("dimension");
    public static final class_5321<class_2378<class_8110>> field_42534 = of("damage_type");
    public static final class_5321<class_2378<class_1887>> field_41265 = of("enchantment");
    public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = of("worldgen/configured_feature");
    public static final class_5321<class_2378<class_6796>> field_41245 = of("worldgen/placed_feature");
    public static final class_5321<class_2378<class_3195>> field_41246 = of("worldgen/structure");
    public static final class_5321<class_2378<class_52>> field_50079 = of("loot_table");
}
