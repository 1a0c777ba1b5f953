// Stand-in for Minecraft's BlockTags (class_3481): only what this mod calls.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15503 = create("leaves");
    public static final class_6862<class_2248> field_15475 = create("logs");
    public static final class_6862<class_2248> field_22414 = create("climbable");
    public static final class_6862<class_2248> field_33713 = create("mineable/axe");
    public static final class_6862<class_2248> field_33714 = create("mineable/hoe");
    public static final class_6862<class_2248> field_33715 = create("mineable/pickaxe");
    public static final class_6862<class_2248> field_33716 = create("mineable/shovel");
    public static final class_6862<class_2248> field_49925 = create("incorrect_for_netherite_tool");
    public static final class_6862<class_2248> field_49926 = create("incorrect_for_diamond_tool");
    public static final class_6862<class_2248> field_49927 = create("incorrect_for_iron_tool");
    public static final class_6862<class_2248> field_49928 = create("incorrect_for_stone_tool");
    public static final class_6862<class_2248> field_49929 = create("incorrect_for_gold_tool");
    public static final class_6862<class_2248> field_49930 = create("incorrect_for_wooden_tool");

    private class_3481() {
    }

    private static class_6862<class_2248> create(String name) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(name));
    }
    public static final class_6862<class_2248> field_29822 = create("dirt");
    public static final class_6862<class_2248> field_15466 = create("sand");
    public static final class_6862<class_2248> field_35443 = create("big_dripleaf_placeable");
    public static final class_6862<class_2248> field_21952 = create("fire");
    public static final class_6862<class_2248> field_23799 = create("soul_fire_base_blocks");
    public static final class_6862<class_2248> field_25739 = create("base_stone_overworld");
}
