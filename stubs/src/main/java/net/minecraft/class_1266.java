// Stand-in for Minecraft's LocalDifficulty (class_1266): the difficulty at a place and time.
package net.minecraft;

public class class_1266 {
    private final class_1267 globalDifficulty;
    private final float localDifficulty;

    public class_1266(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        this.globalDifficulty = difficulty;
        this.localDifficulty = difficulty == class_1267.field_5801 ? 0.0F : 0.75F + Math.min(timeOfDay / 1_440_000.0F, 0.25F);
    }

    public class_1267 method_5454() { return globalDifficulty; }
    public float method_5457() { return localDifficulty; }
}
