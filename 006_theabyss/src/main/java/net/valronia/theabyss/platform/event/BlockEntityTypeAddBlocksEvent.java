/*
 * Abstract event; whoever posts it supplies modify, which listeners call with a class_2591 and any
 * number of class_2248 blocks.
 */
package net.valronia.theabyss.platform.event;

import net.minecraft.class_2248;
import net.minecraft.class_2591;

/** Allows adding blocks to a block entity type. */
public abstract class BlockEntityTypeAddBlocksEvent extends Event {
  public abstract void modify(class_2591<?> type, class_2248... blocks);
}
