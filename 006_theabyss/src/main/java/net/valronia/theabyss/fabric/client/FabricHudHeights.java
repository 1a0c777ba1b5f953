/*
 * Tracks HUD heights across frames. The left height comes from the hearts row, and right-side
 * reservations are collected per frame so the air bar can move up out of their way.
 */
package net.valronia.theabyss.fabric.client;

public final class FabricHudHeights {
    private static final int VANILLA_LEFT = 39;

    private static int left = VANILLA_LEFT;
    private static int reservedRight;
    private static int reservedLastFrame;

    private FabricHudHeights() {
    }

    public static void beginFrame() {
        // Saves the previous frame's reservations before clearing them, so airY can still use them
        // while this frame has none yet.
        reservedLastFrame = reservedRight;
        reservedRight = 0;
    }

    /** Records the left HUD height from the position of the hearts row. */
    public static void hearts(int guiHeight, int heartsY) {
        left = guiHeight - heartsY;
    }

    /** Moves the air bar up past any right-side height reserved this frame or the last one. */
    public static int airY(int guiHeight, int preferredY) {
        int reserved = Math.max(reservedRight, reservedLastFrame);
        // Example: guiHeight 240, preferredY 200 and reserved 49 give min(200, 191) = 191; with
        // nothing reserved, 200 is kept.
        return reserved > 0 ? Math.min(preferredY, guiHeight - reserved) : preferredY;
    }

    static int left() {
        return left;
    }

    static void reserveRight(int height) {
        // When several reservations are made in one frame, only the largest is kept.
        reservedRight = Math.max(reservedRight, height);
    }
}
