// Stand-in for Minecraft's ServerBossEvent (class_3213): only what this mod calls.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** A boss bar on the server, shown to the players added to it. */
public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();
    private boolean visible = true;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 overlay) {
        super(java.util.UUID.randomUUID(), name, color, overlay);
    }

    /** addPlayer */
    public void method_14088(class_3222 player) {
        this.players.add(player);
    }

    /** removePlayer */
    public void method_14089(class_3222 player) {
        this.players.remove(player);
    }

    /** removeAllPlayers */
    public void method_14094() {
        this.players.clear();
    }

    /** getPlayers */
    public Set<class_3222> method_14092() {
        return Collections.unmodifiableSet(this.players);
    }

    /** isVisible */
    public boolean method_14093() {
        return this.visible;
    }

    /** setVisible */
    public void method_14091(boolean visible) {
        this.visible = visible;
    }
}
