package net.valronia.theabyss.fabric.entity;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.class_1297;

/**
 * Exposes a level's table of multipart entity parts, keyed by int.
 */
public interface FabricPartLevel {
    Int2ObjectMap<class_1297> theabyss$parts();
}
