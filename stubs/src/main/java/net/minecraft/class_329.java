// Stand-in for Minecraft's InGameHud / Gui (class_329): the chat and boss-bar parts this mod reaches.
package net.minecraft;

public class class_329 {
    /** NeoForge: how high the HUD elements on the left and right of the hotbar reach this frame. */
    public int leftHeight = 39;
    public int rightHeight = 39;
    /** The HUD layers mods registered through NeoForge's RegisterGuiLayersEvent (drawing does nothing). */
    public final java.util.List<net.neoforged.neoforge.client.event.RegisterGuiLayersEvent.Layer> theabyss$layers = new java.util.ArrayList<>();

    private final class_310 client;
    private final class_338 chat = new class_338();
    private final class_337 bossBars = new class_337();

    public class_329(class_310 client) {
        this.client = client;
    }

    private int ticks;

    public int method_1738() {
        return ticks;
    }

    public void tick() {
        ticks++;
    }

    public class_338 method_1743() {
        return chat;
    }

    public class_337 method_1740() {
        return bossBars;
    }
}
