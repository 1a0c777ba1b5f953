// Stand-in for Minecraft's BlockPlaceContext (class_1750): only what this mod calls.
package net.minecraft;

/** Placing a block: the clicked block itself when it can be replaced, else the block against the face. */
public class class_1750 extends class_1838 {
    private final class_2338 relativePos;
    private final boolean replaceClicked;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    public class_1750(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.method_17777().method_10093(hitResult.method_17780());
        this.replaceClicked = level.method_8320(hitResult.method_17777()).method_26215();
    }

    @Override
    public class_2338 method_8037() {
        return replaceClicked ? super.method_8037() : relativePos;
    }

    /** Whether the placement spot is free. */
    public boolean method_7716() {
        return method_8045().method_8320(method_8037()).method_26215();
    }

    public boolean method_7717() {
        return replaceClicked;
    }
    /** The vertical direction the placer looks towards (down without a placer). */
    public class_2350 method_32760() {
        class_1657 player = method_8036();
        return player != null && player.method_36455() < 0.0F ? class_2350.field_11036 : class_2350.field_11033;
    }
}
