/*
 * Four tooltip positions, given together with an appender at registration.
 */
package net.valronia.theabyss.platform.common.tooltip;

/**
 * Location on the tooltip where additional information should be added.
 */
public enum TooltipLocation {
  HEAD,
  POST_CUSTOM,
  PRE_ITEM_INFO,
  TAIL
}
