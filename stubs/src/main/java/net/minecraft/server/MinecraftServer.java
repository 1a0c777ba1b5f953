// Stand-in for Minecraft's MinecraftServer: levels, players, commands and a tick loop run on the thread that starts it.
// Its tick is the host's dispatch point: it posts NeoForge's server tick events, runs queued tasks and ticks each level.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer implements class_2165, Executor {
    private final Path runDirectory;
    private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();
    private final class_1928 gameRules = new class_1928();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private Thread serverThread = Thread.currentThread();
    private int ticks;
    private boolean running;

    public MinecraftServer(Path runDirectory) {
        this.runDirectory = runDirectory;
    }

    /** Stand-in: adds a level before start. */
    public class_3218 addLevel(class_3218 level) {
        levels.put(level.method_27983(), level);
        return level;
    }

    /** Stand-in: the server start: commands are registered, then the starting callbacks run on this thread. */
    public void start() {
        serverThread = Thread.currentThread();
        running = true;
        standin.DataLoader.loadEnchantments(); // before the tags, which bind enchantment tags too
        standin.TagLoader.loadAll();
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.TagsUpdatedEvent());
        standin.DataLoader.loadFeatures();
        standin.DataLoader.loadDimensions(this);
        standin.DataLoader.loadRecipes(theabyss$recipes);
        standin.DataLoader.loadAdvancements(advancements);
        ServerLifecycleHooks.setCurrentServer(this);
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.method_9235(), null, class_2170.class_5364.field_25419);
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(commandManager.method_9235(), class_2170.class_5364.field_25419, null));
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
    }

    /** tick(hasTimeLeft): runs the queued tasks, then ticks every level between NeoForge's pre and post tick events. */
    public void method_3748(BooleanSupplier hasTimeLeft) {
        ticks++;
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.ServerTickEvent.Pre(hasTimeLeft, this));
        method_3813(hasTimeLeft);
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.ServerTickEvent.Post(hasTimeLeft, this));
    }

    /** tickWorlds(hasTimeLeft). */
    public void method_3813(BooleanSupplier hasTimeLeft) {
        runTasks();
        for (class_3218 level : levels.values()) level.method_18765(hasTimeLeft);
    }

    /** Stand-in: runs the given number of ticks. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) method_3748(() -> false);
    }

    private void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** Stand-in: stops the server; stopping and stopped events are fired. */
    public void stop() {
        if (!running) return;
        running = false;
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStoppingEvent(this));
        runTasks();
        for (class_3218 level : levels.values()) level.method_14176(null, true, false);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStoppedEvent(this));
        ServerLifecycleHooks.setCurrentServer(null);
    }

    public boolean method_3806() { return running; }

    @Override
    public void execute(Runnable task) {
        if (method_18854()) task.run();
        else synchronized (tasks) { tasks.add(task); }
    }

    /** submit(task): runs it on the server thread (now when already there); completes when it ran. */
    public java.util.concurrent.CompletableFuture<Void> method_20493(Runnable task) {
        return java.util.concurrent.CompletableFuture.runAsync(task, this);
    }

    /** send(task): always queued for the next tick. */
    public void method_18858(Runnable task) { tasks.add(task); }

    /** isOnThread. */
    public boolean method_18854() { return Thread.currentThread() == serverThread; }

    public class_3218 method_3847(class_5321<class_1937> key) { return levels.get(key); }
    private final net.minecraft.class_1863 theabyss$recipes = new net.minecraft.class_1863();
    /** getRecipeManager: the server's recipes. */
    public net.minecraft.class_1863 method_3772() { return theabyss$recipes; }

    public class_3218 method_30002() { return levels.get(class_1937.field_25179); }

    public Iterable<class_3218> method_3738() { return levels.values(); }

    public Collection<class_3218> levels() { return levels.values(); }

    public class_3324 method_3760() { return playerManager; }

    public class_2170 method_3734() { return commandManager; }

    /** getCommandSource: the console, with every permission, at the overworld's origin. */
    public net.minecraft.class_2168 method_3739() {
        return new net.minecraft.class_2168(this, net.minecraft.class_243.field_1353, net.minecraft.class_241.field_1340, method_30002(), 4,
                "Server", class_2561.method_43470("Server"), this, null);
    }

    public class_1928 method_3767() { return gameRules; }

    public int method_3780() { return ticks; }

    public class_5455 method_30611() { return class_5455.HOST; }

    public Path method_27050(class_5218 path) { return runDirectory.resolve(path.method_27423()); }

    /** isSpawnProtected: the stand-in has no spawn protection. */
    public boolean method_3785(class_3218 level, class_2338 pos, class_1657 player) { return false; }

    public boolean method_3816() { return true; }

    @Override
    public void method_43496(class_2561 message) { System.out.println(message.getString()); }
    private final net.minecraft.class_2989 advancements = new net.minecraft.class_2989();
    /** getAdvancements: the server's advancements by id. */
    public net.minecraft.class_2989 method_3851() { return advancements; }
    private final net.minecraft.class_3485 structureTemplates = new net.minecraft.class_3485();
    /** getStructureTemplateManager */
    public net.minecraft.class_3485 method_27727() { return structureTemplates; }
}
