// Stand-in for Minecraft's BlockUtil (class_5459): only what this mod calls.
package net.minecraft;

import java.util.Optional;

public class class_5459 {
    /** From pos, walks along direction over blocks of block; the position of endBlock after them, if it is there. */
    public static Optional<class_2338> method_34851(class_1922 level, class_2338 pos, class_2248 block, class_2350 direction, class_2248 endBlock) {
        class_2338 at = pos;
        class_2680 state;
        do {
            at = at.method_10093(direction);
            state = level.method_8320(at);
        } while (state.method_27852(block));
        return state.method_27852(endBlock) ? Optional.of(at) : Optional.empty();
    }
}
