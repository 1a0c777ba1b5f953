// Stand-in for Minecraft's PoiTypes (class_7477): which block state is which point of interest.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_7477 {
    private static final Map<class_2680, class_6880<class_4158>> TYPE_BY_STATE = new HashMap<>();

    /** hasPoi(state). */
    public static boolean method_46397(class_2680 state) {
        return TYPE_BY_STATE.containsKey(state);
    }

    /** forState(state). */
    public static Optional<class_6880<class_4158>> method_28020(class_2680 state) {
        return Optional.ofNullable(TYPE_BY_STATE.get(state));
    }

    /** registerBlockStates(type, states): a state can belong to one type only. */
    private static void method_43990(class_6880<class_4158> type, Set<class_2680> states) {
        for (class_2680 state : states) {
            class_6880<class_4158> old = TYPE_BY_STATE.put(state, type);
            if (old != null) throw new IllegalStateException(state + " is defined in more than one PoI type");
        }
    }
}
