// Stand-in for Minecraft's TextContent (class_7417): what a text shows, before its siblings.
package net.minecraft;

public interface class_7417 {
    /** The plain string of this content alone. */
    String theabyss$string();
}
