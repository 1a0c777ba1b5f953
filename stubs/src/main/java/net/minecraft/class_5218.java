// Stand-in for Minecraft's WorldSavePath (class_5218): a folder name inside the world save.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");
    public static final class_5218 field_24182 = new class_5218("data");

    private final String relativePath;

    public class_5218(String relativePath) { this.relativePath = relativePath; }

    public String method_27423() { return relativePath; }
}
