// Stand-in for Minecraft's StandingAndWallBlockItem (class_1827): only what this mod calls.
package net.minecraft;

/**
 * Places the standing block when clicking the face against the attachment direction (e.g. on a
 * floor for UP), and the wall block otherwise.
 */
public class class_1827 extends class_1747 {
    protected final class_2248 field_8918;
    private final class_2350 attachmentDirection;

    public class_1827(class_2248 block, class_2248 wallBlock, class_1792.class_1793 properties, class_2350 attachmentDirection) {
        super(block, properties);
        this.field_8918 = wallBlock;
        this.attachmentDirection = attachmentDirection;
        field_8003.putIfAbsent(wallBlock, this);
    }

    @Override
    protected class_2680 method_7707(class_1750 context) {
        boolean standing = context.method_8038() == attachmentDirection;
        class_2248 chosen = standing ? method_7711() : field_8918;
        class_2680 state = chosen.method_9605(context);
        return state != null ? state : chosen.method_9564();
    }
}
