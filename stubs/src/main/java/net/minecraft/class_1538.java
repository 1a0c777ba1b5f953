// Stand-in for Minecraft's class_1538: only what this mod calls.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }
    /** ambientTick: ticks left in the current flash. */
    private int theabyss$life = 2;
    /** remainingActions: flashes after the first, one to three. */
    private int theabyss$flashes = field_5974.method_43048(3) + 1;

    /** tick: the bolt flashes once more for each remaining action, a random pause apart, then it is gone. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (--theabyss$life < 0) {
            if (theabyss$flashes == 0) {
                method_31472();
            } else if (theabyss$life < -field_5974.method_43048(10)) {
                theabyss$flashes--;
                theabyss$life = 1;
            }
        }
    }
    private boolean cosmetic;
    /** setCosmetic: a cosmetic bolt sets nothing alight and hurts nobody. */
    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }
    /** refreshPositionAfterTeleport(pos) */
    public void method_29495(class_243 pos) { method_33574(pos); }
}
