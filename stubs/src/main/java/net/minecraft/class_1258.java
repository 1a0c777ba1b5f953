// Stand-in for Minecraft's CompoundContainer (class_1258): only what this mod calls.
package net.minecraft;

/** Two containers seen as one (a double chest): the first's slots, then the second's. */
public class class_1258 implements class_1263 {
    private final class_1263 first;
    private final class_1263 second;

    public class_1258(class_1263 first, class_1263 second) {
        this.first = first;
        this.second = second;
    }

    private class_1263 of(int slot) { return slot < first.method_5439() ? first : second; }

    private int in(int slot) { return slot < first.method_5439() ? slot : slot - first.method_5439(); }

    @Override public int method_5439() { return first.method_5439() + second.method_5439(); }
    @Override public boolean method_5442() { return first.method_5442() && second.method_5442(); }
    @Override public class_1799 method_5438(int slot) { return of(slot).method_5438(in(slot)); }
    @Override public class_1799 method_5434(int slot, int amount) { return of(slot).method_5434(in(slot), amount); }
    @Override public class_1799 method_5441(int slot) { return of(slot).method_5441(in(slot)); }
    @Override public void method_5447(int slot, class_1799 stack) { of(slot).method_5447(in(slot), stack); }
    @Override public int method_5444() { return first.method_5444(); }
    @Override public void method_5431() { first.method_5431(); second.method_5431(); }
    @Override public boolean method_5443(class_1657 player) { return first.method_5443(player) && second.method_5443(player); }
    @Override public void method_5435(class_1657 player) { first.method_5435(player); second.method_5435(player); }
    @Override public void method_5432(class_1657 player) { first.method_5432(player); second.method_5432(player); }
    @Override public boolean method_5437(int slot, class_1799 stack) { return of(slot).method_5437(in(slot), stack); }
    @Override public void method_5448() { first.method_5448(); second.method_5448(); }
}
