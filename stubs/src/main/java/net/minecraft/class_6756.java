// Stand-in for Minecraft's LevelTickAccess (class_6756): only what this mod calls.
package net.minecraft;

/** The scheduled ticks of a level. */
@FunctionalInterface
public interface class_6756<T> {
    boolean method_8674(class_2338 pos, T type);
}
