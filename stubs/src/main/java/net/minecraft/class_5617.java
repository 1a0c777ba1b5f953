// Stand-in for Minecraft's EntityRendererFactory / EntityRendererProvider (class_5617): only what this mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** What a renderer is built from. */
    class class_5618 {
        private final class_898 dispatcher;
        private final class_918 itemRenderer;
        private final class_776 blockRenderManager;
        private final class_759 heldItemRenderer;
        private final class_3300 resourceManager;
        private final class_5599 modelLoader;
        private final class_327 textRenderer;
        private final class_1092 modelManager;

        public class_5618(class_898 dispatcher, class_918 itemRenderer, class_776 blockRenderManager, class_759 heldItemRenderer,
                class_3300 resourceManager, class_5599 modelLoader, class_327 textRenderer) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.blockRenderManager = blockRenderManager;
            this.heldItemRenderer = heldItemRenderer;
            this.resourceManager = resourceManager;
            this.modelLoader = modelLoader;
            this.textRenderer = textRenderer;
            // A fresh model manager is made here rather than passed in; Minecraft's context hands
            // renderers the game's shared one.
            this.modelManager = new class_1092();
        }

        public class_898 method_32166() {
            return dispatcher;
        }

        public class_918 method_32168() {
            return itemRenderer;
        }

        public class_776 method_43337() {
            return blockRenderManager;
        }

        public class_759 method_43338() {
            return heldItemRenderer;
        }

        public class_3300 method_32169() {
            return resourceManager;
        }

        public class_5599 method_32170() {
            return modelLoader;
        }

        public class_1092 method_48481() {
            return modelManager;
        }

        public class_630 method_32167(class_5601 layer) {
            return modelLoader.method_32072(layer);
        }

        public class_327 method_32171() {
            return textRenderer;
        }
    }
}
