// Stand-in for Minecraft's TemptGoal (class_1391): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;
import java.util.function.Predicate;

/** Follows a nearby player holding a tempting item. */
public class class_1391 extends class_1352 {
    /** mob */
    protected final class_1314 field_6616;
    private final double speedModifier;
    private final Predicate<class_1799> items;
    private final boolean canScare;
    /** player */
    protected class_1657 field_6617;
    private int calmDown;

    public class_1391(class_1314 mob, double speedModifier, Predicate<class_1799> items, boolean canScare) {
        this.field_6616 = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    private boolean tempted(class_1657 player) {
        return !player.method_7325() && (this.items.test(player.method_6047()) || this.items.test(player.method_6079()));
    }

    @Override
    public boolean method_6264() {
        if (this.calmDown > 0) {
            this.calmDown--;
            return false;
        }
        class_1657 best = null;
        double bestDistance = 100.0;
        for (class_1657 player : this.field_6616.method_37908().method_8390(class_1657.class, this.field_6616.method_5829().method_1014(10.0), this::tempted)) {
            double d = this.field_6616.method_5858(player);
            if (d < bestDistance) {
                bestDistance = d;
                best = player;
            }
        }
        this.field_6617 = best;
        return best != null;
    }

    @Override
    public boolean method_6266() {
        // The canScare flag is never read in this stub; in Minecraft a scareable mob also stops
        // when the player within 6 blocks moves or turns, and continuing re-runs the search for a
        // tempting player.
        return this.field_6617 != null && this.tempted(this.field_6617) && this.field_6616.method_5858(this.field_6617) < 100.0;
    }

    @Override
    public void method_6270() {
        this.field_6617 = null;
        this.field_6616.method_5942().method_6340();
        this.calmDown = method_38848(100);
    }

    @Override
    public void method_6268() {
        this.field_6616.method_5988().method_6226(this.field_6617, this.field_6616.method_5986() + 20, this.field_6616.method_5978());
        if (this.field_6616.method_5858(this.field_6617) < 6.25) {
            this.field_6616.method_5942().method_6340();
        } else {
            this.field_6616.method_5942().method_6335(this.field_6617, this.speedModifier);
        }
    }
}
