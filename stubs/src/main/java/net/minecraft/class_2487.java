// Stand-in for Minecraft's NbtCompound / CompoundTag (class_2487): named NBT values in an ordered map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {}

    public byte method_10711() { return 10; }
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }
    public class_2487 method_10707() { return method_10553(); }

    public Set<String> method_10541() { return entries.keySet(); }
    public int method_10546() { return entries.size(); }
    public boolean method_33133() { return entries.isEmpty(); }
    public class_2520 method_10566(String key, class_2520 value) { if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key); return entries.put(key, value); }
    public class_2520 method_10580(String key) { return entries.get(key); }
    public void method_10551(String key) { entries.remove(key); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    /** contains(key, type): 99 matches any number. */
    public boolean method_10573(String key, int type) {
        class_2520 v = entries.get(key);
        if (v == null) return false;
        int t = v.method_10711();
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }
    public byte method_10540(String key) { class_2520 v = entries.get(key); return v == null ? 0 : v.method_10711(); }
    /** copyFrom(other): merges, compounds recursively. */
    public class_2487 method_10543(class_2487 other) {
        other.entries.forEach((k, v) -> {
            if (v instanceof class_2487 c && entries.get(k) instanceof class_2487 mine) mine.method_10543(c);
            else entries.put(k, v.method_10707());
        });
        return this;
    }

    private void num(String key, byte type, Number n) { entries.put(key, new class_2514(type, n)); }
    private Number num(String key) { return entries.get(key) instanceof class_2514 n ? n.method_10702() : 0; }

    public void method_10567(String key, byte v) { num(key, (byte) 1, v); }
    public void method_10575(String key, short v) { num(key, (byte) 2, v); }
    public void method_10569(String key, int v) { num(key, (byte) 3, v); }
    public void method_10544(String key, long v) { num(key, (byte) 4, v); }
    public void method_10548(String key, float v) { num(key, (byte) 5, v); }
    public void method_10549(String key, double v) { num(key, (byte) 6, v); }
    public void method_10556(String key, boolean v) { num(key, (byte) 1, (byte) (v ? 1 : 0)); }
    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); }
    /**
     * A UUID is stored here as a list of two long tags, and method_25928 checks for that shape;
     * Minecraft stores it as an int array tag of four ints.
     */
    public void method_25927(String key, UUID v) { method_10564(key, new long[] {v.getMostSignificantBits(), v.getLeastSignificantBits()}); }
    /**
     * Int and long arrays become list tags (type 9) here, so method_10573 with Minecraft's int
     * array and long array ids (11 and 12) is false for them.
     */
    public void method_10539(String key, int[] v) { class_2499 l = new class_2499(); for (int i : v) l.add(new class_2514((byte) 3, i)); entries.put(key, l); }
    public void method_10564(String key, long[] v) { class_2499 l = new class_2499(); for (long i : v) l.add(new class_2514((byte) 4, i)); entries.put(key, l); }

    public byte method_10571(String key) { return num(key).byteValue(); }
    public short method_10568(String key) { return num(key).shortValue(); }
    public int method_10550(String key) { return num(key).intValue(); }
    public long method_10537(String key) { return num(key).longValue(); }
    public float method_10583(String key) { return num(key).floatValue(); }
    public double method_10574(String key) { return num(key).doubleValue(); }
    public boolean method_10577(String key) { return num(key).byteValue() != 0; }
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; }
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    /** getList(key, elementType). */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type) ? l : new class_2499();
    }
    public int[] method_10561(String key) {
        return entries.get(key) instanceof class_2499 l ? l.stream().mapToInt(e -> e instanceof class_2514 n ? n.method_10701() : 0).toArray() : new int[0];
    }
    public long[] method_10565(String key) {
        return entries.get(key) instanceof class_2499 l ? l.stream().mapToLong(e -> e instanceof class_2514 n ? n.method_10699() : 0).toArray() : new long[0];
    }
    public boolean method_25928(String key) { return entries.get(key) instanceof class_2499 l && l.size() == 2; }
    public UUID method_25926(String key) { long[] v = method_10565(key); return v.length == 2 ? new UUID(v[0], v[1]) : new UUID(0, 0); }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    /**
     * Prints Java's map form, not Minecraft's SNBT text.
     */
    @Override public String toString() { return entries.toString(); }
}
