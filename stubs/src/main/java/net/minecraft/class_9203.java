// Stand-in for Minecraft's TickManager (class_9203): whether the level's ticking is frozen (the /tick freeze state).
package net.minecraft;

public class class_9203 {
    private boolean frozen;

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** shouldSkipTick(entity): frozen levels skip every entity but players. */
    public boolean method_54746(class_1297 entity) {
        return frozen && !(entity instanceof class_1657);
    }
}
