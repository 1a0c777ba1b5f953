// Stand-in for Minecraft's BakedModelManager / ModelManager (class_1092): only what this mod calls.
package net.minecraft;

public class class_1092 {
    private final class_773 blockModels = new class_773();

    public class_1087 method_4744() {
        return class_763.MISSING;
    }

    public class_773 method_4743() {
        return blockModels;
    }
}
