// Stand-in for Minecraft's BufferRenderer / BufferUploader (class_286): counts uploads; draws nothing.
package net.minecraft;

public class class_286 {
    private static int draws;

    public static void method_43433(class_9801 mesh) {
        draws++;
        mesh.close();
    }

    public static int draws() {
        return draws;
    }
}
