// Stand-in for Minecraft's ResultContainer (class_1731): only what this mod calls.
package net.minecraft;

/** The single output slot of a crafting grid. */
public class class_1731 implements class_1263 {
    private final class_2371<class_1799> itemStacks = class_2371.method_10213(1, class_1799.field_8037);

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return itemStacks.get(0).method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return itemStacks.get(0);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return method_5441(slot);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = itemStacks.get(0);
        itemStacks.set(0, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        itemStacks.set(0, stack);
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        itemStacks.clear();
    }
}
