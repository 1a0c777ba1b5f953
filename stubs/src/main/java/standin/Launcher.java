// Part of the stand-in host (no library): the example that does the loader's part. It starts the mod the way
// Fabric Loader (fabric.mod.json entrypoints) or NeoForge (the @Mod class with a mod bus and container) would,
// then starts the stand-in server (the overworld and the dimensions the mod's data names) and one player and runs commands typed on standard input,
// as a dedicated server's console does. Usage: Launcher [--loader fabric|neoforge] [--client] [--dir DIR]
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.common.Mod;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        String loader = "fabric";
        boolean client = false;
        Path dir = Path.of("run");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--loader" -> loader = args[++i];
                case "--client" -> client = true;
                case "--dir" -> dir = Path.of(args[++i]);
                default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
            }
        }
        // log4j-api alone logs through its simple logger; show the mod's info lines.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        Files.createDirectories(dir);
        if (loader.equals("neoforge")) bootNeoForge(client, dir);
        else bootFabric(client, dir);
        if (client) net.minecraft.class_310.method_1551(); // the client starts: its sound manager reads the sounds.json files
        MinecraftServer server = startServer(dir);
        System.out.println("Stand-in server started; type a command ('as <command>' runs it as the player), 'tick N' or 'stop'.");
        runConsole(server, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /**
     * Fabric: runs every "main" entrypoint of fabric.mod.json, then (client only) every "client" entrypoint and the
     * client's first resource load (particle definitions, shaders).
     */
    public static void bootFabric(boolean client, Path dir) {
        FabricLoader.getInstance().setup(client ? EnvType.CLIENT : EnvType.SERVER, dir);
        for (ModInitializer main : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) main.onInitialize();
        if (client)
            for (ClientModInitializer entry : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class))
                entry.onInitializeClient();
        if (client) net.minecraft.class_310.method_1551().method_1521();
    }

    /**
     * NeoForge: finds the @Mod class next to META-INF/neoforge.mods.toml, constructs it with a fresh mod bus and a
     * mod container, then posts the registration events and (client only) the client setup on the mod bus.
     */
    public static IEventBus bootNeoForge(boolean client, Path dir) throws Exception {
        URL toml = Launcher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        String modId;
        try (InputStream in = toml.openStream()) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("No modId in " + toml);
            modId = m.group(1);
        }
        Class<?> modClass = findModClass(modRoot(toml), modId);
        // FML's part: side, bus, container, the constructor, then the registration and setup events.
        return ModLoader.load(modClass, dir, client ? net.neoforged.api.distmarker.Dist.CLIENT
                : net.neoforged.api.distmarker.Dist.DEDICATED_SERVER).getEventBus();
    }

    private static Path modRoot(URL toml) throws URISyntaxException {
        // .../META-INF/neoforge.mods.toml -> the class path root holding it
        return Path.of(toml.toURI()).getParent().getParent();
    }

    /** The class annotated @Mod(modId) under the root, found by reading class files (nothing is loaded but it). */
    private static Class<?> findModClass(Path root, String modId) throws IOException, ClassNotFoundException {
        String descriptor = "L" + Mod.class.getName().replace('.', '/') + ";";
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    String name;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.name = name;
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        if (!desc.equals(descriptor)) return null;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String key, Object value) {
                                if (key.equals("value") && modId.equals(value)) found.add(name.replace('/', '.'));
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        if (found.size() != 1) throw new IllegalStateException("Expected one @Mod(\"" + modId + "\") class, found " + found);
        return Class.forName(found.get(0), true, Launcher.class.getClassLoader());
    }

    /** Starts the stand-in server with the overworld and one player standing in it. */
    public static MinecraftServer startServer(Path dir) {
        MinecraftServer server = new MinecraftServer(dir);
        class_3218 overworld = server.addLevel(new class_3218(server, class_1937.field_25179));
        server.start();
        class_3222 player = new class_3222(server, overworld, "Player", UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)));
        player.method_5814(0.5, 64.0, 0.5);
        overworld.method_8649(player);
        server.method_3760().add(player);
        return server;
    }

    /**
     * The console: a line is run as a command (with the console's permissions); while no line waits the server ticks
     * twenty times a second. "tick N" runs N ticks at once; "stop" or the end of input stops the server.
     */
    public static void runConsole(MinecraftServer server, BufferedReader in) throws InterruptedException {
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
            }
            lines.add("stop");
        }, "console");
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) {
                server.method_3748(() -> false);
                continue;
            }
            line = line.strip();
            if (line.isEmpty()) continue;
            if (line.equals("stop")) break;
            if (line.startsWith("tick ")) {
                server.tick(Integer.parseInt(line.substring(5).strip()));
                continue;
            }
            // "as <command>" runs the command as the player (op level 4), for commands that need a player.
            net.minecraft.class_2168 source = server.method_3739();
            if (line.startsWith("as ")) {
                line = line.substring(3).strip();
                source = playerSource(server.method_3760().method_14571().get(0));
            }
            int result = server.method_3734().method_44252(source, line);
            System.out.println("> " + line + " -> " + result);
        }
        server.stop();
    }

    /** The player's own command source: at the player, op level 4, feedback to the player's chat (printed). */
    public static net.minecraft.class_2168 playerSource(class_3222 player) {
        net.minecraft.class_2165 chat = new net.minecraft.class_2165() {
            @Override
            public void method_43496(net.minecraft.class_2561 message) {
                player.method_7353(message, false);
            }
        };
        return new net.minecraft.class_2168(chat, player.method_19538(), net.minecraft.class_241.field_1340, player.method_51469(), 4,
                player.method_5477().getString(), player.method_5477(), player.field_13995, player);
    }
}
