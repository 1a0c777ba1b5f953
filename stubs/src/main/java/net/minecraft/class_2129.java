// Stand-in for Minecraft's UsedTotemTrigger (class_2129): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The advancement trigger for a used totem; remembers who triggered it with what. */
public class class_2129 {
    public final List<class_1799> theabyss$triggered = new ArrayList<>();

    public void method_9165(class_3222 player, class_1799 totem) {
        theabyss$triggered.add(totem.method_7972());
    }
}
