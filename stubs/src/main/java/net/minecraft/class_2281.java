// Stand-in for Minecraft's ChestBlock (class_2281): only what this mod calls.
package net.minecraft;

import java.util.function.Supplier;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;

import org.jspecify.annotations.Nullable;

/**
 * A chest. Placed next to a chest of the same block facing the same way (while sneaking is not
 * asked for), the two join into a double chest: TYPE is LEFT on one and RIGHT on the other.
 */
public class class_2281 extends class_2237 {
    public static final class_2753 field_10768 = class_2741.field_12481;
    public static final class_2754<class_2745> field_10770 = class_2741.field_12506;
    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 14.0, 15.0);
    protected final Supplier<class_2591<? extends class_2595>> field_31058;

    public class_2281(class_4970.class_2251 properties, Supplier<class_2591<? extends class_2595>> blockEntityType) {
        super(properties);
        this.field_31058 = blockEntityType;
        method_9590(method_9564().method_11657(field_10768, class_2350.field_11043).method_11657(field_10770, class_2745.field_12569));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only FACING and TYPE exist here; Minecraft's chest also has WATERLOGGED, so chests in
        // this stub never hold water.
        builder.method_11667(field_10768, field_10770);
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return field_31058.get().method_11032(pos, state);
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The given type is never compared with this chest's entity type, unlike Minecraft, which
        // returns the lid ticker only when they match.
        return level.method_8608() ? (l, p, s, be) -> class_2595.method_31671(l, p, s, (class_2595) be) : null;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    /** The side the other half of a double chest is on. */
    public static class_2350 method_9758(class_2680 state) {
        class_2350 facing = state.method_11654(field_10768);
        return state.method_11654(field_10770) == class_2745.field_12574 ? facing.method_10170() : facing.method_10160();
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8042().method_10153();
        class_2745 type = class_2745.field_12569;
        // While sneaking, the stub always places a single chest; Minecraft then joins the chest
        // whose side was clicked.
        if (!context.method_8046()) {
            // Join a lone chest of this block on the left or right that faces the same way.
            class_2680 right = context.method_8045().method_8320(context.method_8037().method_10093(facing.method_10160()));
            class_2680 left = context.method_8045().method_8320(context.method_8037().method_10093(facing.method_10170()));
            if (right.method_27852(this) && right.method_11654(field_10770) == class_2745.field_12569 && right.method_11654(field_10768) == facing)
                type = class_2745.field_12571;
            else if (left.method_27852(this) && left.method_11654(field_10770) == class_2745.field_12569 && left.method_11654(field_10768) == facing)
                type = class_2745.field_12574;
        }
        return method_9564().method_11657(field_10768, facing).method_11657(field_10770, type);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        if (neighborState.method_27852(this) && direction.method_10166().method_10179()) {
            class_2745 other = neighborState.method_11654(field_10770);
            if (state.method_11654(field_10770) == class_2745.field_12569 && other != class_2745.field_12569
                    && state.method_11654(field_10768) == neighborState.method_11654(field_10768) && method_9758(neighborState) == direction.method_10153())
                return state.method_11657(field_10770, other == class_2745.field_12574 ? class_2745.field_12571 : class_2745.field_12574);
        } else if (state.method_11654(field_10770) != class_2745.field_12569 && method_9758(state) == direction) {
            return state.method_11657(field_10770, class_2745.field_12569);
        }
        return state;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        class_1264.method_54291(state, newState, level, pos);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!level.method_8608()) {
            // The menu comes from class_2237 and covers only this half's entity; Minecraft opens
            // both halves of a double chest as one, awards a stat and angers nearby piglins.
            class_3908 provider = method_17454(state, level, pos);
            if (provider != null) player.method_17355(provider);
        }
        return class_1269.method_29236(level.method_8608());
    }

    /** This chest's entity, joined with its partner's for a double chest (right half first). */
    public class_4732.class_4734<? extends class_2595> method_24167(class_2680 state, class_1937 level, class_2338 pos, boolean ignoreBlocked) {
        // ignoreBlocked has no effect here; unless asked to ignore it, Minecraft gives no chest
        // when either half has a redstone-conducting block or a sitting cat above it.
        if (!(level.method_8321(pos) instanceof class_2595 chest))
            return class_4732.class_3923::method_24174;
        if (state.method_11654(field_10770) == class_2745.field_12569)
            return class_4732.theabyss$single(chest);
        class_2338 otherPos = pos.method_10093(method_9758(state));
        class_2680 other = level.method_8320(otherPos);
        if (!other.method_27852(this) || !(level.method_8321(otherPos) instanceof class_2595 partner))
            return class_4732.theabyss$single(chest);
        return state.method_11654(field_10770) == class_2745.field_12571 ? class_4732.theabyss$pair(chest, partner) : class_4732.theabyss$pair(partner, chest);
    }

    /** The chest's container: both halves as one for a double chest. */
    public static @Nullable class_1263 method_17458(class_2281 block, class_2680 state, class_1937 level, class_2338 pos, boolean ignoreBlocked) {
        return block.method_24167(state, level, pos, ignoreBlocked).apply(new class_4732.class_3923<class_2595, class_1263>() {
            @Override public class_1263 method_24173(class_2595 first, class_2595 second) { return new class_1258(first, second); }
            @Override public class_1263 method_24172(class_2595 single) { return single; }
            @Override public class_1263 method_24174() { return null; }
        });
    }

    /** The lid angle of a chest, the wider of both halves for a double chest. */
    public static class_4732.class_3923<class_2595, Float2FloatFunction> method_24166(class_2595 lid) {
        return new class_4732.class_3923<>() {
            @Override public Float2FloatFunction method_24173(class_2595 first, class_2595 second) {
                return partial -> Math.max(first.method_11311(partial), second.method_11311(partial));
            }
            @Override public Float2FloatFunction method_24172(class_2595 single) { return single::method_11311; }
            @Override public Float2FloatFunction method_24174() { return lid::method_11311; }
        };
    }
}
