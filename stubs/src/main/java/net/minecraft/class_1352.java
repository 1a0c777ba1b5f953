// Stand-in for Minecraft's Goal (class_1352): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** One behaviour of a mob's AI, run by a goal selector while it can be used. */
public abstract class class_1352 {
    private final EnumSet<class_4134> flags = EnumSet.noneOf(class_4134.class);

    /** canUse */
    public abstract boolean method_6264();

    /** canContinueToUse */
    public boolean method_6266() {
        return this.method_6264();
    }

    /** isInterruptable */
    public boolean method_6267() {
        return true;
    }

    /** start */
    public void method_6269() {
    }

    /** stop */
    public void method_6270() {
    }

    /** requiresUpdateEveryTick */
    public boolean method_38846() {
        return false;
    }

    /** tick */
    public void method_6268() {
    }

    /** setFlags */
    public void method_6265(EnumSet<class_4134> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    /** getFlags */
    public EnumSet<class_4134> method_6271() {
        return this.flags;
    }

    /** adjustedTickDelay: goals that are not ticked every tick run every other tick. */
    protected int method_38847(int ticks) {
        return this.method_38846() ? ticks : method_38848(ticks);
    }

    /** reducedTickDelay */
    protected static int method_38848(int ticks) {
        return (ticks + 1) / 2;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    /** Goal.Flag */
    public static enum class_4134 {
        /** MOVE */
        field_18405,
        /** LOOK */
        field_18406,
        /** JUMP */
        field_18407,
        /** TARGET */
        field_18408
    }
}
