// Part of the stand-in host (no library): a Java agent that applies the parts of the mod's mixins that add to a
// class rather than change its code. Static @Invoker/@Accessor bodies are replaced by a call to AccessorShim; for
// instance accessors the target class gets the interface, with methods that call AccessorShim on the receiver. A
// class mixin's interfaces, its own (non-@Shadow) fields with their initial values and its own plain methods are
// merged into the target. Injectors (@Inject, @WrapMethod, ...) are not applied: the stand-in does not rebuild
// Minecraft's method bodies. Mixin classes come from the configs named in fabric.mod.json and neoforge.mods.toml.
package standin.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * premain scans every mixin config named by fabric.mod.json and neoforge.mods.toml and sorts each
 * listed mixin into one of three maps: static-accessor interfaces, targets that need instance
 * accessor methods, and targets that receive merged class mixins. Only then is the transformer
 * registered. transform consults those maps as each class is defined and returns null, leaving the
 * bytes untouched, for any class named in none of them. For a matched class it reads the bytes
 * into a tree, applies the matching rewrites in that order, and writes the class back with
 * recomputed maximum stack and local sizes.
 */
public final class AccessorAgent implements ClassFileTransformer {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
    private static final String INVOKER = "Lorg/spongepowered/asm/mixin/gen/Invoker;";
    private static final String SHIM = "standin/mixin/AccessorShim";

    /** Accessor interfaces (internal names) and their targets. */
    private final Map<String, List<String>> interfaces = new HashMap<>();
    /** Target class (internal name) -> accessor interfaces to add to it. */
    private final Map<String, List<ClassNode>> byTarget = new HashMap<>();
    /** Target class (internal name) -> class mixins whose members are merged into it. */
    private final Map<String, List<ClassNode>> merges = new HashMap<>();

    public static void premain(String arguments, Instrumentation instrumentation) {
        AccessorAgent agent = new AccessorAgent();
        agent.scan(ClassLoader.getSystemClassLoader());
        instrumentation.addTransformer(agent);
    }

