// Stand-in for Minecraft's MenuType (class_3917): only what this mod calls.
package net.minecraft;

/** A registered kind of menu and how its client copy is built. */
public class class_3917<T extends class_1703> {
    /** The vanilla three-row chest menu. */
    public static final class_3917<class_1707> field_17326 = class_2378.method_10226(class_7923.field_41187,
            "generic_9x3", new class_3917<>(class_1707::theabyss$threeRows, class_7701.field_40183));

    private final class_3918<T> constructor;
    private final class_7699 requiredFeatures;

    public class_3917(class_3918<T> constructor, class_7699 requiredFeatures) {
        this.constructor = constructor;
        this.requiredFeatures = requiredFeatures;
    }

    /** Builds the menu from its container id and the player inventory. */
    public T method_17354(int containerId, class_1661 inventory) {
        return constructor.create(containerId, inventory);
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int containerId, class_1661 inventory);
    }
}
