// Stand-in for Minecraft's EntityRenderDispatcher (class_898): the renderer of each entity type, built from the
// registered factories on first use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    /** Renderer factories by entity type, filled by the renderer registrations (Fabric's EntityRendererRegistry). */
    public static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();
    private final class_310 client;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    public class_4184 field_4686;
    private org.joml.Quaternionf rotation = new org.joml.Quaternionf();

    /** The camera's rotation, which billboards face. */
    public org.joml.Quaternionf method_24197() {
        return rotation;
    }

    public void method_3941(class_4184 camera) {
        this.field_4686 = camera;
        this.rotation = camera.method_23767();
    }

    public class_898(class_310 client) {
        this.client = client;
    }

    /** The context renderers are built with. */
    public class_5617.class_5618 context() {
        return new class_5617.class_5618(this, client.method_1480(), client.method_1541(), client.field_1773.field_4012,
                client.method_1478(), client.method_31974(), client.field_1772);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        class_1299<?> type = entity.method_5864();
        return (class_897<? super T>) renderers.computeIfAbsent(type, t -> {
            class_5617<T> factory = (class_5617<T>) FACTORIES.get(t);
            if (factory == null) factory = (class_5617<T>) net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.get(t);
            return factory == null ? null : factory.create(context());
        });
    }
    /** targetedEntity: the entity under the crosshair. */
    public class_1297 field_4678;
}
