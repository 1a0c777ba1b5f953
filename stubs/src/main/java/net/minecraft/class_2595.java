// Stand-in for Minecraft's ChestBlockEntity (class_2595): only what this mod calls.
package net.minecraft;

/** A 27-slot chest; its lid opens while players have it open. */
public class class_2595 extends class_2621 {
    private class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
    private int openCount;
    private float openness;
    private float oldOpenness;

    protected class_2595(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public int method_5439() { return 27; }

    @Override
    protected class_2371<class_1799> method_11282() { return items; }

    @Override
    protected void method_11281(class_2371<class_1799> items) { this.items = items; }

    @Override
    protected class_2561 method_17823() { return class_2561.method_43471("container.chest"); }

    @Override
    protected class_1703 method_5465(int containerId, class_1661 inventory) {
        return class_1707.method_19247(containerId, inventory, this);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        items = class_2371.method_10213(method_5439(), class_1799.field_8037);
        if (!method_54871(tag)) class_1262.method_5429(tag, items, registries);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        if (!method_54872(tag)) class_1262.method_5426(tag, items, registries);
    }

    /**
     * Counts every opener, spectators included, straight into the lid count. Minecraft's chest
     * skips spectators and removed chests, and goes through its openers counter, which also plays
     * the open sound.
     */
    @Override
    public void method_5435(class_1657 player) { openCount++; }

    @Override
    public void method_5432(class_1657 player) { openCount = Math.max(0, openCount - 1); }

    /** Moves the lid one tick towards open (someone looking in) or closed. */
    public static void method_31671(class_1937 level, class_2338 pos, class_2680 state, class_2595 chest) {
        chest.oldOpenness = chest.openness;
        chest.openness = chest.openCount > 0 ? Math.min(1.0F, chest.openness + 0.1F) : Math.max(0.0F, chest.openness - 0.1F);
    }

    /** The lid angle between ticks, 0 closed to 1 open. */
    public float method_11311(float partialTicks) {
        return oldOpenness + (openness - oldOpenness) * partialTicks;
    }
}
