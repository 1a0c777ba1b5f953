/*
 * Abstract event through which listeners pass a TooltipAppender and its target TooltipLocation to
 * the poster's registerAppender implementation.
 */
package net.valronia.theabyss.platform.event;

import net.valronia.theabyss.platform.common.tooltip.TooltipAppender;
import net.valronia.theabyss.platform.common.tooltip.TooltipLocation;

/** Drop-in replacement for {@code RegisterTooltipAppendersEvent}. */
public abstract class RegisterTooltipAppendersEvent extends Event {
  public abstract void registerAppender(TooltipLocation location, TooltipAppender appender);
}
