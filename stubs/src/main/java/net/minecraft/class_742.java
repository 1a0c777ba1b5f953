// Stand-in for Minecraft's AbstractClientPlayerEntity / AbstractClientPlayer (class_742): only what this mod calls.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(class_638 world) {
        super(world);
    }

    private class_8685 skin = new class_8685(class_2960.method_60656("textures/entity/player/wide/steve.png"), null, null, null, class_8685.class_7920.field_41123, true);

    public class_8685 method_52814() {
        return skin;
    }

    public void setSkin(class_8685 skin) {
        this.skin = skin;
    }

    /** The game mode the player list reports for this player (the game reads it from its PlayerInfo). */
    private class_1934 gameMode = class_1934.field_9215;

    @Override public boolean method_7325() { return gameMode == class_1934.field_9219; }

    public void setGameMode(class_1934 gameMode) {
        this.gameMode = gameMode;
    }
}
