// Stand-in for Minecraft's BlockBehaviour (class_4970): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import org.jspecify.annotations.Nullable;

/**
 * The overridable behaviour of a block. Each hook has the vanilla default; the block state
 * (class_2680) calls them, and the level calls the state. There are no loot tables in the
 * stand-in, so the default drops are empty.
 */
public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 properties) {
        this.field_23155 = properties;
    }

    public class_2251 theabyss$properties() {
        return field_23155;
    }

    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
        // Always an empty list in this stub, whatever the loot settings, unlike Minecraft, which
        // builds the drops from the block's loot table.
        return new ArrayList<>();
    }

    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        return true;
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level,
            class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return field_23155.field_10664 ? state.method_26172(level, pos, context) : class_259.method_1073();
    }

    protected class_265 method_26159(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return method_9549(state, level, pos, context);
    }

    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return !state.method_26172(level, pos, class_3726.method_16194()).equals(class_259.method_1077()) && state.method_26227().method_15769();
    }

    protected int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
        return state.method_26216(level, pos) ? 15 : state.method_26167(level, pos) ? 0 : 1;
    }

    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    }

    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    }

    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
    }

    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // A block entity goes with its block.
        if (state.method_31709() && !state.method_27852(newState.method_26204()))
            level.method_8544(pos);
    }

    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected boolean method_9592(class_2680 state, class_1937 level, class_2338 pos, int id, int param) {
        return false;
    }

    protected boolean method_9498(class_2680 state) {
        return false;
    }

    protected int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        return 0;
    }

    protected @Nullable class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
        return null;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 neighborPos,
            boolean movedByPiston) {
    }

    protected class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    protected boolean method_9516(class_2680 state, class_10 type) {
        // Gives the same answer for every path type, from collision alone, unlike Minecraft, which
        // checks for water on water paths and for a full-cube shape on land and air paths.
        return !field_23155.field_10664;
    }

    protected boolean method_9526(class_2680 state) {
        return false;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    protected boolean method_9616(class_2680 state, class_1750 context) {
        return field_23155.field_44624 && (context.method_8041().method_7960() || !context.method_8041().method_31574(((class_2248) this).method_8389()));
    }

    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        return 0;
    }

    protected boolean method_9506(class_2680 state) {
        return false;
    }

    /** How a block of plants is shifted off the grid. */
    public enum class_2250 {
        field_10656, field_10657, field_10655
    }

    /** A test on a block state at a position. */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 level, class_2338 pos);
    }

    /** A test on a block state at a position with one more argument. */
    @FunctionalInterface
    public interface class_4972<A> {
        boolean test(class_2680 state, class_1922 level, class_2338 pos, A argument);
    }

    /** The settings a block is built from. */
    public static class class_2251 {
        public class_3620 field_10665 = class_3620.field_16008;
        public class_2498 field_10666 = class_2498.field_11544;
        public ToIntFunction<class_2680> field_10663 = state -> 0;
        public float field_10660;
        public float field_10669;
        public boolean field_10671;
        public boolean field_10670;
        public boolean field_10664 = true;
        public boolean field_10667 = true;
        public boolean field_23156;
        public boolean field_44624;
        public boolean field_40183;
        public boolean field_44622;
        public boolean field_44623;
        public boolean field_46186;
        public boolean field_21206;
        public boolean theabyss$noLootTable;
        public float field_10668 = 0.6F;
        public float field_23157 = 1.0F;
        public float field_23158 = 1.0F;
        public class_3619 field_44625 = class_3619.field_15974;
        public class_2766 field_44626 = class_2766.field_12648;
        public class_2250 field_42819 = class_2250.field_10656;
        public class_4973 field_23160 = (s, l, p) -> s.method_26212(l, p);
        public class_4973 field_23162 = (s, l, p) -> s.method_26212(l, p) && s.method_51366();
        public class_4973 field_23163 = (s, l, p) -> s.method_26212(l, p) && s.method_51366();
        public class_4973 field_23164 = (s, l, p) -> false;
        public class_4973 field_23165 = (s, l, p) -> false;
        /**
         * Lets every entity type spawn on any state, unlike Minecraft, whose default needs a full
         * solid top face and a block that gives off light below level 14.
         */
        public class_4972<class_1299<?>> field_23161 = (s, l, p, t) -> true;
        public @Nullable class_4970 theabyss$dropsLike;

        protected class_2251() {
        }

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** A copy of another block's settings. */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 from = block.field_23155, p = new class_2251();
            p.field_10665 = from.field_10665; p.field_10666 = from.field_10666; p.field_10663 = from.field_10663;
            p.field_10660 = from.field_10660; p.field_10669 = from.field_10669; p.field_10671 = from.field_10671;
            p.field_10670 = from.field_10670; p.field_10664 = from.field_10664; p.field_10667 = from.field_10667;
            p.field_23156 = from.field_23156; p.field_44624 = from.field_44624; p.field_40183 = from.field_40183;
            p.field_44622 = from.field_44622; p.field_44623 = from.field_44623; p.field_21206 = from.field_21206;
            p.field_10668 = from.field_10668; p.field_23157 = from.field_23157; p.field_23158 = from.field_23158;
            p.field_44625 = from.field_44625; p.field_44626 = from.field_44626; p.field_42819 = from.field_42819;
            p.field_23160 = from.field_23160; p.field_23162 = from.field_23162; p.field_23163 = from.field_23163;
            p.field_23164 = from.field_23164; p.field_23165 = from.field_23165; p.field_23161 = from.field_23161;
            return p;
        }

        public class_2251 method_31710(class_3620 color) { this.field_10665 = color; return this; }
        public class_2251 method_51368(class_2766 instrument) { this.field_44626 = instrument; return this; }
        public class_2251 method_9626(class_2498 sound) { this.field_10666 = sound; return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> light) { this.field_10663 = light; return this; }
        public class_2251 method_9629(float destroyTime, float resistance) { this.field_10669 = destroyTime; this.field_10660 = Math.max(0.0F, resistance); return this; }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_9618() { return method_9632(0.0F); }
        public class_2251 method_36557(float destroyTime) { this.field_10669 = destroyTime; return this; }
        public class_2251 method_36558(float resistance) { this.field_10660 = Math.max(0.0F, resistance); return this; }
        public class_2251 method_9634() { this.field_10664 = false; this.field_10667 = false; return this; }
        public class_2251 method_22488() { this.field_10667 = false; return this; }
        public class_2251 method_9640() { this.field_10670 = true; return this; }
        public class_2251 method_29292() { this.field_10671 = true; return this; }
        public class_2251 method_9624() { this.field_21206 = true; return this; }
        public class_2251 method_26250() { this.field_23156 = true; return this; }
        public class_2251 method_50013() { this.field_40183 = true; return this; }
        public class_2251 method_51371() { this.field_44624 = true; return this; }
        public class_2251 method_51369() { this.field_44623 = true; return this; }
        public class_2251 method_51370() { this.field_44622 = true; return this; }
        public class_2251 method_51177() { this.field_46186 = true; return this; }
        public class_2251 method_42327() { this.theabyss$noLootTable = true; return this; }
        public class_2251 method_16228(class_4970 block) { this.theabyss$dropsLike = block; return this; }
        public class_2251 method_9628(float friction) { this.field_10668 = friction; return this; }
        public class_2251 method_23351(float speedFactor) { this.field_23157 = speedFactor; return this; }
        public class_2251 method_23352(float jumpFactor) { this.field_23158 = jumpFactor; return this; }
        public class_2251 method_50012(class_3619 reaction) { this.field_44625 = reaction; return this; }
        public class_2251 method_49229(class_2250 offset) { this.field_42819 = offset; return this; }
        public class_2251 method_26236(class_4973 test) { this.field_23160 = test; return this; }
        public class_2251 method_26243(class_4973 test) { this.field_23162 = test; return this; }
        public class_2251 method_26245(class_4973 test) { this.field_23163 = test; return this; }
        public class_2251 method_26247(class_4973 test) { this.field_23164 = test; return this; }
        public class_2251 method_26249(class_4973 test) { this.field_23165 = test; return this; }
        public class_2251 method_26235(class_4972<class_1299<?>> test) { this.field_23161 = test; return this; }
    }
}
