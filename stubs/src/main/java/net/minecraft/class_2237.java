// Stand-in for Minecraft's BaseEntityBlock (class_2237): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A block with a block entity: events and menus go to that entity. */
public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    protected boolean method_9592(class_2680 state, class_1937 level, class_2338 pos, int id, int param) {
        class_2586 be = level.method_8321(pos);
        return be != null && be.method_11004(id, param);
    }

    @Override
    protected @Nullable class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
        return level.method_8321(pos) instanceof class_3908 provider ? provider : null;
    }

    /** The ticker when the given type is the wanted one, else null. */
    @SuppressWarnings("unchecked")
    protected static <E extends class_2586, A extends class_2586> @Nullable class_5558<A> method_31618(class_2591<A> given, class_2591<E> wanted,
            class_5558<? super E> ticker) {
        return wanted == given ? (class_5558<A>) ticker : null;
    }
}
