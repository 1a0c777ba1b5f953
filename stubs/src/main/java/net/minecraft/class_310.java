// Stand-in for Minecraft's client, MinecraftClient / Minecraft (class_310): one instance holding the client's
// player, level, options, screen and managers in fields. Rendering does nothing; tasks run on the calling thread.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Keeps the client's parts in fields behind plain getters, and tasks and resource reloads finish
 * before their calls return.
 */
public class class_310 {
    public static final boolean field_1703 = System.getProperty("os.name", "").toLowerCase().contains("mac");
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757(this);
    public final class_761 field_1769 = new class_761();
    public final class_329 field_1705 = new class_329(this);
    public final class_312 field_1729 = new class_312(this);
    public final class_309 field_1774 = new class_309();
    public final class_702 field_1713 = new class_702(null);
    public class_239 field_1765;
    public class_1297 field_1692;
    private class_1297 cameraEntity;
    private class_634 networkHandler;
    private final class_1041 window = new class_1041(854, 480);
    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_276 framebuffer = new class_6367(854, 480, true, field_1703);
    private final class_918 itemRenderer = new class_918();
    private final class_776 blockRenderManager = new class_776();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_9779 tickCounter = new class_9779();
    private final class_3300 resourceManager = new class_3300();
    private final class_1142 musicTracker = new class_1142(this);
    private final class_1076 languageManager = new class_1076();
    private final class_5599 entityModels = new class_5599();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_898 entityRenderDispatcher = new class_898(this);
    private final class_1092 bakedModelManager = new class_1092();
    private final class_3695 profiler = new class_3695();
    private boolean paused;
    private final class_1071 skinProvider = new class_1071();
    /** The client's block and item colour providers and the dimension effects by dimension type (stand-in host side). */
    public final class_324 theabyss$blockColors = new class_324();
    public final class_325 theabyss$itemColors = new class_325();
    public final java.util.Map<class_2960, class_5294> theabyss$dimensionEffects = new java.util.LinkedHashMap<>();

    public class_1071 method_1582() {
        return skinProvider;
    }

    public class_310() {
        instance = this;
    }

    /** tick: one client tick: NeoForge's client tick events around the level's tick (its clock and entities) and the sound manager's, unless paused. */
    public void method_1574() {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientTickEvent.Pre());
        if (field_1687 != null && !paused) field_1687.tickEntities();
        if (!paused) soundManager.tick();
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientTickEvent.Post());
    }

    /**
     * Makes a client on the first call if none exists, whereas Minecraft's client returns only the
     * one the game constructed.
     */
    public static class_310 method_1551() {
        if (instance == null) {
            new class_310();
        }
        return instance;
    }

    /** Opens a screen (null closes), running the old screen's removal and the new screen's init as the game does. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        // A null screen just closes here, whereas Minecraft's client opens the title screen
        // instead when no level is loaded.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1297 method_1560() {
        return cameraEntity != null ? cameraEntity : field_1724;
    }

    public void method_1504(class_1297 entity) {
        this.cameraEntity = entity;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void setNetworkHandler(class_634 handler) {
        this.networkHandler = handler;
    }

    public boolean method_1493() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public CompletableFuture<Void> method_18858(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }

    /** submit(task): runs it on the client thread; completes when it ran. */
    public java.util.concurrent.CompletableFuture<Void> method_20493(Runnable task) {
        java.util.concurrent.CompletableFuture<Void> done = new java.util.concurrent.CompletableFuture<>();
        execute(() -> {
            try {
                task.run();
                done.complete(null);
            } catch (RuntimeException e) {
                done.completeExceptionally(e);
            }
        });
        return done;
    }

    /**
     * Runs the task at once on the calling thread, whereas Minecraft's client queues a task sent
     * from another thread for its render thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * Always true whatever the calling thread, unlike Minecraft's check against its render thread.
     */
    public boolean method_18854() {
        return true;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_9779 method_60646() {
        return tickCounter;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1142 method_1538() {
        return musicTracker;
    }

    public class_1076 method_1526() {
        return languageManager;
    }

    public class_5599 method_31974() {
        return entityModels;
    }

    /** getBlockEntityRenderDispatcher. */
    public class_824 method_31975() {
        return blockEntityRenderDispatcher;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_1092 method_1554() {
        return bakedModelManager;
    }

    public Function<class_2960, class_1058> method_1549(class_2960 atlas) {
        // Builds a new sprite for each lookup, whereas Minecraft's returns the sprite stitched
        // into the loaded atlas.
        return id -> new class_1058(atlas, id);
    }

    public class_3695 method_16011() {
        return profiler;
    }

    /** reloadResources: reads the particle definitions and loads the shaders again (on the calling thread). */
    public CompletableFuture<Void> method_1521() {
        field_1713.reload(resourceManager);
        field_1773.method_34538(resourceManager);
        return CompletableFuture.completedFuture(null);
    }
}
