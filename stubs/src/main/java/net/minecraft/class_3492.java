// Stand-in for Minecraft's StructurePlaceSettings / StructurePlacementData (class_3492): only what this mod calls.
package net.minecraft;

public class class_3492 {
    private boolean ignoreEntities;
    private class_2470 rotation = class_2470.field_11467;
    private class_2415 mirror = class_2415.field_11302;
    private class_5819 random;
    private class_3341 boundingBox;
    private final java.util.List<class_3491> processors = new java.util.ArrayList<>();

    /** setRotation */
    public class_3492 method_15123(class_2470 rotation) {
        this.rotation = rotation;
        return this;
    }

    /** setMirror */
    public class_3492 method_15125(class_2415 mirror) {
        this.mirror = mirror;
        return this;
    }

    /** setRandom */
    public class_3492 method_15112(class_5819 random) {
        this.random = random;
        return this;
    }

    /** setBoundingBox */
    public class_3492 method_15126(class_3341 box) {
        this.boundingBox = box;
        return this;
    }

    /** addProcessor */
    public class_3492 method_16184(class_3491 processor) {
        processors.add(processor);
        return this;
    }

    public class_2470 method_15113() {
        return rotation;
    }

    public class_2415 method_15114() {
        return mirror;
    }

    /** getRandom(pos): the set random, or one seeded from the position. */
    public class_5819 method_15115(class_2338 pos) {
        return random != null ? random : class_5819.method_43049(pos == null ? 0L : pos.method_10063());
    }

    /** getBoundingBox: the box placement is limited to, null for none. */
    public class_3341 method_15124() {
        return boundingBox;
    }

    public java.util.List<class_3491> method_16182() {
        return processors;
    }

    /** setIgnoreEntities */
    public class_3492 method_15133(boolean ignore) {
        this.ignoreEntities = ignore;
        return this;
    }

    /** shouldIgnoreEntities */
    public boolean method_15135() {
        return ignoreEntities;
    }
}
