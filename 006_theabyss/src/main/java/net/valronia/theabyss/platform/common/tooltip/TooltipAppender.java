/*
 * Callback that adds class_2561 lines to the tooltip of a class_1799 stack.
 */
package net.valronia.theabyss.platform.common.tooltip;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.jspecify.annotations.Nullable;

/**
 * A functional interface for appending additional tool tips data to an existing item.
 */
@FunctionalInterface
public interface TooltipAppender {
  /**
   * Lines are added to the list in place and nothing is returned; player may be null, so
   * implementations must cope without a class_1657.
   */
  void append(
      class_1799 stack,
      class_1792.class_9635 context,
      @Nullable class_1657 player,
      class_1836 tooltipFlag,
      List<class_2561> lines);
}
