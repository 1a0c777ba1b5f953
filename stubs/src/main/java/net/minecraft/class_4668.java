// Stand-in for Minecraft's RenderPhase / RenderStateShard (class_4668): named setup/clear actions, no GL.
package net.minecraft;

import java.util.Optional;
import java.util.function.Supplier;

public abstract class class_4668 {
    private static final Runnable NOOP = () -> {
    };
    /**
     * Every shard built by shard does nothing on begin or end here; in Minecraft these change
     * render state, such as blending or face culling.
     */
    public static final class_4668 field_21344 = shard("no_transparency");
    public static final class_4668 field_21345 = shard("additive_transparency");
    public static final class_4668 field_21366 = shard("lightning_transparency");
    public static final class_4668 field_21370 = shard("translucent_transparency");
    public static final class_4668 field_21348 = shard("block_sheet_mipped");
    public static final class_4668 field_21350 = shard("default_texturing");
    public static final class_4668 field_21352 = shard("no_cull");
    public static final class_4668 field_21358 = shard("lightmap");
    public static final class_4668 field_21360 = shard("overlay");
    public static final class_4668 field_21379 = shard("main_target");
    public static final class_4668 field_21383 = shard("color_mask");
    public static final class_4668 field_21384 = shard("all_mask");
    public static final class_4668 field_21385 = shard("lequal_depth_test");
    public static final class_4668 field_21386 = shard("depth_mask");
    public static final class_4668 field_44815 = shard("default_line_width");

    protected final String field_21363;
    private final Runnable beginAction;
    private final Runnable endAction;

    public class_4668(String name, Runnable beginAction, Runnable endAction) {
        this.field_21363 = name;
        this.beginAction = beginAction;
        this.endAction = endAction;
    }

    private static class_4668 shard(String name) {
        return new class_4668(name, NOOP, NOOP) {
        };
    }

    public void method_23516() {
        beginAction.run();
    }

    public void method_23518() {
        endAction.run();
    }

    @Override
    public String toString() {
        return field_21363;
    }

    /** A texture phase. */
    public static class class_4683 extends class_4668 {
        private final Optional<class_2960> id;

        public class_4683(class_2960 id, boolean blur, boolean mipmap) {
            // Blur and mipmap are ignored here; Minecraft's texture phase also sets the texture's
            // filtering from them.
            super("texture", () -> com.mojang.blaze3d.systems.RenderSystem.setShaderTexture(0, id), NOOP);
            this.id = Optional.of(id);
        }

        public Optional<class_2960> method_23564() {
            return id;
        }
    }

    /** A transparency phase. */
    public static class class_4685 extends class_4668 {
        public class_4685(String name, Runnable beginAction, Runnable endAction) {
            super(name, beginAction, endAction);
        }
    }

    /** A shader phase. */
    public static class class_5942 extends class_4668 {
        public class_5942(Supplier<class_5944> supplier) {
            super("shader", () -> com.mojang.blaze3d.systems.RenderSystem.setShader(supplier), NOOP);
        }
    }
}
