// Stand-in for Minecraft's ConsumeItemTrigger (class_2010): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The advancement trigger for an item consumed; remembers what was consumed. */
public class class_2010 {
    public final List<class_1799> theabyss$triggered = new ArrayList<>();

    public void method_8821(class_3222 player, class_1799 item) {
        theabyss$triggered.add(item.method_7972());
    }
}
