// Part of the stand-in host (no library): merges what a class mixin adds (interfaces, own fields with their initial
// values, own plain methods) into its target class, for the AccessorAgent. Injector methods are left out.
package standin.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;

final class MixinMerger {
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";

    private MixinMerger() {
    }

    /** Whether the mixin adds anything besides injectors: interfaces, own fields or own plain methods. */
    static boolean contributes(ClassNode mixin) {
        if (!mixin.interfaces.isEmpty()) return true;
        for (FieldNode field : mixin.fields) if (!shadow(field.visibleAnnotations, field.invisibleAnnotations)) return true;
        for (MethodNode method : mixin.methods) if (copied(method)) return true;
        return false;
    }

    static void merge(ClassNode target, ClassNode mixin) {
        for (String iface : mixin.interfaces) {
            if (!target.interfaces.contains(iface)) target.interfaces.add(iface);
        }
        for (FieldNode field : mixin.fields) {
            if (shadow(field.visibleAnnotations, field.invisibleAnnotations) || has(target, field.name)) continue;
            target.fields.add(new FieldNode(field.access & ~Opcodes.ACC_FINAL, field.name, field.desc, field.signature, null));
        }
        for (MethodNode method : mixin.methods) {
            // A method whose name and descriptor the target already has is simply dropped, whereas
            // Mixin renames a conflicting private @Unique method instead of discarding it.
            if (!copied(method) || has(target, method.name, method.desc)) continue;
            MethodNode copy = new MethodNode(method.access, method.name, method.desc, method.signature,
                    method.exceptions.toArray(new String[0]));
            copy.instructions = rewrite(method.instructions, mixin.name, target.name);
            copy.tryCatchBlocks = method.tryCatchBlocks;
            copy.maxLocals = method.maxLocals;
            copy.maxStack = method.maxStack;
            target.methods.add(copy);
        }
        initialValues(target, mixin);
    }

    /** Copies the field initialisers of the mixin's constructor and static initialiser into the target's. */
    private static void initialValues(ClassNode target, ClassNode mixin) {
        for (MethodNode method : mixin.methods) {
            boolean instance = method.name.equals("<init>");
            if (!instance && !method.name.equals("<clinit>")) continue;
            InsnList init = bodyAfterSuper(method, instance);
            if (init.size() == 0) continue;
            if (branches(init)) {
                System.err.println("[stand-in] initial values of " + mixin.name + " branch; not merged into " + target.name);
                continue;
            }
            boolean found = false;
            for (MethodNode targetMethod : target.methods) {
                if (!targetMethod.name.equals(method.name)) continue;
                found = true;
                AbstractInsnNode at = instance ? superCall(targetMethod, target) : targetMethod.instructions.getFirst();
                // Constructors that delegate to this(...) get no copy, so the initialisers run
                // once, through the constructor that calls super.
                if (instance && at == null) continue;
                InsnList code = rewrite(init, mixin.name, target.name);
                if (at == null) targetMethod.instructions.insert(code);
                else if (instance) targetMethod.instructions.insert(at, code);
                else targetMethod.instructions.insertBefore(at, code);
                targetMethod.maxLocals = Math.max(targetMethod.maxLocals, method.maxLocals);
            }
            if (!found && !instance) {
                MethodNode clinit = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
                clinit.instructions = rewrite(init, mixin.name, target.name);
                clinit.instructions.add(new org.objectweb.asm.tree.InsnNode(Opcodes.RETURN));
                clinit.maxLocals = method.maxLocals;
                target.methods.add(clinit);
            }
        }
    }

    /** The instructions after the super constructor call (or all of a static initialiser), without the return. */
    private static InsnList bodyAfterSuper(MethodNode method, boolean instance) {
        InsnList body = new InsnList();
        boolean started = !instance;
        for (AbstractInsnNode insn : method.instructions.toArray()) {
            if (!started) {
                if (insn instanceof MethodInsnNode call && call.getOpcode() == Opcodes.INVOKESPECIAL && call.name.equals("<init>")) {
                    started = true;
                }
                continue;
            }
            if (insn.getOpcode() == Opcodes.RETURN || insn instanceof FrameNode || insn instanceof LineNumberNode
                    || insn instanceof LabelNode) continue;
            body.add(insn.clone(new java.util.HashMap<>()));
        }
        return body;
    }

