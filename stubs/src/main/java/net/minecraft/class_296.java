// Stand-in for Minecraft's VertexFormatElement (class_296): one attribute of a vertex and its byte size.
package net.minecraft;

public record class_296(int comp_2842, String name, int size) {
    public static final class_296 field_52107 = new class_296(0, "Position", 12);
    public static final class_296 field_52108 = new class_296(1, "Color", 4);
    public static final class_296 field_52109 = new class_296(2, "UV0", 8);
    public static final class_296 field_52110 = new class_296(3, "UV1", 4);
    public static final class_296 field_52112 = new class_296(4, "UV2", 4);
    public static final class_296 field_52113 = new class_296(5, "Normal", 4);
}
