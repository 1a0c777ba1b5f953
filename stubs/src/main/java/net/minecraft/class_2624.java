// Stand-in for Minecraft's BaseContainerBlockEntity (class_2624): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A block entity holding a slot list, with a menu and an optional custom name. */
public abstract class class_2624 extends class_2586 implements class_1263, class_3908 {
    private @Nullable class_2561 name;
    /** The lock key (no lock unless set). */
    private class_1273 field_12045 = class_1273.field_5817;

    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected abstract class_2561 method_17823();

    protected abstract class_2371<class_1799> method_11282();

    protected abstract void method_11281(class_2371<class_1799> items);

    protected abstract class_1703 method_5465(int containerId, class_1661 inventory);

    public void theabyss$setCustomName(@Nullable class_2561 name) { this.name = name; }

    @Override
    public class_2561 method_5476() { return name != null ? name : method_17823(); }

    public class_2561 method_5477() { return method_5476(); }

    /**
     * Always builds the menu and ignores player. Minecraft's version first checks canOpen against
     * the lock and gives null when that check fails.
     */
    @Override
    public @Nullable class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        return method_5465(containerId, inventory);
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : method_11282()) if (!stack.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) { return method_11282().get(slot); }

    @Override
    public class_1799 method_5434(int slot, int count) {
        class_1799 taken = class_1262.method_5430(method_11282(), slot, count);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) { return class_1262.method_5428(method_11282(), slot); }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        method_11282().set(slot, stack);
        stack.method_58408(method_58350(stack));
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) { return class_1263.method_49105(this, player); }

    @Override
    public void method_5448() { method_11282().clear(); }
    /** canOpen: the stand-in has no container locks. */
    public boolean method_17489(class_1657 player) { return true; }
}