    /** The mixin classes of every mixin config the class path names, scanned without loading them. */
    void scan(ClassLoader loader) {
        for (String config : configs(loader)) {
            try (InputStream in = loader.getResourceAsStream(config)) {
                if (in == null) continue;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // Only "package" and the three lists are read; the "refmap" key is ignored, so
                // accessor member names are looked up exactly as written, unlike Mixin, which maps
                // them through the refmap.
                String pkg = json.get("package").getAsString();
                // All three lists are scanned regardless of side, so "client" mixins are also
                // applied on a dedicated server. Mixin applies the "client" list only on the
                // client and the "server" list only on a dedicated server.
                for (String key : List.of("mixins", "client", "server")) {
                    if (!json.has(key)) continue;
                    for (JsonElement name : json.getAsJsonArray(key)) {
                        inspect(loader, (pkg + "." + name.getAsString()).replace('.', '/'));
                    }
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("[stand-in] cannot read mixin config " + config + ": " + e);
            }
        }
    }

    private static Set<String> configs(ClassLoader loader) {
        Set<String> configs = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!json.has("mixins")) continue;
                    for (JsonElement entry : json.getAsJsonArray("mixins")) {
                        configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
                    }
                }
            }
            Pattern config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                try (InputStream in = url.openStream()) {
                    Matcher matcher = config.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (matcher.find()) configs.add(matcher.group(1));
                }
            }
        } catch (IOException e) {
            System.err.println("[stand-in] cannot list mixin configs: " + e);
        }
        return configs;
    }

    private void inspect(ClassLoader loader, String internalName) throws IOException {
        try (InputStream in = loader.getResourceAsStream(internalName + ".class")) {
            if (in == null) return;
            ClassNode node = read(in.readAllBytes(), 0);
            List<String> targets = targets(node);
            if (targets.isEmpty()) return;
            if ((node.access & Opcodes.ACC_INTERFACE) == 0) {
                if (MixinMerger.contributes(node)) {
                    for (String target : targets) merges.computeIfAbsent(target, t -> new ArrayList<>()).add(node);
                }
                return;
            }
            interfaces.put(internalName, targets);
            boolean instanceAccessors = node.methods.stream()
                    .anyMatch(m -> (m.access & Opcodes.ACC_STATIC) == 0 && kind(m) != null);
            if (instanceAccessors) {
                for (String target : targets) byTarget.computeIfAbsent(target, t -> new ArrayList<>()).add(node);
            }
        }
    }

    /**
     * Reads a class; the version is lowered for reading when the ASM on the class path predates the
     * class file format (the code has nothing version-specific) and put back afterwards.
     */
    static ClassNode read(byte[] bytes, int flags) {
        byte[] copy = bytes.clone();
        int major = ((copy[6] & 0xFF) << 8) | (copy[7] & 0xFF);
        if (major > Opcodes.V17) {
            copy[6] = 0;
            copy[7] = (byte) Opcodes.V17;
        }
        ClassNode node = new ClassNode(Opcodes.ASM9) {
            // Parameter annotations are dropped: the ASM core on the class path may be older than ASM tree and
            // lack what reading them needs; nothing here uses them.
            @Override
            public org.objectweb.asm.MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                    String[] exceptions) {
                MethodNode method = new MethodNode(Opcodes.ASM9, access, name, descriptor, signature, exceptions) {
                    @Override
                    public void visitAnnotableParameterCount(int parameterCount, boolean visible) {
                    }

                    @Override
                    public org.objectweb.asm.AnnotationVisitor visitParameterAnnotation(int parameter, String desc,
                            boolean visible) {
                        return null;
                    }
                };
                methods.add(method);
                return method;
            }
        };
        new ClassReader(copy).accept(node, flags);
        node.version = (node.version & 0xFFFF0000) | major;
        return node;
    }

    private static List<String> targets(ClassNode node) {
        List<String> targets = new ArrayList<>();
        for (AnnotationNode annotation : annotations(node.invisibleAnnotations, node.visibleAnnotations)) {
            if (!MIXIN.equals(annotation.desc) || annotation.values == null) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                Object value = annotation.values.get(i + 1);
                if (!(value instanceof List<?> list)) continue;
                for (Object entry : list) {
                    if (entry instanceof Type type) targets.add(type.getInternalName());
                    else if (entry instanceof String name) targets.add(name.replace('.', '/'));
                }
            }
        }
        return targets;
    }

    @SafeVarargs
    static List<AnnotationNode> annotations(List<AnnotationNode>... lists) {
        List<AnnotationNode> all = new ArrayList<>();
        for (List<AnnotationNode> list : lists) if (list != null) all.addAll(list);
        return all;
    }

    /** The @Accessor or @Invoker annotation of a method, or null. */
    private static AnnotationNode kind(MethodNode method) {
        for (AnnotationNode annotation : annotations(method.invisibleAnnotations, method.visibleAnnotations)) {
            if (ACCESSOR.equals(annotation.desc) || INVOKER.equals(annotation.desc)) return annotation;
        }
        return null;
    }

    /** The member an accessor names: its value, else the method name without get/set/is/call/invoke and the prefix. */
    private static String member(MethodNode method, AnnotationNode annotation) {
        if (annotation.values != null) {
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if ("value".equals(annotation.values.get(i))) return (String) annotation.values.get(i + 1);
            }
        }
        String name = method.name.substring(method.name.indexOf('$') + 1);
        for (String prefix : List.of("get", "set", "is", "call", "invoke")) {
            if (name.startsWith(prefix) && name.length() > prefix.length()) {
                name = name.substring(prefix.length());
                return Character.toLowerCase(name.charAt(0)) + name.substring(1);
            }
        }
        return name;
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (className == null || (!interfaces.containsKey(className) && !byTarget.containsKey(className)
                && !merges.containsKey(className))) return null;
        try {
            ClassNode node = read(bytes, 0);
            if (interfaces.containsKey(className)) rewriteStatics(node, interfaces.get(className).get(0));
            if (byTarget.containsKey(className)) implement(node, byTarget.get(className));
            if (merges.containsKey(className)) {
                // Class mixins are merged in the order their configs and lists were scanned. A
                // mixin's priority, which Mixin uses to order mixins on the same target, is not
                // read.
                for (ClassNode mixin : merges.get(className)) MixinMerger.merge(node, mixin);
            }
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            node.accept(writer);
            return writer.toByteArray();
        } catch (RuntimeException e) {
            System.err.println("[stand-in] cannot apply accessors to " + className + ": " + e);
            return null;
        }
    }

    private static void rewriteStatics(ClassNode node, String target) {
        for (MethodNode method : node.methods) {
            AnnotationNode annotation = kind(method);
            if (annotation == null || (method.access & Opcodes.ACC_STATIC) == 0) continue;
            method.instructions = body(method, target.replace('/', '.'), member(method, annotation),
                    INVOKER.equals(annotation.desc), false);
            method.tryCatchBlocks.clear();
            method.localVariables = null;
        }
    }

    private static void implement(ClassNode target, List<ClassNode> accessors) {
        for (ClassNode accessor : accessors) {
            if (!target.interfaces.contains(accessor.name)) target.interfaces.add(accessor.name);
            for (MethodNode method : accessor.methods) {
                AnnotationNode annotation = kind(method);
                if (annotation == null || (method.access & Opcodes.ACC_STATIC) != 0) continue;
                MethodNode generated = new MethodNode(Opcodes.ACC_PUBLIC, method.name, method.desc, null, null);
                generated.instructions = body(method, null, member(method, annotation), INVOKER.equals(annotation.desc), true);
                target.methods.add(generated);
            }
        }
    }

    /** AccessorShim.call(target, member, invoker, self, args), then the result unboxed or cast to the return type. */
    private static InsnList body(MethodNode method, String target, String member, boolean invoker, boolean instance) {
        InsnList code = new InsnList();
        Type[] arguments = Type.getArgumentTypes(method.desc);
        code.add(target == null ? new InsnNode(Opcodes.ACONST_NULL) : new LdcInsnNode(target));
        code.add(new LdcInsnNode(member));
        code.add(new InsnNode(invoker ? Opcodes.ICONST_1 : Opcodes.ICONST_0));
        code.add(instance ? new VarInsnNode(Opcodes.ALOAD, 0) : new InsnNode(Opcodes.ACONST_NULL));
        code.add(new IntInsnNode(Opcodes.BIPUSH, arguments.length));
        code.add(new TypeInsnNode(Opcodes.ANEWARRAY, "java/lang/Object"));
        int slot = instance ? 1 : 0;
        for (int i = 0; i < arguments.length; i++) {
            code.add(new InsnNode(Opcodes.DUP));
            code.add(new IntInsnNode(Opcodes.BIPUSH, i));
            code.add(new VarInsnNode(arguments[i].getOpcode(Opcodes.ILOAD), slot));
            box(code, arguments[i]);
            code.add(new InsnNode(Opcodes.AASTORE));
            slot += arguments[i].getSize();
        }
        code.add(new MethodInsnNode(Opcodes.INVOKESTATIC, SHIM, "call",
                "(Ljava/lang/String;Ljava/lang/String;ZLjava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", false));
        Type result = Type.getReturnType(method.desc);
        if (result.getSort() == Type.VOID) {
            code.add(new InsnNode(Opcodes.POP));
            code.add(new InsnNode(Opcodes.RETURN));
        } else {
            unbox(code, result);
            code.add(new InsnNode(result.getOpcode(Opcodes.IRETURN)));
        }
        return code;
    }

    private static void box(InsnList code, Type type) {
        String wrapper = wrapper(type);
        if (wrapper != null) {
            code.add(new MethodInsnNode(Opcodes.INVOKESTATIC, wrapper, "valueOf", "(" + type.getDescriptor() + ")L" + wrapper + ";", false));
        }
    }

    private static void unbox(InsnList code, Type type) {
        String wrapper = wrapper(type);
        if (wrapper == null) {
            code.add(new TypeInsnNode(Opcodes.CHECKCAST, type.getInternalName()));
        } else {
            code.add(new TypeInsnNode(Opcodes.CHECKCAST, wrapper));
            code.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, wrapper, type.getClassName() + "Value", "()" + type.getDescriptor(), false));
        }
    }

    private static String wrapper(Type type) {
        return switch (type.getSort()) {
            case Type.BOOLEAN -> "java/lang/Boolean";
            case Type.BYTE -> "java/lang/Byte";
            case Type.CHAR -> "java/lang/Character";
            case Type.SHORT -> "java/lang/Short";
            case Type.INT -> "java/lang/Integer";
            case Type.FLOAT -> "java/lang/Float";
            case Type.LONG -> "java/lang/Long";
            case Type.DOUBLE -> "java/lang/Double";
            default -> null;
        };
    }
}
