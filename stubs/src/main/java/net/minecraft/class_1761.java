// Stand-in for Minecraft's CreativeModeTab (class_1761): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

/** A creative tab: title, icon and a generator that lists its items when the tab is built. */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconGenerator;
    private final class_7914 displayItemsGenerator;
    private final List<class_1799> displayItems = new ArrayList<>();

    protected class_1761(class_2561 displayName, Supplier<class_1799> iconGenerator, class_7914 displayItemsGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
        this.displayItemsGenerator = displayItemsGenerator;
    }

    /** NeoForge's CreativeModeTab.builder(). */
    public static class_7913 builder() {
        return new class_7913();
    }

    public class_2561 method_7737() {
        return displayName;
    }

    public class_1799 method_7747() {
        // The supplier runs on every call in this stub, while Minecraft calls it once and keeps
        // the icon.
        return iconGenerator.get();
    }

    /** Runs the generator again, replacing the listed items. */
    public void method_47313(class_8128 parameters) {
        displayItems.clear();
        displayItemsGenerator.accept(parameters, new class_7704() {
            @Override
            public void method_45420(class_1799 stack) {
                if (stack.method_7947() != 1)
                    throw new IllegalArgumentException("Stack size must be exactly 1");
                // Duplicates are simply added here and there is one list, whereas Minecraft throws
                // when the same stack is added to a tab twice and keeps separate search-tab
                // contents.
                displayItems.add(stack);
            }
        });
    }

    public Collection<class_1799> method_47306() {
        return displayItems;
    }

    /** Where a tab's generator puts its entries. */
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    /** Lists a tab's entries. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 parameters, class_7704 output);
    }

    /** What a tab's entries may depend on. */
    public record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconGenerator = () -> class_1799.field_8037;
        private class_7914 displayItemsGenerator = (parameters, output) -> {
        };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconGenerator) {
            this.iconGenerator = iconGenerator;
            return this;
        }

        private boolean searchBar;

        /** NeoForge: the tab gets a search bar. */
        public class_7913 withSearchBar() {
            this.searchBar = true;
            return this;
        }

        public boolean hasSearchBar() {
            return searchBar;
        }

        public class_7913 method_47317(class_7914 generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, iconGenerator, displayItemsGenerator);
        }
    }
}
