// Stand-in for Minecraft's BlockEntityRendererFactory / BlockEntityRendererProvider (class_5614): only what this mod
// calls.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    /** What a block-entity renderer is built from. */
    class class_5615 {
        private final class_824 renderDispatcher;
        private final class_918 itemRenderer;
        private final class_5599 layerRenderDispatcher;
        private final class_327 textRenderer;

        public class_5615(class_824 renderDispatcher, class_918 itemRenderer, class_5599 layerRenderDispatcher, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.itemRenderer = itemRenderer;
            this.layerRenderDispatcher = layerRenderDispatcher;
            this.textRenderer = textRenderer;
        }

        public class_824 method_32139() {
            return renderDispatcher;
        }

        public class_918 method_43335() {
            return itemRenderer;
        }

        public class_630 method_32140(class_5601 layer) {
            return layerRenderDispatcher.method_32072(layer);
        }

        public class_327 method_32143() {
            return textRenderer;
        }
    }
}
