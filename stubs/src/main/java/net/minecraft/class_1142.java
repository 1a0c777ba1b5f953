// Stand-in for Minecraft's MusicTracker / MusicManager (class_1142): only what this mod calls.
package net.minecraft;

public class class_1142 {
    private final class_310 client;

    public class_1142(class_310 client) {
        this.client = client;
    }

    public void method_4859() {
    }
}
