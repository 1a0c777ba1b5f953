// Stand-in for Minecraft's BucketItem (class_1755): only what this mod calls.
package net.minecraft;

/** A bucket that holds one fluid. */
public class class_1755 extends class_1792 {
    protected final class_3611 field_7905;

    public class_1755(class_3611 content, class_1792.class_1793 properties) {
        super(properties);
        this.field_7905 = content;
    }

    public class_3611 method_7731() {
        return field_7905;
    }

    /**
     * use: an empty bucket takes the fluid source looked at (a liquid block's source) and is swapped for the full
     * bucket; a full one pours its fluid into the spot looked at (or the one in front of it) and becomes empty.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        boolean empty = field_7905 == class_3612.field_15906;
        class_3965 hit = method_7872(level, player, empty ? class_3959.class_242.field_1345 : class_3959.class_242.field_1348);
        if (hit.method_17783() != class_239.class_240.field_1332) return class_1271.method_22430(stack);
        class_2338 pos = hit.method_17777();
        class_2680 state = level.method_8320(pos);
        if (empty) {
            if (!(state.method_26204() instanceof class_2404 liquid) || !state.method_26227().method_15771()) return class_1271.method_22431(stack);
            level.method_8652(pos, class_2246.field_10124.method_9564(), 11);
            class_1799 filled = new class_1799(liquid.theabyss$fluid().method_15774());
            if (player.method_31549().field_7477) {
                if (!player.method_31548().method_7379(filled)) player.method_31548().method_7394(filled);
                return class_1271.method_29237(stack, level.method_8608());
            }
            stack.method_7934(1);
            if (stack.method_7960()) return class_1271.method_29237(filled, level.method_8608());
            player.method_31548().method_7398(filled);
            return class_1271.method_29237(stack, level.method_8608());
        }
        class_2338 target = state.method_26215() || state.method_26204() instanceof class_2404 ? pos : pos.method_10093(hit.method_17780());
        class_2680 there = level.method_8320(target);
        if (!there.method_26215() && !(there.method_26204() instanceof class_2404)) return class_1271.method_22431(stack);
        level.method_8652(target, field_7905.method_15785().method_15759(), 11);
        return class_1271.method_29237(player.method_31549().field_7477 ? stack : new class_1799(class_1802.field_8550), level.method_8608());
    }
}
