// Stand-in for Minecraft's BlockState (class_2680): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

/**
 * One state of a block. Queries go to the block's behaviour hooks (class_4970) and settings; the
 * level calls the action methods (place, remove, tick, use, neighbour updates) at its dispatch
 * points.
 */
public class class_2680 extends class_2688<class_2248, class_2680> implements net.neoforged.neoforge.common.extensions.IBlockStateExtension {
    /** CODEC: {"Name": block id, "Properties": {name: value}}; an unknown block is an error, unknown properties or values are skipped. */
    public static final com.mojang.serialization.Codec<class_2680> field_24734 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            class_2960.field_25139.validate(id -> class_7923.field_41175.method_10250(id) ? com.mojang.serialization.DataResult.success(id)
                    : com.mojang.serialization.DataResult.error(() -> "Unknown block id: " + id)).fieldOf("Name").forGetter(state -> class_7923.field_41175.method_10221(state.method_26204())),
            com.mojang.serialization.Codec.unboundedMap(com.mojang.serialization.Codec.STRING, com.mojang.serialization.Codec.STRING)
                    .optionalFieldOf("Properties", Map.of()).forGetter(class_2680::theabyss$propertyNames)
    ).apply(i, class_2680::theabyss$fromNames));

    private Map<String, String> theabyss$propertyNames() {
        Map<String, String> names = new java.util.LinkedHashMap<>();
        method_11656().forEach((property, value) -> names.put(property.method_11899(), theabyss$name(property, value)));
        return names;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String theabyss$name(class_2769 property, Comparable value) {
        return property.method_11901(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2680 theabyss$fromNames(class_2960 id, Map<String, String> properties) {
        class_2680 state = class_7923.field_41175.method_10223(id).method_9564();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            class_2769 property = state.method_26204().method_9595().method_11663(entry.getKey());
            if (property == null) continue;
            java.util.Optional value = property.method_11900(entry.getValue());
            if (value.isPresent()) state = state.method_11657(property, (Comparable) value.get());
        }
        return state;
    }

    public class_2680(class_2248 owner, Map<class_2769<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public class_2248 method_26204() { return field_24739; }

    private class_4970.class_2251 props() { return field_24739.theabyss$properties(); }

    /** is(holderSet): whether the block is one of the set. */
    public boolean method_40143(class_6885<class_2248> blocks) { return blocks.method_40241(class_7923.field_41175.method_47983(field_24739)); }
    public boolean method_27852(class_2248 block) { return field_24739 == block; }

    public boolean method_26164(class_6862<class_2248> tag) { return class_7923.field_41175.method_47983(field_24739).method_40220(tag); }

    public boolean method_26215() { return props().field_23156; }

    public boolean method_26229() { return props().field_10670; }

    public boolean method_31709() { return field_24739 instanceof class_2343; }

    public boolean method_45474() { return props().field_44624; }

    public boolean method_26166(class_1750 context) { return field_24739.method_9616(this, context); }

    public boolean method_26184(class_4538 level, class_2338 pos) { return field_24739.method_9558(this, level, pos); }

    public class_265 method_26172(class_1922 level, class_2338 pos, class_3726 context) { return field_24739.method_9530(this, level, pos, context); }

    public class_265 method_26218(class_1922 level, class_2338 pos) { return method_26172(level, pos, class_3726.method_16194()); }

    public class_265 method_26194(class_1922 level, class_2338 pos, class_3726 context) { return field_24739.method_9549(this, level, pos, context); }

    public class_265 method_26220(class_1922 level, class_2338 pos) { return method_26194(level, pos, class_3726.method_16194()); }

    /**
     * Compares with equals, which class_265 does not override, so only the very object that
     * class_259.method_1077 returns counts as full. Minecraft compares the filled space of the two
     * shapes.
     */
    public boolean method_26212(class_1922 level, class_2338 pos) { return method_26220(level, pos).equals(class_259.method_1077()); }

    /** Whether the face on side direction is fully covered by the collision shape. */
    public boolean method_26206(class_1922 level, class_2338 pos, class_2350 direction) {
        // Samples a 4 by 4 grid of points 0.001 inside the face of the collision shape, with a and
        // b at 0.125, 0.375, 0.625 and 0.875, so a hole between sample points goes unseen.
        // Minecraft tests the block's support shape against the whole face.
        class_265 shape = method_26220(level, pos);
        if (shape.method_1110()) return false;
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                double a = (i + 0.5) / 4, b = (j + 0.5) / 4, e = 0.001;
                double x, y, z;
                switch (direction) {
                    case field_11033 -> { x = a; y = e; z = b; }
                    case field_11036 -> { x = a; y = 1 - e; z = b; }
                    case field_11043 -> { x = a; y = b; z = e; }
                    case field_11035 -> { x = a; y = b; z = 1 - e; }
                    case field_11039 -> { x = e; y = a; z = b; }
                    default -> { x = 1 - e; y = a; z = b; }
                }
                if (!shape.theabyss$contains(x, y, z)) return false;
            }
        return true;
    }

    public boolean method_26216(class_1922 level, class_2338 pos) {
        return props().field_10667 && method_26218(level, pos).equals(class_259.method_1077());
    }

    public boolean method_26167(class_1922 level, class_2338 pos) { return field_24739.method_9579(this, level, pos); }

    public int method_26193(class_1922 level, class_2338 pos) { return field_24739.method_9505(this, level, pos); }

    public int method_26213() { return props().field_10663.applyAsInt(this); }

    public boolean method_26225() { return props().field_10667; }

    /**
     * Skips any shape test: a non-air, non-replaceable block with field_10664 set counts as solid.
     * Minecraft also needs the collision box to be large on average or a full block tall.
     */
    public boolean method_51367() {
        if (props().field_44623) return true;
        if (props().field_44622) return false;
        return !method_26215() && props().field_10664 && !props().field_44624;
    }

    public boolean method_51366() { return method_51367(); }

    public boolean method_26228(class_1922 level, class_2338 pos) { return props().field_23162.test(this, level, pos); }

    public boolean method_26230(class_1922 level, class_2338 pos) { return props().field_23163.test(this, level, pos); }

    public boolean method_26234(class_1922 level, class_2338 pos) { return props().field_23160.test(this, level, pos); }

    public boolean method_26208(class_1922 level, class_2338 pos) { return props().field_23164.test(this, level, pos); }

    public boolean method_26209(class_1922 level, class_2338 pos) { return props().field_23165.test(this, level, pos); }

    public boolean method_26170(class_1922 level, class_2338 pos, class_1299<?> type) { return props().field_23161.test(this, level, pos, type); }

    public class_3610 method_26227() { return field_24739.method_9545(this); }

    public class_2498 method_26231() { return props().field_10666; }

    public class_3620 method_26205(class_1922 level, class_2338 pos) { return props().field_10665; }

    public class_3619 method_26223() { return props().field_44625; }

    public class_2464 method_26217() { return field_24739.method_9604(this); }

    public boolean method_26221() { return field_24739.method_9498(this); }

    public int method_26176(class_1937 level, class_2338 pos) { return field_24739.method_9572(this, level, pos); }

    public @Nullable class_3908 method_26196(class_1937 level, class_2338 pos) { return field_24739.method_17454(this, level, pos); }

    public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(this, rotation); }

    public class_2680 method_26185(class_2415 mirror) { return field_24739.method_9569(this, mirror); }

    public boolean method_26219() { return props().field_10671; }

    public float method_26214(class_1922 level, class_2338 pos) { return props().field_10669; }

    /** The plant offset of this block at pos (zero unless the block has an offset type). */
    public class_243 method_26226(class_1922 level, class_2338 pos) {
        // Uses the same position hash as Minecraft, but fixes the horizontal limit at 0.25 and the
        // vertical scale at 0.2, where Minecraft takes both from the block. At pos 0,0,0 the seed
        // is 0, which gives x = z = -0.25 and, for field_10655, y = -0.2.
        class_4970.class_2250 type = props().field_42819;
        if (type == class_4970.class_2250.field_10656) return class_243.field_1353;
        long seed = (long) (pos.method_10263() * 3129871) ^ (long) pos.method_10260() * 116129781L ^ (long) pos.method_10264();
        seed = seed * seed * 42317861L + seed * 11L;
        seed >>= 16;
        double x = Math.max(-0.25, Math.min(0.25, ((seed & 15L) / 15.0F - 0.5) * 0.5));
        double z = Math.max(-0.25, Math.min(0.25, ((seed >> 8 & 15L) / 15.0F - 0.5) * 0.5));
        double y = type == class_4970.class_2250.field_10655 ? ((seed >> 4 & 15L) / 15.0F - 1.0) * 0.2 : 0.0;
        return new class_243(x, y, z);
    }

    // ---- actions, called by the level at its dispatch points ----

    public void method_26182(class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        field_24739.method_9615(this, level, pos, oldState, movedByPiston);
    }

    /** onRemove: the state at pos is being replaced by newState. */
    public void method_26197(class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        field_24739.method_9536(this, level, pos, newState, movedByPiston);
    }

    public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        return field_24739.method_9559(this, direction, neighborState, level, pos, neighborPos);
    }

    /** Tells the six neighbours that this state now stands at pos (updateShape on each). */
    public void method_26183(class_1936 level, class_2338 pos, int flags, int recursionLeft) {
        // Walks the sides in class_2350.values() order, not in Minecraft's fixed order of west,
        // east, north, south, down, up.
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = level.method_8320(neighborPos);
            class_2680 updated = neighbor.method_26191(direction.method_10153(), this, level, neighborPos, pos);
            if (updated != neighbor)
                level.method_30092(neighborPos, updated, flags & ~32, recursionLeft);
        }
    }

    /**
     * Empty here. Minecraft hands this call to the block, whose hook redstone wire uses to reshape
     * the wires on its diagonals.
     */
    public void method_26198(class_1936 level, class_2338 pos, int flags, int recursionLeft) {
    }

    public void method_26181(class_1937 level, class_2338 pos, class_2248 neighborBlock, class_2338 neighborPos, boolean movedByPiston) {
        field_24739.method_9612(this, level, pos, neighborBlock, neighborPos, movedByPiston);
    }

    /** Scheduled tick. */
    public void method_26178(class_3218 level, class_2338 pos, class_5819 random) {
        field_24739.method_9588(this, level, pos, random);
    }

    public void method_26199(class_3218 level, class_2338 pos, class_5819 random) {
        field_24739.method_9514(this, level, pos, random);
    }

    public void method_26195(class_1937 level, class_2338 pos, class_1297 entity) {
        field_24739.method_9548(this, level, pos, entity);
    }

    public class_9062 method_55780(class_1799 stack, class_1937 level, class_1657 player, class_1268 hand, class_3965 hit) {
        return field_24739.method_55765(stack, this, level, hit.method_17777(), player, hand, hit);
    }

    public class_1269 method_55781(class_1937 level, class_1657 player, class_3965 hit) {
        return field_24739.method_55766(this, level, hit.method_17777(), player, hit);
    }

    public boolean method_26177(class_1937 level, class_2338 pos, int id, int param) {
        return field_24739.method_9592(this, level, pos, id, param);
    }

    public List<class_1799> method_26189(class_8567.class_8568 params) {
        return field_24739.method_9560(this, params);
    }
    /** getSignal: redstone power this state sends out towards direction. */
    public int theabyss$signal(class_1922 level, class_2338 pos, class_2350 direction) { return field_24739.method_9524(this, level, pos, direction); }
}
