// Stand-in for Minecraft's EntityModelLayers / ModelLayers (class_5602): the vanilla layer locations this mod names.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27577 = layer("player");
    public static final class_5601 field_27579 = layer("player", "inner_armor");
    public static final class_5601 field_27580 = layer("player", "outer_armor");
    public static final class_5601 field_27581 = layer("player_slim");
    public static final class_5601 field_27582 = layer("player_slim", "inner_armor");
    public static final class_5601 field_27583 = layer("player_slim", "outer_armor");
    public static final class_5601 field_27559 = layer("elytra");
    public static final class_5601 field_27642 = layer("zombie", "inner_armor");
    public static final class_5601 field_27643 = layer("zombie", "outer_armor");
    public static final class_5601 field_27658 = layer("spider");
    public static final class_5601 field_27675 = layer("villager");
    public static final class_5601 field_27699 = layer("creeper");

    private static class_5601 layer(String path) {
        return layer(path, "main");
    }

    /**
     * Builds the location only; Minecraft also adds each layer to a set of all layers and throws
     * on a duplicate.
     */
    private static class_5601 layer(String path, String name) {
        return new class_5601(class_2960.method_60656(path), name);
    }
}
