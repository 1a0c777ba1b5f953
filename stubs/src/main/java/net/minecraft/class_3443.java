// Stand-in for Minecraft's StructurePiece (class_3443): only what this mod calls.
package net.minecraft;

/** One placed part of a structure: its box, saved and loaded with the chunk. */
public abstract class class_3443 {
    protected final class_3773 field_16712;
    protected int field_15316;
    protected class_3341 field_15315;

    protected class_3443(class_3773 type, int genDepth, class_3341 boundingBox) {
        this.field_16712 = type;
        this.field_15316 = genDepth;
        this.field_15315 = boundingBox;
    }

    /** Loads the box ("BB") and depth ("GD") written by method_14946. */
    protected class_3443(class_3773 type, class_2487 tag) {
        this(type, tag.method_10550("GD"), box(tag.method_10561("BB")));
    }

    private static class_3341 box(int[] bb) {
        return bb.length == 6 ? new class_3341(bb[0], bb[1], bb[2], bb[3], bb[4], bb[5]) : new class_3341(0, 0, 0, 0, 0, 0);
    }

    /** createTag: the box, depth and the piece's own data. */
    public final class_2487 method_14946(class_6625 context) {
        class_2487 tag = new class_2487();
        tag.method_10539("BB", new int[] {field_15315.method_35415(), field_15315.method_35416(), field_15315.method_35417(),
                field_15315.method_35418(), field_15315.method_35419(), field_15315.method_35420()});
        tag.method_10569("GD", field_15316);
        method_14943(context, tag);
        return tag;
    }

    protected abstract void method_14943(class_6625 context, class_2487 tag);

    /** postProcess: sets the piece's blocks that fall into the chunk box. */
    public abstract void method_14931(class_5281 level, class_5138 structureManager, class_2794 generator, class_5819 random,
            class_3341 chunkBox, class_1923 chunkPos, class_2338 pos);

    public class_3341 method_14935() {
        return field_15315;
    }

    public class_3773 method_16653() {
        return field_16712;
    }
}
