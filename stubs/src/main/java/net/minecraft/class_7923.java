// Stand-in for Minecraft's Registries (class_7923): the built-in registries, each listed in the root registry.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_7923 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final class_2378<class_2378<?>> field_41167 = new class_2370(class_5321.method_29180(class_2960.method_60656("root")));

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> class_2378<T> create(class_5321<? extends class_2378<T>> key) {
        class_2370<T> registry = new class_2370<>(key);
        ((class_2370) field_41167).method_10272(key, registry);
        return registry;
    }

    // Sounds, effects, fluids and entity types come before items, as in the game: items read them when built.
    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225);
    public static final class_2378<class_1291> field_41174 = create(class_7924.field_41208);
    public static final class_2378<class_3611> field_41173 = create(class_7924.field_41270);
    // Blocks after fluids, as in the game: liquid blocks read their fluid when built.
    public static final class_2378<class_2248> field_41175 = create(class_7924.field_41254);
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197);
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);
    public static final class_2378<class_2396<?>> field_41180 = create(class_5321.method_29180(class_2960.method_60656("particle_type")));
    public static final class_2378<class_3031<?>> field_41144 = create(class_7924.field_41267);
    public static final class_2378<class_3917<?>> field_41187 = create(class_7924.field_41207);
    public static final class_2378<class_1865<?>> field_41189 = create(class_7924.field_41216);
    public static final class_2378<class_3956<?>> field_41188 = create(class_7924.field_41217);
    public static final class_2378<class_1761> field_44687 = create(class_7924.field_44688);
    public static final class_2378<class_1741> field_48976 = create(class_7924.field_48977);
    public static final class_2378<class_3773> field_41146 = create(class_7924.field_41227);
    public static final class_2378<class_3828<?>> field_41151 = create(class_7924.field_41230);
    public static final class_2378<class_7151<?>> field_41147 = create(class_7924.field_41231);
    public static final class_2378<MapCodec<? extends class_1966>> field_41156 = create(class_7924.field_41253);
    public static final class_2378<MapCodec<? extends class_2794>> field_41157 = create(class_7924.field_41260);
    public static final class_2378<class_1320> field_41190 = create(class_5321.method_29180(class_2960.method_60656("attribute")));
    public static final class_2378<class_4158> field_41128 = create(class_5321.method_29180(class_2960.method_60656("point_of_interest_type")));
    /** Stand-in: the material (surface) rule registry, where a rule's "type" in data is looked up; vanilla's "block" rule is in it. */
    static final class_2378<MapCodec<? extends class_6686.class_6708>> materialRules = create(class_5321.method_29180(class_2960.method_60656("worldgen/material_rule")));
    static { class_2378.method_10230(materialRules, class_2960.method_60656("block"), class_6686.class_6693.CODEC); }
}