    private static boolean branches(InsnList code) {
        for (AbstractInsnNode insn : code) {
            int type = insn.getType();
            if (type == AbstractInsnNode.JUMP_INSN || type == AbstractInsnNode.TABLESWITCH_INSN
                    || type == AbstractInsnNode.LOOKUPSWITCH_INSN) return true;
        }
        return false;
    }

    /** The target constructor's call to its super constructor (null when it delegates to this(...)). */
    private static AbstractInsnNode superCall(MethodNode constructor, ClassNode target) {
        for (AbstractInsnNode insn : constructor.instructions) {
            if (insn instanceof MethodInsnNode call && call.getOpcode() == Opcodes.INVOKESPECIAL && call.name.equals("<init>")) {
                return call.owner.equals(target.name) ? null : call;
            }
        }
        return null;
    }

    private static boolean copied(MethodNode method) {
        if (method.name.startsWith("<") || (method.access & Opcodes.ACC_ABSTRACT) != 0) return false;
        for (AnnotationNode annotation : AccessorAgent.annotations(method.visibleAnnotations, method.invisibleAnnotations)) {
            if (annotation.desc.startsWith("Lorg/spongepowered/asm/mixin/") && !annotation.desc.equals("Lorg/spongepowered/asm/mixin/Unique;")) {
                return false;
            }
            if (annotation.desc.startsWith("Lcom/llamalad7/mixinextras/")) return false;
        }
        return true;
    }

    private static boolean shadow(List<AnnotationNode> visible, List<AnnotationNode> invisible) {
        for (AnnotationNode annotation : AccessorAgent.annotations(visible, invisible)) {
            if (SHADOW.equals(annotation.desc)) return true;
        }
        return false;
    }

    private static boolean has(ClassNode target, String field) {
        for (FieldNode existing : target.fields) if (existing.name.equals(field)) return true;
        return false;
    }

    private static boolean has(ClassNode target, String name, String desc) {
        for (MethodNode existing : target.methods) if (existing.name.equals(name) && existing.desc.equals(desc)) return true;
        return false;
    }

    /** A copy of the code with every reference to the mixin class pointed at the target. */
    private static InsnList rewrite(InsnList source, String mixin, String target) {
        java.util.Map<LabelNode, LabelNode> labels = new java.util.HashMap<>();
        for (AbstractInsnNode insn : source) if (insn instanceof LabelNode label) labels.put(label, new LabelNode());
        InsnList copy = new InsnList();
        for (AbstractInsnNode insn : source) {
            AbstractInsnNode c = insn.clone(labels);
            if (c instanceof FieldInsnNode f && f.owner.equals(mixin)) f.owner = target;
            else if (c instanceof MethodInsnNode m && m.owner.equals(mixin)) m.owner = target;
            else if (c instanceof TypeInsnNode t && t.desc.equals(mixin)) t.desc = target;
            else if (c instanceof LdcInsnNode l && l.cst instanceof Type type && type.getInternalName().equals(mixin)) l.cst = Type.getObjectType(target);
            else if (c instanceof InvokeDynamicInsnNode indy) {
                for (int i = 0; i < indy.bsmArgs.length; i++) {
                    if (indy.bsmArgs[i] instanceof Handle h && h.getOwner().equals(mixin)) {
                        indy.bsmArgs[i] = new Handle(h.getTag(), target, h.getName(), h.getDesc(), h.isInterface());
                    }
                }
            } else if (c instanceof FrameNode frame) {
                frame.local = frameTypes(frame.local, mixin, target);
                frame.stack = frameTypes(frame.stack, mixin, target);
            }
            copy.add(c);
        }
        return copy;
    }

    private static List<Object> frameTypes(List<Object> types, String mixin, String target) {
        if (types == null) return null;
        List<Object> result = new ArrayList<>(types.size());
        for (Object type : types) result.add(mixin.equals(type) ? target : type);
        return result;
    }
}
