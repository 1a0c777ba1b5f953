// Stand-in for Minecraft's Formatting (class_124): chat colours and styles.
package net.minecraft;

public enum class_124 implements class_3542 {
    field_1074("black", '0', 0x000000), field_1058("dark_blue", '1', 0x0000AA), field_1077("dark_green", '2', 0x00AA00),
    field_1062("dark_aqua", '3', 0x00AAAA), field_1079("dark_red", '4', 0xAA0000), field_1064("dark_purple", '5', 0xAA00AA),
    field_1065("gold", '6', 0xFFAA00), field_1080("gray", '7', 0xAAAAAA), field_1063("dark_gray", '8', 0x555555),
    field_1078("blue", '9', 0x5555FF), field_1060("green", 'a', 0x55FF55), field_1075("aqua", 'b', 0x55FFFF),
    field_1061("red", 'c', 0xFF5555), field_1076("light_purple", 'd', 0xFF55FF), field_1054("yellow", 'e', 0xFFFF55),
    field_1068("white", 'f', 0xFFFFFF), field_1051("obfuscated", 'k', -1), field_1067("bold", 'l', -1),
    field_1055("strikethrough", 'm', -1), field_1073("underline", 'n', -1), field_1056("italic", 'o', -1),
    field_1070("reset", 'r', -1);

    private final String name;
    private final char code;
    private final Integer color;

    class_124(String name, char code, int color) {
        this.name = name;
        this.code = code;
        this.color = color < 0 ? null : color;
    }

    public String method_15434() { return name; }
    public String method_537() { return name; }
    public char method_36145() { return code; }
    public Integer method_532() { return color; }
    public boolean method_543() { return color != null; }
    public boolean method_542() { return color == null && this != field_1070; }
    @Override public String toString() { return "\u00a7" + code; }
}
