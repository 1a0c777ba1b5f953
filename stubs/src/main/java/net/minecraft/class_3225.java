// Stand-in for Minecraft's ServerPlayerGameMode (class_3225): a server player's game mode.
package net.minecraft;

public class class_3225 {
    private class_1934 mode = class_1934.field_9215;

    public class_1934 method_14257() {
        return mode;
    }

    /** Stand-in host side: the mode is changed through class_3222.method_7336. */
    void set(class_1934 mode) {
        this.mode = mode;
    }

    /** isCreative. */
    public boolean method_14268() {
        return mode == class_1934.field_9220;
    }
}
