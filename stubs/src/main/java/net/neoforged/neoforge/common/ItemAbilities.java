// Stand-in for NeoForge's ItemAbilities: the tool actions this mod checks.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    /** A shovel flattening a block into a path. */
    public static final ItemAbility SHOVEL_FLATTEN = new ItemAbility("shovel_flatten");
    /** An axe stripping a log. */
    public static final ItemAbility AXE_STRIP = new ItemAbility("axe_strip");

    private ItemAbilities() {
    }
}
