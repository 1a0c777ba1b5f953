// Part of the stand-in host (no library): runs what a mixin @Accessor or @Invoker stands for, by reflection on the
// target class, for methods the AccessorAgent rewrote.
package standin.mixin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Carries out an accessor or invoker call by reflection: with no arguments a field is read, and
 * otherwise it is written with the first argument; an invoker runs the first constructor or
 * method, searched up the superclasses, whose parameters fit the arguments.
 */
public final class AccessorShim {
    private AccessorShim() {
    }

    /**
     * @param target the target class (binary name), or null for the receiver's own class
     * @param member the field or method name ("<init>" for a constructor)
     * @param invoker true for @Invoker, false for @Accessor
     * @param self the receiver, or null for static members
     */
    public static Object call(String target, String member, boolean invoker, Object self, Object[] args) throws Throwable {
        Class<?> owner = self != null ? self.getClass()
                : Class.forName(target, true, AccessorShim.class.getClassLoader());
        try {
            if (!invoker) {
                Field field = field(owner, member);
                Object receiver = Modifier.isStatic(field.getModifiers()) ? null : self;
                if (args.length == 0) return field.get(receiver);
                field.set(receiver, args[0]);
                return null;
            }
            if ("<init>".equals(member)) {
                for (Constructor<?> constructor : owner.getDeclaredConstructors()) {
                    if (fits(constructor.getParameterTypes(), args)) {
                        constructor.setAccessible(true);
                        return constructor.newInstance(args);
                    }
                }
                throw new NoSuchMethodException(owner.getName() + ".<init> taking " + args.length + " arguments");
            }
            for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    // The first fitting overload found wins here, unlike Mixin, which binds each
                    // invoker to one method descriptor.
                    if (method.getName().equals(member) && fits(method.getParameterTypes(), args)) {
                        method.setAccessible(true);
                        return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : self, args);
                    }
                }
            }
            throw new NoSuchMethodException(owner.getName() + "." + member + " taking " + args.length + " arguments");
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin accessor target missing in the stand-in: " + e.getMessage(), e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(owner.getName() + "." + name);
    }

    private static boolean fits(Class<?>[] parameters, Object[] args) {
        if (parameters.length != args.length) return false;
        for (int i = 0; i < parameters.length; i++) {
            Class<?> type = box(parameters[i]);
            if (args[i] != null && !type.isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == long.class) return Long.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
