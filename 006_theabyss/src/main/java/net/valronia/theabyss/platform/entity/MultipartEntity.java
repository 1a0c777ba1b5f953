/*
 * Entities that implement this return their class_1297 part entities as an array.
 */
package net.valronia.theabyss.platform.entity;

import net.minecraft.class_1297;

/**
 * Implemented by entities made up of several part entities.
 */
public interface MultipartEntity {
  class_1297[] abyssParts();
}
