// Stand-in for Minecraft's VertexFormats / DefaultVertexFormat (class_290): the formats this mod names.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1590 = new class_293("block", 32, class_296.field_52107, class_296.field_52108, class_296.field_52109, class_296.field_52112, class_296.field_52113);
    /**
     * These list no elements, so offset lookups give -1, unlike the game's formats.
     */
    public static final class_293 field_1580 = new class_293("new_entity", 36);
    public static final class_293 field_1584 = new class_293("particle", 28);
    public static final class_293 field_1592 = new class_293("position", 12);
    public static final class_293 field_1576 = new class_293("position_color", 16);
    public static final class_293 field_29337 = new class_293("lines", 20);
    public static final class_293 field_1585 = new class_293("position_texture", 20);
    public static final class_293 field_1575 = new class_293("position_texture_color", 24);
}
