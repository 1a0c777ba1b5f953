/*
 * The Abyss counterpart of TheabyssdimiceworldPortalShape: the same dark stone frame, measured the
 * same way, filled with the_abyss_portal blocks. The two portals share the frame block, so the
 * igniter used decides which portal a frame gets.
 */
package net.valronia.theabyss.world.teleporter;

import java.util.Optional;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class TheAbyssDimPortalShape extends TheabyssdimiceworldPortalShape {
    public static Optional<TheabyssdimiceworldPortalShape> findEmptyPortalShape(class_1922 level, class_2338 pos, class_2350.class_2351 preferredAxis) {
        return findEmptyPortalShape(level, pos, preferredAxis, TheabyssModBlocks.THE_ABYSS_PORTAL.get());
    }

    public TheAbyssDimPortalShape(class_1922 level, class_2338 pos, class_2350.class_2351 axis) {
        super(level, pos, axis, TheabyssModBlocks.THE_ABYSS_PORTAL.get());
    }
}
