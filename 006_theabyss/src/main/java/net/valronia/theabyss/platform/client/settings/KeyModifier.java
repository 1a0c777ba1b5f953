/*
 * Four key modifier constants; NONE is an ordinary constant, not null.
 */
package net.valronia.theabyss.platform.client.settings;

public enum KeyModifier {
  CONTROL,
  SHIFT,
  ALT,
  NONE
}
