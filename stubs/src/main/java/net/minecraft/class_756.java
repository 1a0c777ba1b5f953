// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer (class_756): draws items that have no baked model
// (drawing does nothing in the stand-in).
package net.minecraft;

public class class_756 {
    private final class_824 blockEntityRenderDispatcher;
    private final class_5599 entityModelSet;

    public class_756(class_824 blockEntityRenderDispatcher, class_5599 entityModelSet) {
        this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
        this.entityModelSet = entityModelSet;
    }

    /** renderByItem. */
    public void method_3166(class_1799 stack, class_811 displayContext, class_4587 poseStack, class_4597 buffers,
            int packedLight, int packedOverlay) {
    }
}
