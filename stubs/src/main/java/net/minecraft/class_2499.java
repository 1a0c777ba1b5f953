// Stand-in for Minecraft's NbtList (class_2499): a list of NBT values.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    public class_2499() {}

    public byte method_10711() { return 9; }
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 v : values) copy.values.add(v.method_10707());
        return copy;
    }
    /** getHeldType. */
    public byte method_10601() { return values.isEmpty() ? 0 : values.get(0).method_10711(); }
    @Override public class_2520 get(int i) { return values.get(i); }
    @Override public int size() { return values.size(); }
    @Override public class_2520 set(int i, class_2520 v) { return values.set(i, v); }
    /**
     * Any tag type is accepted here, unlike Minecraft, which throws when it differs from the
     * list's element type, so method_10601 reflects only the first element.
     */
    @Override public void add(int i, class_2520 v) { values.add(i, v); }
    @Override public class_2520 remove(int i) { return values.remove(i); }
    public class_2487 method_10602(int i) { return i < values.size() && values.get(i) instanceof class_2487 c ? c : new class_2487(); }
    public String method_10608(int i) { return i < values.size() ? values.get(i).method_10714() : ""; }
    public int method_10600(int i) { return i < values.size() && values.get(i) instanceof class_2514 n ? n.method_10701() : 0; }
}
