// Stand-in for Minecraft's Path (class_11): only what this mod calls.
package net.minecraft;

/** A planned route: the stand-in's paths are one straight leg to their target. */
public class class_11 {
    private final class_2338 target;
    private final boolean reached;
    private boolean done;

    public class_11(class_2338 target, boolean reached) {
        this.target = target;
        this.reached = reached;
    }

    /** getTarget */
    public class_2338 method_48() {
        return this.target;
    }

    /** canReach */
    public boolean method_21655() {
        return this.reached;
    }

    /** isDone */
    public boolean method_46() {
        return this.done;
    }

    /** advance past the last node */
    public void markDone() {
        this.done = true;
    }
}
